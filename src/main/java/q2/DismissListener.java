package q2;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tornevo.core.activity.LivePlayer1Activity;

/**
 * Closing the WebView live class's large comment box puts what was typed there back in the chat's
 * box.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    private final LivePlayer1Activity activity;

    public DismissListener(LivePlayer1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.viewBinding.chat.commentInput.setText(((EditText) activity.commentDialogBinding.primaryView).getText());
    }
}
