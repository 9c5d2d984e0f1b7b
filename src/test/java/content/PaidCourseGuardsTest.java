/*
 * Checks two guards on a paid course's record screen. The blocked-app list saved in the user's
 * preferences holds this app's own package and one package that is not installed, and the alert
 * must name only the installed one. With AppConfig.secureScreen off, Play must start nothing and
 * show a toast. Screenshots are then activated with an expiry one hour ahead and the application's
 * screenshot timer is started. On the reopened screen FLAG_SECURE is clear, and Play opens
 * streaming.
 */
package content;

import static content.PaidCourseTest.records;
import static content.PaidCourseTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.WindowManager;

import com.tornevo.core.Appx;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import b3.UserSession;
import config.AppConfig;

/** A paid course's guards: installed blocked apps are named, and a screen that allows screenshots plays nothing unless screenshots are allowed on purpose (the screenshot timer's time). */
public class PaidCourseGuardsTest extends Screens {

    @Test
    public void blockedAppsAreNamedAndAScreenThatAllowsScreenshotsPlaysNothing() throws Exception {
        String installed = RuntimeEnvironment.getApplication().getPackageName();
        // The test app's own package is always installed, so it is the one name the alert may
        // show; commit writes the list before the screen reads it.
        new UserSession(RuntimeEnvironment.getApplication()).preferences.edit().putString("BLOCKED_APP_LIST", "[\"" + installed + "\", \"com.example.absent\"]").commit();
        AppConfig.secureScreen = false;
        PaidCourseRecordActivity records = records();
        ShadowAlertDialog alert = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Blocked Apps", alert.getTitle().toString());
        assertEquals(installed, alert.getMessage().toString());

        row(records, "Fundamental Rights - Part 1").findViewById(R.id.record_play).performClick();
        settle();
        assertNull(nextStarted());
        assertEquals(records.getString(R.string.please_disable_screenshot), ShadowToast.getTextOfLatestToast());

        records.sharedPreferences.edit().putBoolean("ACTIVATE_SCREENSHOT", true)
                .putLong("SS_EXPIRED_TIME", System.currentTimeMillis() + 3600000).commit();
        ((Appx) records.getApplication()).startScreenshotTimer();
        // The screen is opened again so that it reads the new preferences when it starts.
        records = records();
        // Masking the flags with FLAG_SECURE gives 0 only when that flag is unset.
        assertEquals(0, records.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        row(records, "Fundamental Rights - Part 1").findViewById(R.id.record_play).performClick();
        settle();
        assertEquals(StreamingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
