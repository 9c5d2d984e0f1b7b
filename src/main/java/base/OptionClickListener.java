package base;

import android.view.View;

import com.tornevo.core.activity.ExoLiveActivity;

/**
 * A tap on a live quiz option (its row, image or text: kind 0, 1 or 2) answers with that option.
 */
public class OptionClickListener implements View.OnClickListener {

    private final ExoLiveActivity activity;
    private final int optionNumber;
    private final int kind;

    public OptionClickListener(ExoLiveActivity activity, int optionNumber, int kind) {
        this.activity = activity;
        this.optionNumber = optionNumber;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.onQuizOptionChosen(optionNumber);
    }
}
