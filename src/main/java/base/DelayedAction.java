package base;

import android.view.View;

import com.tornevo.core.activity.ExoLiveActivity;

/**
 * The HLS live class's delayed steps, by case: 1 the next comment may be sent, 2 the quality cap of
 * the start is lifted (the player may pick a higher bitrate), 3 after a right answer the question
 * folds away, leaving the "wait for the next question" line.
 */
public class DelayedAction implements Runnable {

    private final ExoLiveActivity activity;
    private final int action;

    public DelayedAction(ExoLiveActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                activity.canSendComment = true;
                break;
            case 2:
                activity.trackSelector.setParameters(activity.trackSelector.buildUponParameters().setMaxVideoBitrate(Integer.MAX_VALUE));
                break;
            case 3:
                activity.setQuizViewsVisible(false);
                activity.binding.liveQuiz.statusText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
