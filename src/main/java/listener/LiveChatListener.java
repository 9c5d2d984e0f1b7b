package listener;

import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;

import java.util.List;

/**
 * Hears a live class's chat: all messages, and the admin's pinned and posted messages.
 */
public interface LiveChatListener {

    void onChatMessages(List<? extends LiveChatModel> models);

    void onPinnedMessages(List<? extends LiveAdminPinnedModel> pinnedMessages);
}
