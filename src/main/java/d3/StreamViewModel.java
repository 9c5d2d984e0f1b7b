package d3;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.model.LiveAdminPinnedModel;
import com.tornevo.core.model.LiveChatModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import timber.log.Timber;

/**
 * A live class's chat session in the realtime database, keyed by the class's chat id:
 * liveChat/{id}/messages (everyone's messages, pushed in order), liveChat/{id}/admin (the admin's
 * pinned and posted messages) and liveChat/{id}/activeUsers/{userId} (who is watching). The live
 * players call these operations under their own names (listenChats, connect, markOnline, resume …).
 */
public class StreamViewModel extends ViewModel {

    private final DatabaseReference liveChat = FirebaseDatabase.getInstance().getReference("liveChat");
    private final Map<String, ValueEventListener> chatListeners = new HashMap<>();
    private final Map<String, ValueEventListener> pinnedListeners = new HashMap<>();

    /** Hears every message of the chat, oldest first, until removeChatListener. */
    public void listenChatMessages(listener.LiveChatListener listener, String chatId) {
        listenMessages(chatId, listener::onChatMessages);
    }

    /** Hears the admin's pinned and posted messages, until removePinnedListener. */
    public void listenPinnedMessages(listener.LiveChatListener listener, String chatId) {
        listenPinned(chatId, listener::onPinnedMessages);
    }

    public void removeChatListener(String chatId) {
        remove(chatListeners, chatId, "messages");
    }

    public void removePinnedListener(String chatId) {
        remove(pinnedListeners, chatId, "admin");
    }

    /** Posts a message; its postedAt (ServerValue.TIMESTAMP) becomes the time the database stores it. */
    public void sendMessage(LiveChatModel message, String chatId) {
        liveChat.child(chatId).child("messages").push().setValue(message);
    }

    public void markUserActive(String chatId, String userId) {
        liveChat.child(chatId).child("activeUsers").child(userId).setValue(true);
    }

    public void markUserInactive(String chatId, String userId) {
        liveChat.child(chatId).child("activeUsers").child(userId).setValue(null);
    }

    /** listenChatMessages, for the YouTube live player. */
    public void listenChats(listeners.ChatListener listener, String chatId) {
        listenMessages(chatId, listener::onChatLoaded);
    }

    /** listenPinnedMessages, for the YouTube live player. */
    public void listenPinnedChats(listeners.ChatListener listener, String chatId) {
        listenPinned(chatId, listener::onPinnedLoaded);
    }

    public void markOnline(String chatId, String userId) {
        markUserActive(chatId, userId);
    }

    public void markOffline(String chatId, String userId) {
        markUserInactive(chatId, userId);
    }

    /** listenChatMessages, for the WebView live player. */
    public void connect(y2.LiveChatListener listener, String chatId) {
        listenMessages(chatId, listener::onChatListReceived);
    }

    public void disconnect(String chatId) {
        removeChatListener(chatId);
    }

    /** listenPinnedMessages, for the WebView live player. */
    public void subscribe(y2.LiveChatListener listener, String chatId) {
        listenPinned(chatId, listener::onPinnedMessagesReceived);
    }

    public void clearSession(String chatId) {
        removePinnedListener(chatId);
    }

    public void resume(String chatId, String userId) {
        markUserActive(chatId, userId);
    }

    public void pause(String chatId, String userId) {
        markUserInactive(chatId, userId);
    }

    private void listenMessages(String chatId, Consumer<List<LiveChatModel>> receiver) {
        listen(chatListeners, chatId, "messages", snapshot -> receiver.accept(rows(snapshot, LiveChatModel.class)));
    }

    private void listenPinned(String chatId, Consumer<List<LiveAdminPinnedModel>> receiver) {
        listen(pinnedListeners, chatId, "admin", snapshot -> receiver.accept(rows(snapshot, LiveAdminPinnedModel.class)));
    }

    /** One listener per chat and node: a second listen replaces the first. */
    private void listen(Map<String, ValueEventListener> listeners, String chatId, String node, Consumer<DataSnapshot> receiver) {
        remove(listeners, chatId, node);
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                receiver.accept(snapshot);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Timber.d("liveChat/%s/%s: %s", chatId, node, error.getMessage());
            }
        };
        listeners.put(chatId, listener);
        liveChat.child(chatId).child(node).addValueEventListener(listener);
    }

    private void remove(Map<String, ValueEventListener> listeners, String chatId, String node) {
        ValueEventListener listener = listeners.remove(chatId);
        if (listener != null) {
            liveChat.child(chatId).child(node).removeEventListener(listener);
        }
    }

    private static <T> List<T> rows(DataSnapshot snapshot, Class<T> type) {
        List<T> rows = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            rows.add(child.getValue(type));
        }
        return rows;
    }

    @Override
    protected void onCleared() {
        for (String chatId : new ArrayList<>(chatListeners.keySet())) {
            removeChatListener(chatId);
        }
        for (String chatId : new ArrayList<>(pinnedListeners.keySet())) {
            removePinnedListener(chatId);
        }
    }
}
