package listeners;

import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;

import java.util.List;

/**
 * Hears a live class's chat: all messages, and the admin's pinned and posted messages.
 */
public interface ChatListener {

    void onChatLoaded(List<? extends LiveChatModel> chatModels);

    void onPinnedLoaded(List<? extends LiveAdminPinnedModel> pinned);
}
