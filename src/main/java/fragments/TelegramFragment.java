package fragments;

import com.tornevo.future_ias.R;

/**
 * The test series' Telegram tab: the API gives no Telegram links, so the page has none.
 */
public class TelegramFragment extends ApiListFragment<String> {

    @Override
    protected String title() {
        return getString(R.string.telegram);
    }

    @Override
    protected void load() {
        show(new java.util.ArrayList<>());
    }

    @Override
    public String titleOf(String item) {
        return item;
    }
}
