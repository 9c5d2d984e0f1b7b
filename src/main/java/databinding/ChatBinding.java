/*
 * Binds the live chat panel by finding its views by id from the root view. Each live player uses
 * its own field names, so many fields alias one view. The pinned row is bound through
 * PinnedMessageBinding and stored twice, once as Object and once typed. Build instances only
 * through bind, since the constructor is private.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tornevo.future_ias.R;

import t2.PinnedMessageBinding;

/**
 * Binding of layout live_chat, the chat panel of the live players, with each player's names for its
 * views: the header (title, Self/All spinner, action button), the pinned row, the list and the
 * comment box.
 */
public class ChatBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout chatContainer;
    public final LinearLayout headerButton;
    public final LinearLayout chatHeader;
    public final TextView chatTitle;
    public final MaterialSpinner chatTypeSpinner;
    public final MaterialSpinner chatSpinner;
    public final ImageView actionButton;
    public final ImageView chatActionButton;
    public final ImageView chatButton;
    public final View dividerTop;
    public final View dividerBottom;
    public final RelativeLayout chatLayout;
    public final LinearLayout selfChatLayout;
    public final RecyclerView chatRecycler;
    public final RecyclerView recyclerView;
    public final EditText commentEditText;
    public final EditText commentInput;
    public final ImageView openDialogButton;
    public final Button sendButton;
    /** The pinned row's binding (a PinnedMessageBinding, which is an OverlayChatBinding). */
    public final Object pinnedMessage;
    public final PinnedMessageBinding pinnedComment;

    private ChatBinding(RelativeLayout rootView, PinnedMessageBinding pinned) {
        this.rootView = rootView;
        chatContainer = rootView;
        headerButton = rootView.findViewById(R.id.chat_header);
        // Each alias keeps the same view: chatContainer is the root, chatSpinner is
        // chatTypeSpinner and recyclerView is chatRecycler.
        chatHeader = headerButton;
        chatTitle = rootView.findViewById(R.id.chat_title);
        chatTypeSpinner = rootView.findViewById(R.id.chat_spinner);
        chatSpinner = chatTypeSpinner;
        actionButton = rootView.findViewById(R.id.chat_action_button);
        chatActionButton = actionButton;
        // actionButton, chatActionButton and chatButton all point to the single chat_action_button
        // view.
        chatButton = actionButton;
        dividerTop = rootView.findViewById(R.id.divider_top);
        dividerBottom = rootView.findViewById(R.id.divider_bottom);
        chatLayout = rootView.findViewById(R.id.chat_layout);
        selfChatLayout = rootView.findViewById(R.id.self_chat_layout);
        chatRecycler = rootView.findViewById(R.id.chat_recycler);
        recyclerView = chatRecycler;
        // commentEditText and commentInput both point to the view with id comment_input.
        commentEditText = rootView.findViewById(R.id.comment_input);
        commentInput = commentEditText;
        openDialogButton = rootView.findViewById(R.id.open_dialog_button);
        sendButton = rootView.findViewById(R.id.send_button);
        pinnedMessage = pinned;
        pinnedComment = pinned;
    }

    public static ChatBinding bind(View view) {
        // The cast means the view passed in must be the RelativeLayout root of live_chat, or bind
        // throws a ClassCastException.
        return new ChatBinding((RelativeLayout) view, PinnedMessageBinding.bind(view.findViewById(R.id.pinned_message)));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
