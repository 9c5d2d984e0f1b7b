/*
 * Checks the launcher's version gate. The test changes the server's version record in place and
 * launches the splash screen, expecting CheckActivity to be started. With maintenance on, its
 * dialog shows the maintenance message and an exit button that starts nothing and finishes the
 * activity. With maintenance off but a raised minimum version code, the started intent carries
 * type 1, and the dialog's button opens the app's store page.
 */
package startpath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.CheckActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/** The launcher's gate: maintenance or an old version opens CheckActivity, whose button exits or opens the store. */
public class CheckGateTest extends OnApp {

    @Test
    public void maintenanceExitsAndAnOldVersionAsksForTheUpdate() throws Exception {
        // The version object is changed in place; the test relies on the server answering later
        // launches from this same object.
        JsonObject version = server.data("account").getAsJsonObject("version");
        version.addProperty("maintenance", "1");
        Intent check = launch();
        assertEquals(CheckActivity.class.getName(), check.getComponent().getClassName());
        CheckActivity activity = Robolectric.buildActivity(CheckActivity.class, check).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.maintenance_message), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Exiting starts no further screen.
        assertNull(started());
        assertTrue(activity.isFinishing());

        version.addProperty("maintenance", "0");
        // Raising the minimum version code makes the launcher ask for an update instead.
        version.addProperty("min_version_code", 999);
        check = launch();
        // A default of -1 makes a missing extra fail the check.
        assertEquals(1, check.getIntExtra("type", -1));
        Robolectric.buildActivity(CheckActivity.class, check).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store link is built from the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), started().getDataString());
    }

    /**
     * Returns the whole started intent, not just its class name, so that the caller can read its
     * extras.
     */
    private Intent launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Host.settle();
        return started();
    }
}
