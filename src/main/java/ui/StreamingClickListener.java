/*
 * Dispatches a tap on one of the streaming player's controls by the action number fixed at
 * construction, working directly on the StreamingActivity's fields and methods. Fullscreen
 * switches on the activity's isFullscreen flag. Entering is done here. Leaving shows the download
 * row again and then calls the activity's exitFullscreen.
 */
package ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

/**
 * The recorded-class player's buttons, by case: 0 quiz, 1 download, 2 second download,
 * 3 and 4 the special course's details, 5 fullscreen.
 */
public class StreamingClickListener implements View.OnClickListener {

    private final StreamingActivity activity;
    private final int action;

    public StreamingClickListener(StreamingActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.openVideoQuiz(new QuizTitleModel(activity.recordModel.getQuizTitleId(), activity.recordModel.getTitle(), "", ""));
                break;
            case 1:
            case 2:
                // Action 1 stores "1" and action 2 stores "2". The choice is set on the activity
                // before storage permission is requested.
                activity.pendingDownloadType = action == 1 ? "1" : "2";
                activity.requestStoragePermission(activity.permissionRequestCode);
                break;
            case 3:
            case 4:
                // Actions 3 and 4 show the same dialog, titled with the special course's name.
                // specialCourseModel must be set, or this throws NullPointerException.
                activity.showAlertDialog(activity.specialCourseModel.getCourseName(), activity.getString(R.string.special_class_message), 0);
                break;
            case 5:
                // Only this flag decides the direction, so enterFullscreen must set it to true.
                if (activity.isFullscreen) {
                    // The download row is made visible again here, undoing enterFullscreen hiding
                    // it.
                    activity.downloadLayout.setVisibility(View.VISIBLE);
                    activity.exitFullscreen();
                } else {
                    enterFullscreen();
                }
                break;
            // Any other action number does nothing.
            default:
                break;
        }
    }

    /** Landscape, immersive, the player filling the screen and the download row hidden. */
    private void enterFullscreen() {
        activity.fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.exo_controls_fullscreen_exit));
        // These flags hide the status and navigation bars. Immersive sticky lets a swipe show them
        // briefly without leaving fullscreen.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The cast requires playerView to sit in a RelativeLayout, or it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.playerView.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        activity.playerView.setLayoutParams(params);
        activity.downloadLayout.setVisibility(View.GONE);
        activity.isFullscreen = true;
    }
}
