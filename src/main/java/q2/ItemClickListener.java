package q2;

import android.view.View;

import com.tornevo.core.activity.LivePlayer1Activity;

/**
 * A tap on a live quiz option (its row, image or text: kind 0, 1 or 2) answers with that option.
 */
public class ItemClickListener implements View.OnClickListener {

    private final LivePlayer1Activity activity;
    private final int optionNumber;
    private final int kind;

    public ItemClickListener(LivePlayer1Activity activity, int optionNumber, int kind) {
        this.activity = activity;
        this.optionNumber = optionNumber;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionSelected(optionNumber);
    }
}
