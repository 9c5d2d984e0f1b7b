package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.LiveChatModel;
import com.tornevo.future_ias.R;

import java.util.ArrayList;
import java.util.List;

import utils.DateUtils;

/**
 * The rows of a live chat (item_live_chat): who wrote, what, and when; the admin's rows (user id
 * "-1") are highlighted. The screen sets the list in messages and notifies.
 */
public class LiveChatAdapter extends RecyclerView.Adapter<LiveChatAdapter.ChatHolder> {

    public final Context context;
    public List<LiveChatModel> messages;

    public LiveChatAdapter(Context context, List<LiveChatModel> messages) {
        this.context = context;
        this.messages = messages;
    }

    /** The list the rows come from. */
    protected List<LiveChatModel> rows() {
        return messages;
    }

    /** Shows no rows (the list that was shown is left as it is). */
    public void clearMessages() {
        messages = new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatHolder holder, int position) {
        LiveChatModel message = rows().get(position);
        holder.userName.setText(message.getUserName());
        holder.comment.setText(message.getUserComment());
        holder.postedAt.setText(DateUtils.formatTime(String.valueOf(message.getPostedAt())));
        boolean admin = "-1".equals(message.getUserId());
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context, admin ? R.color.live_chat_highlight : rowColor()));
        holder.comment.setTextColor(ContextCompat.getColor(context, admin ? R.color.black : textColor()));
    }

    /** The background of an ordinary row. */
    protected int rowColor() {
        return R.color.white;
    }

    /** The comment colour of an ordinary row. */
    protected int textColor() {
        return R.color.black;
    }

    @Override
    public int getItemCount() {
        return rows() == null ? 0 : rows().size();
    }

    /** One chat row's views. */
    public static class ChatHolder extends RecyclerView.ViewHolder {

        public final TextView userName;
        public final TextView comment;
        public final TextView postedAt;

        public ChatHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.chat_user_name);
            comment = itemView.findViewById(R.id.chat_comment);
            postedAt = itemView.findViewById(R.id.chat_posted_at);
        }
    }
}
