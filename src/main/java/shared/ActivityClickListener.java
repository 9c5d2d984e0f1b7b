/*
 * Routes taps in the YouTube live class screen to player, chat, report and quiz actions, chosen by
 * the int fixed at construction. All state lives on the LivePlayer2Activity: its youTubePlayer,
 * its view binding, its user session and view model, its chatStatus, its pinnedChats list and its
 * isFullscreen flag. Entering fullscreen is done here, while leaving it is passed to the
 * activity's enterPortraitMode.
 */
package shared;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.database.ServerValue;
import com.tornevo.core.activity.LivePlayer2Activity;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.future_ias.R;

/**
 * The YouTube live class's buttons, by case: 0 send the comment, 1 forward 5 s, 2 back 5 s, 3 play,
 * 4 pause, 5 fullscreen, 6 leave fullscreen, 7 report a problem, 8 fold or unfold the chat, 9 close
 * the quiz result.
 */
public class ActivityClickListener implements View.OnClickListener {

    private final LivePlayer2Activity activity;
    private final int action;

    public ActivityClickListener(LivePlayer2Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Any action outside 0 to 9 reaches the default branch and does nothing.
        switch (action) {
            case 0:
                send();
                break;
            case 1:
            case 2:
                // Player taps are ignored while youTubePlayer is null, so they do nothing before
                // the player is ready.
                if (activity.youTubePlayer != null) {
                    // Seeking goes from the current time: at 12,000 ms, forward seeks to 17,000
                    // and back seeks to 7,000.
                    activity.youTubePlayer.seekToMillis(activity.youTubePlayer.getCurrentTimeMillis() + (action == 1 ? 5000 : -5000));
                }
                break;
            case 3:
                if (activity.youTubePlayer != null) {
                    activity.youTubePlayer.play();
                }
                break;
            case 4:
                if (activity.youTubePlayer != null) {
                    activity.youTubePlayer.pause();
                }
                break;
            case 5:
                enterFullscreen();
                break;
            case 6:
                // The flag is cleared before enterPortraitMode runs, so that method sees the
                // non-fullscreen state.
                activity.isFullscreen = false;
                activity.enterPortraitMode();
                break;
            case 7:
                activity.reportProblem(activity.binding.titleTv.getText());
                break;
            case 8:
                View chatLayout = activity.binding.chat.chatLayout;
                // Each tap flips the chat between VISIBLE and GONE; INVISIBLE counts as not
                // visible, so it becomes VISIBLE.
                chatLayout.setVisibility(chatLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 9:
                // Hiding the quiz result brings the chat back in its place.
                activity.binding.liveQuizResult.resultLayout.setVisibility(View.GONE);
                activity.binding.chat.chatLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the comment box's text to the class's chat; in self chat ("2") the everyone-listener is
     * off, so the comment is also shown at once with the device's time.
     */
    private void send() {
        String text = activity.binding.chat.commentInput.getText().toString().trim();
        // The text is trimmed first, so input of only spaces counts as empty and gets the toast.
        if (text.isEmpty()) {
            Toast.makeText(activity, R.string.enter_comment_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // ServerValue.TIMESTAMP is a Firebase placeholder that the server fills in with its own
        // time when the write happens.
        LiveChatModel comment = new LiveChatModel(activity.userSession.getUserId(), activity.userSession.getName(), text, ServerValue.TIMESTAMP);
        activity.liveSessionViewModel.sendMessage(comment, activity.videoUrl);
        if ("2".equals(activity.chatStatus)) {
            // The local time is set after the comment has been handed to sendMessage, on the same
            // object.
            comment.setPostedAt(System.currentTimeMillis());
            activity.pinnedChats.add(comment);
            activity.updateChatList(activity.pinnedChats);
        }
        // The box is cleared only after a non-empty comment was sent.
        activity.binding.chat.commentInput.setText("");
    }

    /** Landscape and immersive, the player filling the screen on black. */
    private void enterFullscreen() {
        // The flag is set before any view changes.
        activity.isFullscreen = true;
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }
        // Unlike the course page, this locks to one landscape direction instead of following the
        // sensor.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        activity.binding.controller.setBackgroundColor(activity.getResources().getColor(R.color.black));
        activity.binding.mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        activity.binding.elapsed.setTextColor(activity.getResources().getColor(R.color.white));
        activity.binding.duration.setTextColor(activity.getResources().getColor(R.color.white));
        // The height is changed in place, so requestLayout is needed for the new height to take
        // effect.
        activity.binding.playerLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        activity.binding.playerLayout.requestLayout();
        // The buttons are swapped so only the exit button shows while fullscreen.
        activity.binding.fullscreen.setVisibility(View.GONE);
        activity.binding.exitFullscreen.setVisibility(View.VISIBLE);
    }
}
