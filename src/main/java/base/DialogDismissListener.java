package base;

import android.content.DialogInterface;
import android.widget.EditText;

import com.tornevo.core.activity.ExoLiveActivity;

/**
 * Closing the HLS live class's large comment box puts what was typed there back in the chat's box.
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {

    private final ExoLiveActivity activity;

    public DialogDismissListener(ExoLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.binding.chat.commentEditText.setText(((EditText) activity.commentDialogBinding.mainView).getText());
    }
}
