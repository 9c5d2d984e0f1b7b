package adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tornevo.core.model.PDFNotesDynamicDataModel;

import java.util.List;

import fragment.NotesCategoryFragment;

/**
 * The PDF notes' categories as pages: one NotesCategoryFragment each, titled by its category.
 */
public class DynamicNotesPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PDFNotesDynamicDataModel> categories;

    /** The last argument is the page's listener; the notes pages reach their screen themselves (null). */
    public DynamicNotesPagerAdapter(Context context, FragmentManager fragmentManager, List<PDFNotesDynamicDataModel> categories, Object listener) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new NotesCategoryFragment(categories.get(position).getCategory());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getCategory();
    }
}
