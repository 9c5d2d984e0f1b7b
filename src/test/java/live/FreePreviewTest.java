/*
 * Adds the unpaid YouTube live fragment to a bare BaseActivity with arguments taken from the first
 * live class and the first course in the server's live data. It then checks the countdown, the
 * class and course labels and the buy button, and finally the time reported to the server when the
 * host pauses. The 125 seconds given as time are shown as "2:05".
 */
package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tornevo.core.fragment.FragmentLiveClassYoutubeUnpaid;
import com.tornevo.core.model.ModelAllCourseData;
import com.tornevo.core.model.ModelLiveClassesData;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import base.BaseActivity;
import start.Host;

/** The free preview of a paid live class shows the time left and the course, buys it, and reports the time left. */
public class FreePreviewTest extends Live {

    @Test
    public void previewShowsTimeLeftBuyOpensCheckoutAndLeavingReportsTheTime() throws Exception {
        JsonObject live = Live.liveClass(server);
        Bundle arguments = new Bundle();
        arguments.putInt("time", 125);
        arguments.putInt("classId", live.get("id").getAsInt());
        arguments.putString("link", live.get("youtube_id").getAsString());
        arguments.putSerializable("modelLiveClassesData", new Gson().fromJson(live, ModelLiveClassesData.class));
        arguments.putSerializable("modelAllCourseData", new Gson().fromJson(server.data("live").getAsJsonArray("courses").get(0), ModelAllCourseData.class));
        FragmentLiveClassYoutubeUnpaid preview = new FragmentLiveClassYoutubeUnpaid();
        preview.setArguments(arguments);
        ActivityController<BaseActivity> host = Robolectric.buildActivity(BaseActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, preview).commitNow();

        assertTrue(shows(host.get(), "Free 2:05 min left"));
        // With 125 seconds left the progress bar is expected at 41.
        assertEquals(41, ((ProgressBar) preview.requireView().findViewById(R.id.progressbar_live_video_play_unpaid)).getProgress());
        assertTrue(shows(host.get(), "Polity: Fundamental Rights (live) | UPSC Prelims"));
        assertTrue(shows(host.get(), "UPSC Prelims Complete Course"));
        // Buy goes straight to the payment checkout for the course.
        preview.requireView().findViewById(R.id.buy_course_youtube_unpaid).performClick();
        Live.idle();
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Pausing the host reports the time left for user 1 and class 501, the live class's id,
        // and the test expects the 125 seconds it passed in.
        host.pause();
        Host.settle();
        JsonObject reported = server.data("live").getAsJsonArray("time_remaining").get(0).getAsJsonObject();
        assertEquals("1", reported.get("user_id").getAsString());
        assertEquals("501", reported.get("class_id").getAsString());
        assertEquals(125, reported.get("time_remaining").getAsInt());
    }
}
