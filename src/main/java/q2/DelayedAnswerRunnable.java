package q2;

import android.view.View;

import com.tornevo.core.activity.LivePlayer1Activity;

import databinding.LiveQuizBinding;

/**
 * The WebView live class's delayed step (case 2): a second after a right answer the question folds
 * away, leaving the "wait for the next question" line.
 */
public class DelayedAnswerRunnable implements Runnable {

    private final LivePlayer1Activity activity;
    private final int action;

    public DelayedAnswerRunnable(LivePlayer1Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 2) {
            activity.setQuestionVisibility(false);
            ((LiveQuizBinding) activity.viewBinding.liveQuiz).statusText.setVisibility(View.VISIBLE);
        }
    }
}
