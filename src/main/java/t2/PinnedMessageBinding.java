/*
 * Wraps the pinned chat row's views and passes them to OverlayChatBinding, so it can stand
 * wherever that binding is used. It also exposes each view under the live players' own names.
 */
package t2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

import databinding.OverlayChatBinding;

/**
 * Binding of layout live_pinned_message, the pinned chat row (OverlayChatBinding, with
 * the live players' names for its views).
 */
public class PinnedMessageBinding extends OverlayChatBinding {

    /**
     * Both container and pinnedLayout point to the one row view.
     */
    public final RelativeLayout container;
    public final RelativeLayout pinnedLayout;
    public final TextView userName;
    public final TextView userComment;
    /**
     * The same view as userComment, under a second name.
     */
    public final TextView comment;
    public final TextView postedAt;

    /**
     * Private, so instances come only from bind.
     */
    private PinnedMessageBinding(RelativeLayout row, TextView userName, TextView userComment, TextView postedAt) {
        super(row, userName, userComment, postedAt);
        this.container = row;
        this.pinnedLayout = row;
        this.userName = userName;
        this.userComment = userComment;
        this.comment = userComment;
        this.postedAt = postedAt;
    }

    /**
     * The view must be a RelativeLayout or the cast throws ClassCastException; missing ids leave
     * the matching fields null.
     */
    public static PinnedMessageBinding bind(View view) {
        return new PinnedMessageBinding((RelativeLayout) view, view.findViewById(R.id.pinned_user_name),
                view.findViewById(R.id.pinned_comment), view.findViewById(R.id.pinned_posted_at));
    }
}
