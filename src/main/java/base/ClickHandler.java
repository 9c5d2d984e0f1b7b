package base;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.future_ias.R;

/**
 * The HLS live class's buttons, by case: 0 the quality list, 1 and 10 leave fullscreen, 2 go live,
 * 3 fold or unfold the chat, 4 the large comment box, 5 report a problem, 6 open or close the chat
 * over the fullscreen player, 7 send from the chat, 8 send from the overlay chat, 9 and 11 enter
 * fullscreen, 12 and 13 the special course, 15 close the quiz result.
 */
public class ClickHandler implements View.OnClickListener {

    private final ExoLiveActivity activity;
    private final int action;

    public ClickHandler(ExoLiveActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.binding.qualitySelection.expand();
                break;
            case 1:
            case 10:
                activity.exitFullscreenMode(true);
                break;
            case 2:
                activity.player.seekToDefaultPosition();
                activity.showLiveState();
                break;
            case 3:
                View chatLayout = activity.binding.chat.chatLayout;
                chatLayout.setVisibility(chatLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 4:
                ((EditText) activity.commentDialogBinding.mainView).setText(activity.binding.chat.commentEditText.getText());
                activity.commentDialog.show();
                break;
            case 5:
                activity.reportProblem(activity.videoTitle);
                break;
            case 6:
                RecyclerView list = (RecyclerView) activity.binding.overlayChat.contentView;
                int shown = list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                list.setVisibility(shown);
                ((RelativeLayout) activity.binding.overlayChat.commentView).setVisibility(shown);
                break;
            case 7:
                send(activity.binding.chat.commentEditText);
                break;
            case 8:
                send((EditText) activity.binding.overlayChat.textField);
                break;
            case 9:
            case 11:
                activity.enterFullscreenMode(true);
                break;
            case 12:
            case 13:
                activity.showAlertDialog(activity.specialCourse.getCourseName(), activity.getString(R.string.special_class_message), 0);
                break;
            case 15:
                ((RelativeLayout) activity.binding.liveQuizResult.resultLayout).setVisibility(View.GONE);
                ((RelativeLayout) activity.binding.chat.chatLayout).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /** Sends the box's text; the box is emptied once the comment went out. */
    private void send(EditText box) {
        boolean couldSend = activity.canSendComment;
        activity.sendComment(box.getText().toString().trim());
        if (couldSend && !activity.canSendComment) {
            box.setText("");
        }
    }
}
