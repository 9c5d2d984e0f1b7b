package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One view binding for two layouts: overlay_chat (the chat over a fullscreen
 * player: its icon, list, comment box, text field and send button) and live_pinned_message (the
 * pinned row: user name, comment and time in contentView, commentView and textField, the row in
 * rowLayout).
 */
public class OverlayChatBinding {

    public final View rootView;
    public final View chatIcon;
    public final View overlayLayout;
    public final View contentView;
    public final View commentView;
    public final View textField;
    public final View sendButton;
    public final View rowLayout;

    public OverlayChatBinding(RelativeLayout rootView, ImageView chatIcon, RelativeLayout overlayLayout, RecyclerView contentView,
            RelativeLayout commentView, EditText textField, Button sendButton) {
        this.rootView = rootView;
        this.chatIcon = chatIcon;
        this.overlayLayout = overlayLayout;
        this.contentView = contentView;
        this.commentView = commentView;
        this.textField = textField;
        this.sendButton = sendButton;
        this.rowLayout = rootView;
    }

    /** The pinned row's binding. */
    protected OverlayChatBinding(RelativeLayout row, TextView userName, TextView comment, TextView postedAt) {
        this.rootView = row;
        this.chatIcon = null;
        this.overlayLayout = row;
        this.contentView = userName;
        this.commentView = comment;
        this.textField = postedAt;
        this.sendButton = null;
        this.rowLayout = row;
    }

    public View getRoot() {
        return rootView;
    }
}
