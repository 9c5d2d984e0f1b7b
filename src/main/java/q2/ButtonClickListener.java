package q2;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.database.ServerValue;
import com.tornevo.core.activity.LivePlayer1Activity;
import com.tornevo.core.model.LiveChatModel;
import com.tornevo.future_ias.R;

import databinding.ChangePasswordBinding;
import databinding.ChatBinding;

/**
 * The WebView live class's buttons, by case: 0 send the comment, 1 the large comment box, 2 report
 * a problem, 3 fold or unfold the chat, 5 close the quiz result.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final LivePlayer1Activity activity;
    private final int action;

    public ButtonClickListener(LivePlayer1Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        ChatBinding chat = activity.viewBinding.chat;
        switch (action) {
            case 0:
                send(chat.commentInput);
                break;
            case 1:
                ((EditText) activity.commentDialogBinding.primaryView).setText(chat.commentInput.getText());
                activity.commentDialog.show();
                break;
            case 2:
                activity.reportProblem(activity.viewBinding.titleTv.getText());
                break;
            case 3:
                chat.chatLayout.setVisibility(chat.chatLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case 5:
                ((RelativeLayout) ((ChangePasswordBinding) activity.viewBinding.liveQuizResult).resultLayout).setVisibility(View.GONE);
                chat.chatContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the box's text to the class's chat; in self chat ("2") the everyone-listener is off, so
     * the comment is also shown at once with the device's time.
     */
    private void send(EditText box) {
        String text = box.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity, R.string.enter_comment_first, Toast.LENGTH_SHORT).show();
            return;
        }
        LiveChatModel comment = new LiveChatModel(activity.userInfo.getUserId(), activity.userInfo.getName(), text, ServerValue.TIMESTAMP);
        activity.streamViewModel.sendMessage(comment, activity.videoUrl);
        if ("2".equals(activity.chatStatus)) {
            comment.setPostedAt(System.currentTimeMillis());
            activity.pinnedChatList.add(comment);
            activity.updateChatList(activity.pinnedChatList);
        }
        box.setText("");
    }
}
