/*
 * Turns the recorded-video player screen's button clicks into changes on the activity. Each
 * instance is bound to the activity and one action code, and onClick switches on that code. The
 * code then changes the activity's views, its isFullscreen flag, its pending download or its
 * YouTube player. Both enter-fullscreen cases go through enterFullscreen, which forces landscape,
 * stretches the given container and hides the chat. The exit cases hand the layout back to the
 * activity's own methods and clear the flag.
 */
package common;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.activity.CoreYoutubePlayer2Activity;
import com.tornevo.core.model.QuizTitleModel;

/**
 * The recorded-video player's buttons, by case: 0 the ExoPlayer's fullscreen, 1 the YouTube
 * player's fullscreen, 2 leave it, 3 and 4 leave the ExoPlayer's, 5 the quiz, 6 and 7 download the
 * first or second link, 8 and 9 seek 5 s forward or back, 10 play, 11 pause.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final CoreYoutubePlayer2Activity activity;
    /**
     * Fixed per instance, so each button needs its own listener. Codes outside 0 to 11 reach
     * default and do nothing.
     */
    private final int action;

    public ActivityClickListener(CoreYoutubePlayer2Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                enterFullscreen(activity.relativeLayout);
                activity.watchFullscreenButton.setVisibility(View.GONE);
                activity.backToNormalButton.setVisibility(View.VISIBLE);
                activity.backToPortraitButton.setVisibility(View.VISIBLE);
                activity.titleTextView.setVisibility(View.GONE);
                break;
            case 1:
                enterFullscreen(activity.playerLayout);
                activity.fullscreenButton.setVisibility(View.GONE);
                activity.exitFullscreenButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.restorePortraitLayout();
                // restorePortraitLayout rearranges the views; the fullscreen flag is cleared here,
                // not inside it.
                activity.isFullscreen = false;
                break;
            case 3:
            case 4:
                activity.setSmallPlayerLayout();
                activity.chatScrollView.setVisibility(View.VISIBLE);
                activity.isFullscreen = false;
                break;
            case 5:
                // The quiz model gets the video's quiz title id and title; the last two fields are
                // passed empty.
                activity.openQuizAttempt(new QuizTitleModel(activity.videoModel.getQuizTitleId(), activity.videoModel.getTitle(), "", ""));
                break;
            case 6:
            case 7:
                // Kept on the activity before the permission request, which carries only
                // permissionRequestCode, so this field alone records which link was chosen.
                activity.pendingAction = action == 6 ? "1" : "2";
                activity.requestStoragePermission(activity.permissionRequestCode);
                break;
            case 8:
            case 9:
                // Seeking, play and pause do nothing while the activity has no YouTube player.
                if (activity.youtubePlayer != null) {
                    // For example, at 3000 ms back gives -2000, which the next line clamps to 0;
                    // forward gives 8000, with no upper clamp here.
                    int position = activity.youtubePlayer.getCurrentTimeMillis() + (action == 8 ? 5000 : -5000);
                    activity.youtubePlayer.seekToMillis(Math.max(0, position));
                }
                break;
            case 10:
                if (activity.youtubePlayer != null) {
                    activity.youtubePlayer.play();
                }
                break;
            case 11:
                if (activity.youtubePlayer != null) {
                    activity.youtubePlayer.pause();
                }
                break;
            default:
                break;
        }
    }

    /** Landscape without the action bar, the player filling the screen and the buttons below it hidden. */
    private void enterFullscreen(ViewGroup player) {
        activity.hideActionBar();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The height is changed in place on the existing params, so requestLayout below is needed
        // for it to take effect.
        player.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        player.requestLayout();
        activity.chatScrollView.setVisibility(View.GONE);
        activity.isFullscreen = true;
    }
}
