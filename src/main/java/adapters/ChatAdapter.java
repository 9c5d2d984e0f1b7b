package adapters;

import android.app.Activity;

import com.tornevo.core.model.LiveChatModel;

import java.util.ArrayList;
import java.util.List;

import adapter.LiveChatAdapter;

/**
 * The live chat's rows for the YouTube and WebView live players, which set the list in comments.
 */
public class ChatAdapter extends LiveChatAdapter {

    public List<LiveChatModel> comments;

    public ChatAdapter(Activity activity, List<LiveChatModel> comments) {
        super(activity, comments);
        this.comments = comments;
    }

    @Override
    protected List<LiveChatModel> rows() {
        return comments;
    }

    /** Shows no rows. */
    public void reset() {
        comments = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void clearChats() {
        reset();
    }
}
