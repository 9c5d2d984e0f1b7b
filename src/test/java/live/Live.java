package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import org.junit.Before;

import java.time.Duration;
import java.util.Map;

import apistub.ApiServer;
import databinding.ChatBinding;
import startpath.OnApp;

/** What the live tests share: a signed-in user with the API stand-in, the realtime database, and what the user sees. */
public abstract class Live extends OnApp {

    /** The chat (and quiz) key of live.json's class. */
    static final String CHAT = "live-501";

    @Before
    public void signInUser() {
        signIn("1");
    }

    static JsonObject liveClass(ApiServer server) {
        return server.data("live").getAsJsonArray("live_classes").get(0).getAsJsonObject();
    }

    /** Runs what is due on the main thread, and lets lists lay out. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Writes as the class's admin or quiz master does. */
    static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * Sends a comment in Self Chat, where another user's message stays hidden, then chooses All
     * Chat in the chat-type spinner: both show.
     */
    static void chatSelfThenAll(Activity screen, ChatBinding chat, String key) {
        assertTrue(shows(screen, "Self Chat"));
        chat.commentInput.setText("Is Article 17 in Part III?");
        chat.sendButton.performClick();
        idle();
        assertTrue(shows(screen, "Is Article 17 in Part III?"));
        DataSnapshot sent = read("liveChat/" + key + "/messages").getChildren().iterator().next();
        assertEquals("Aditi Sharma", sent.child("userName").getValue());
        assertTrue(sent.child("postedAt").getValue() instanceof Long);
        write("liveChat/" + key + "/messages/m0", Map.of("userId", "2", "userName", "Rohan", "userComment", "Yes, it is", "postedAt", 1L));
        assertFalse(shows(screen, "Yes, it is"));

        chat.chatSpinner.getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(shows(screen, "All Chat"));
        assertTrue(shows(screen, "Yes, it is"));
        assertTrue(shows(screen, "Is Article 17 in Part III?"));
    }

    static DataSnapshot read(String path) {
        DataSnapshot[] read = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                read[0] = snapshot;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        idle();
        return read[0];
    }

    /** Whether a shown text (not a text field) reads exactly this. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
