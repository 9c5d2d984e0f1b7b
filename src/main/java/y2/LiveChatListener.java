package y2;

import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;

import java.util.List;

/**
 * Hears a live class's chat (the WebView live player's names).
 */
public interface LiveChatListener {

    void onChatListReceived(List<? extends LiveChatModel> chatList);

    void onPinnedMessagesReceived(List<? extends LiveAdminPinnedModel> pinnedMessages);
}
