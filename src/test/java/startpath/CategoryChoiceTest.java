/*
 * Checks that choosing exam categories saves them and opens the main screen. The user is signed in
 * with "-1", the value the launcher routes to this screen, then two of the five tiles are tapped
 * by their labels and the save button is clicked. The saved value "1,4" must then appear both in
 * the server's user record and in the local session, and MainActivity must be the screen started.
 */
package startpath;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import b3.UserSession;

import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.PreferenceCategoryActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.Host;

/** Choosing the exam categories. */
public class CategoryChoiceTest extends OnApp {

    @Test
    public void choiceIsSavedAndMainOpens() throws Exception {
        signIn("-1");
        // The same flags as a fresh start, clearing any earlier task.
        Intent intent = new Intent(app, PreferenceCategoryActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        PreferenceCategoryActivity activity = Robolectric.buildActivity(PreferenceCategoryActivity.class, intent).setup().get();
        // The category list comes from the server, so the grid is read only after the reply has
        // been handled.
        Host.settle();
        RecyclerView grid = activity.findViewById(R.id.preferenceCategoryRecycler);
        assertEquals(5, grid.getAdapter().getItemCount());
        tap(grid, "UPSC Civil Services");
        tap(grid, "Banking");
        activity.findViewById(R.id.preferenceCategorySave).performClick();
        Host.settle();
        assertEquals(MainActivity.class.getName(), startedScreen());
        // The first user in the server's account data is the signed-in user, id 1.
        assertEquals("1,4", server.data("account").getAsJsonArray("users").get(0).getAsJsonObject().get("app_category").getAsString());
        assertEquals("1,4", new UserSession(app).getAppCategory());
    }
}
