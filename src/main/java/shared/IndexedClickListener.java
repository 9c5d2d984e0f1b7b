package shared;

import android.view.View;

import com.tornevo.core.activity.LivePlayer2Activity;

/**
 * A tap on a live quiz option (its row, image or text: kind 0, 1 or 2) answers with that option.
 */
public class IndexedClickListener implements View.OnClickListener {

    private final LivePlayer2Activity activity;
    private final int optionNumber;
    private final int kind;

    public IndexedClickListener(LivePlayer2Activity activity, int optionNumber, int kind) {
        this.activity = activity;
        this.optionNumber = optionNumber;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onAnswerSelected(optionNumber);
    }
}
