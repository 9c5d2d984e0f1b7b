/*
 * Lists the free classes with their date and time, under a title given to the constructor.
 */
package fragments;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;

/**
 * The free classes, under the title the screen gives (its default when none).
 */
public class TimeTableVideoFragment extends ApiListFragment<FreeClassModel> {

    public String pageTitle;

    /**
     * The framework calls this empty constructor when it recreates the fragment. pageTitle is then
     * null, so the default title shows.
     */
    public TimeTableVideoFragment() {
    }

    public TimeTableVideoFragment(String title) {
        this.pageTitle = title;
    }

    @Override
    protected String title() {
        return pageTitle == null || pageTitle.isEmpty() ? getString(R.string.free_classes_title) : pageTitle;
    }

    @Override
    protected void load() {
        enqueue(RetrofitClient.getInstance().getApi().getFreeClasses(), body -> body.getData());
    }

    @Override
    public String titleOf(FreeClassModel item) {
        return item.getTitle();
    }

    @Override
    public String detailOf(FreeClassModel item) {
        return item.getDateAndTime();
    }
}
