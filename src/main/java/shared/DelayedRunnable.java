package shared;

import android.view.View;

import com.tornevo.core.activity.LivePlayer2Activity;

/**
 * The YouTube live class's delayed step (case 1): a second after a right answer the question folds
 * away, leaving the "wait for the next question" line.
 */
public class DelayedRunnable implements Runnable {

    private final LivePlayer2Activity activity;
    private final int action;

    public DelayedRunnable(LivePlayer2Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 1) {
            activity.setQuizVisibility(false);
            activity.binding.liveQuiz.responseText.setVisibility(View.VISIBLE);
        }
    }
}
