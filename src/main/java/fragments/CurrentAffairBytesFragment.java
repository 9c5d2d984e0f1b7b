/*
 * Loads current-affairs bytes from the API each time the view is created and shows them as cards
 * in a vertical pager. CardAdapter reads the shared bytes list directly. The response callback
 * replaces that list and then tells the adapter to redraw. Until a reply arrives, or after a
 * failure, the pager has no pages.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.tornevo.core.adapter.ByteVerticalViewPager;
import com.tornevo.core.model.CurrentAffairBytesModel;
import com.tornevo.core.model.CurrentAffairBytesResponseModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import a3.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The current-affairs bytes (the CURRENT_AFFAIRS_BYTES tile): one card a page, swiped up and down
 * in a ByteVerticalViewPager.
 */
public class CurrentAffairBytesFragment extends Fragment {

    public ByteVerticalViewPager pager;
    /**
     * Final, so the adapter always sees this same list while the callback swaps its contents.
     */
    public final List<CurrentAffairBytesModel> bytes = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_affair_bytes, container, false);
        pager = view.findViewById(R.id.bytes_pager);
        // The adapter is set before the request starts, so the pager begins with zero pages.
        pager.setAdapter(new CardAdapter());
        RetrofitClient.getInstance().getApi().getCurrentAffairBytes().enqueue(new Callback<CurrentAffairBytesResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<CurrentAffairBytesResponseModel> call, @NonNull Response<CurrentAffairBytesResponseModel> response) {
                // Cleared first so a reply replaces the earlier cards rather than adding to them;
                // a null body or null list leaves the pager empty.
                bytes.clear();
                if (response.body() != null && response.body().getCurrentAffairBytesModelArrayList() != null) {
                    bytes.addAll(response.body().getCurrentAffairBytesModelArrayList());
                }
                // ViewPager needs this call after the adapter's count changes; otherwise it throws
                // when it finds the mismatch.
                pager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<CurrentAffairBytesResponseModel> call, @NonNull Throwable t) {
                // A failure is only logged, and the pager keeps whatever it showed before.
                timber.log.Timber.d(t, "getCurrentAffairBytes failed");
            }
        });
        return view;
    }

    /** One card per byte: its title and text. */
    private class CardAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bytes.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, because instantiateItem must add the page to the
            // container itself, as the next lines do.
            View card = LayoutInflater.from(container.getContext()).inflate(R.layout.item_byte_card, container, false);
            ((TextView) card.findViewById(R.id.byte_title)).setText(bytes.get(position).getTitle());
            ((TextView) card.findViewById(R.id.byte_description)).setText(bytes.get(position).getDescription());
            container.addView(card);
            // The card view is itself the page key, which isViewFromObject compares by identity.
            return card;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the card view, so it can be removed from the container directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
