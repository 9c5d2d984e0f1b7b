/*
 * Checks the main screen for a signed-in user with a category. The change-password flag is set in
 * preferences before the activity is built, so the prompt should be showing once it opens. After
 * settling, the home fragment fills the content area with a course title from the server, the
 * drawer shows the user's name and category, and the password dialog shows its title and message.
 * Finally a one-time Firebase read of users/1 must contain a child keyed by this device's id.
 */
package startpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import b3.CollectionUtils;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.future_ias.R;

import fragments.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.Host;

/** The main screen opens for a signed-in user with a category, with the change-password prompt when asked. */
public class MainOpensTest extends OnApp {

    @Test
    public void opensWithHomeNameCategoryPasswordPromptAndDeviceRecord() throws Exception {
        signIn("1");
        // The flag must be committed before the activity is built, because the prompt is expected
        // to be showing as soon as the screen has opened.
        CollectionUtils.getPreferences(app).edit().putBoolean("SHOW_CHANGE_PASSWORD", true).commit();
        Intent intent = new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Host.settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        // The course title comes from the server's data, so finding it shows the home fragment
        // loaded and rendered it.
        assertNotNull(find(main.findViewById(R.id.content), "UPSC Prelims Foundation 2026"));
        assertEquals("Aditi Sharma", text(main.getWindow().getDecorView(), R.id.usernametv));
        assertEquals("UPSC Civil Services", text(main.getWindow().getDecorView(), R.id.app_category_text));
        assertTrue(main.passwordDialog.isShowing());
        View prompt = main.passwordDialog.getWindow().getDecorView();
        assertEquals(app.getString(R.string.change_password), text(prompt, R.id.title));
        assertEquals(app.getString(R.string.change_password_prompt), text(prompt, R.id.message));

        // A one-element array lets the anonymous listener hand back its snapshot, since a captured
        // local must be effectively final.
        DataSnapshot[] user = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference("users/1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                user[0] = snapshot;
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        // Firebase delivers listener callbacks on the main thread, so the main looper is run
        // before the snapshot is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A child keyed by the device id shows that the main screen recorded this device under the
        // user.
        assertTrue(user[0].hasChild(CollectionUtils.getDeviceId(app)));
    }
}
