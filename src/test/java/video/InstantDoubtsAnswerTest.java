/*
 * Opens the doubt-answer screen with an InstantDoubtsAnswerModel in its intent and checks the
 * chapter, subject, MathView title and the video's URI, which is the model's base path joined with
 * its file name. Destroying the activity must then make the test server record the watch time
 * under doubt_view_times. A second test removes the active network before destroying and expects a
 * toast and nothing recorded. Both go through open, which settles 300 ms so the screen has loaded
 * before the assertions.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.InstantDoubtsAnswerActivity;
import com.tornevo.core.model.InstantDoubtsAnswerModel;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.github.kexanie.library.MathView;
import start.Host;

/** A doubt's video answer plays with its text, and the time it was watched is reported on leaving. */
public class InstantDoubtsAnswerTest extends Videos {

    private ActivityController<InstantDoubtsAnswerActivity> open() throws Exception {
        InstantDoubtsAnswerModel answer = new InstantDoubtsAnswerModel("dv-7", server.baseUrl() + "media/doubts/", "article-21-answer.mp4",
                "Article 21: $\\text{life and personal liberty}$", "Fundamental Rights", "Polity");
        // The model travels as the "answer" extra; setup takes the activity through create, start
        // and resume.
        ActivityController<InstantDoubtsAnswerActivity> controller = Robolectric.buildActivity(InstantDoubtsAnswerActivity.class,
                new Intent(Videos.app(), InstantDoubtsAnswerActivity.class).putExtra("answer", answer)).setup();
        Host.settle(300);
        return controller;
    }

    @Test
    public void answerPlaysWithItsTextAndReportsTheWatchTime() throws Exception {
        ActivityController<InstantDoubtsAnswerActivity> controller = open();
        InstantDoubtsAnswerActivity screen = controller.get();
        assertEquals("Fundamental Rights", ((TextView) screen.findViewById(R.id.chapter)).getText().toString());
        assertEquals("Polity", ((TextView) screen.findViewById(R.id.subject)).getText().toString());
        assertEquals("Article 21: $\\text{life and personal liberty}$", ((MathView) screen.findViewById(R.id.title)).getText());
        assertEquals(server.baseUrl() + "media/doubts/article-21-answer.mp4",
                ((PlayerView) screen.findViewById(R.id.video_view)).getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        // The watch time is expected only once the screen is torn down, so the server data is read
        // after destroy.
        controller.pause().stop().destroy();
        // Waits up to 10 s for the server's video data to gain the doubt_view_times list.
        Videos.until(() -> server.data("video").has("doubt_view_times"));
        JsonObject view = server.data("video").getAsJsonArray("doubt_view_times").get(0).getAsJsonObject();
        assertEquals("dv-7", view.get("view_id").getAsString());
        // video_time is read as a string and expected to be "0" here.
        assertEquals("0", view.get("video_time").getAsString());
    }

    @Test
    public void offlineTheWatchTimeIsNotSentAndTheUserIsTold() throws Exception {
        ActivityController<InstantDoubtsAnswerActivity> controller = open();
        // A null active network is the offline case; it is set after open, so the video has
        // already loaded with a network.
        shadowOf((ConnectivityManager) Videos.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        controller.pause().stop().destroy();
        Host.settle(300);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // Checked after a fixed settle rather than with until, since the data must stay absent.
        assertFalse(server.data("video").has("doubt_view_times"));
    }
}
