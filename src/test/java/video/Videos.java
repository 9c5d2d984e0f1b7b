package video;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tornevo.core.model.AllRecordModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import a3.RetrofitClient;
import start.Host;
import startpath.OnApp;
import viewmodel.RecordViewModel;

/** What the video tests share: a signed-in user with the API stand-in, the chosen record, and starting and waiting for screens. */
public abstract class Videos extends OnApp {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Aditi signed in; storage may be written, as she allowed. */
    @Before
    public void signInUser() {
        signIn("1");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Chooses a paid record of topic 1 as the records screen does before it opens a player: as the API sends it, its first file current. */
    static AllRecordModel choose(String id) throws Exception {
        for (AllRecordModel record : RetrofitClient.getInstance().getApi().getRecords("1", "1", "1", "1", null).execute().body().getData()) {
            if (record.getId().equals(id)) {
                record.setShowQualities(true);
                record.setCurrentUrl(record.getDownloadLink());
                new RecordViewModel(app()).setSelectedRecord(record);
                return record;
            }
        }
        throw new AssertionError("no record " + id);
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) throws Exception {
        A activity = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup().get();
        Host.settle(500);
        return activity;
    }

    /** The next screen started, which must be of the type. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static boolean until(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the screen shows a view with exactly this text. */
    static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown view with exactly this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
