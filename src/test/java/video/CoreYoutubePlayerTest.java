/*
 * Opens the recorded-video player for record 101 and checks which player it uses. With the
 * session's EXO_PLAYER_ENABLED preference committed as false the YouTube path runs; left
 * untouched, ExoPlayer plays the record's first link. The screen gets an empty intent, so the
 * record comes from the selection that Videos.choose stores before each start. The YouTube tests
 * also cover pause and play, fullscreen and back, the quiz and download buttons, cutting the video
 * id out of a link with more parameters, and the dialog shown on an initialisation failure.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import com.google.android.youtube.player.YouTubeInitializationResult;

import com.tornevo.core.activity.CoreYoutubePlayer2Activity;
import com.tornevo.core.activity.DownloadsActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import apistub.VideoArea;

import b3.UserSession;
import viewmodel.DownloadViewModel;

/** A recorded video in CoreYoutubePlayer2Activity, through the YouTube player or ExoPlayer as the session says. */
public class CoreYoutubePlayerTest extends Videos {

    @Test
    public void youTubePlayerPlaysPausesGoesFullscreenOpensTheQuizAndDownloadsTheSecondQuality() throws Exception {
        // Committed before the screen starts, so the screen reads the value already stored when it
        // chooses a player.
        new UserSession(Videos.app()).preferences.edit().putBoolean("EXO_PLAYER_ENABLED", false).commit();
        AllRecordModel record = Videos.choose("101");
        CoreYoutubePlayer2Activity screen = Videos.start(CoreYoutubePlayer2Activity.class, new Intent());
        assertEquals("Fundamental Rights - Part 1", screen.titleTextView.getText().toString());
        // relativeLayout stays hidden on the YouTube path; the ExoPlayer test expects it visible
        // and playerLayout hidden instead.
        assertEquals(View.GONE, screen.relativeLayout.getVisibility());
        assertEquals("fr101demo", screen.videoId);
        assertEquals(View.VISIBLE, screen.pauseButton.getVisibility());
        screen.pauseButton.performClick();
        // The switch to the play button is awaited by idling the main looper for up to 10 s rather
        // than checked at once.
        Videos.until(() -> screen.playButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.pauseButton.getVisibility());

        screen.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Back while in landscape restores portrait instead of leaving; the third test asserts the
        // screen is not finishing after it.
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, screen.fullscreenButton.getVisibility());

        screen.attemptQuizButton.performClick();
        // The quiz screen receives the record's quiz as a serializable QuizTitleModel, and record
        // 101's quiz id is "11".
        assertEquals("11", ((QuizTitleModel) Videos.started(VideoQuizAttemptActivity.class).getSerializableExtra("quizTitleModel")).getId());

        screen.downloadButton2.performClick();
        // Tab 0 is asked for; -1 is only the default returned when the extra is absent.
        assertEquals(0, Videos.started(DownloadsActivity.class).getIntExtra("tab", -1));
        // The second quality's button queues getDownloadLink2 rather than the first link, keyed by
        // the record id.
        NewDownloadModel queued = new DownloadViewModel(Videos.app()).getDownloads().get(0);
        assertEquals(record.getDownloadLink2(), queued.getDownloadLink());
        assertEquals("101", queued.getKey());
    }

    @Test
    public void exoPlayerPlaysTheFirstLink() throws Exception {
        AllRecordModel record = Videos.choose("101");
        CoreYoutubePlayer2Activity screen = Videos.start(CoreYoutubePlayer2Activity.class, new Intent());
        assertEquals(View.VISIBLE, screen.relativeLayout.getVisibility());
        assertEquals(View.GONE, screen.playerLayout.getVisibility());
        assertNotNull(screen.playerView.getPlayer());
        // ExoPlayer loads getDownloadLink, the link Videos.choose also made the record's current
        // URL.
        assertEquals(record.getDownloadLink(), screen.playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
    }

    @Test
    public void youTubePlayerTakesTheIdBeforeOtherParametersKeepsTimeAfterFullscreenAndShowsAFailure() throws Exception {
        new UserSession(Videos.app()).preferences.edit().putBoolean("EXO_PLAYER_ENABLED", false).commit();
        // The API sends the link encoded.
        Videos.choose("101").setFileLink(VideoArea.encode("https://www.youtube.com/watch?v=fr101demo&t=30"));
        CoreYoutubePlayer2Activity screen = Videos.start(CoreYoutubePlayer2Activity.class, new Intent());
        // The id comes out without the &t=30 that follows it in the watch link.
        assertEquals("fr101demo", screen.videoId);

        screen.fullscreenButton.performClick();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        // Advances the main looper's clock by three seconds without real waiting; the check below
        // allows 0:02 or 0:03 so one tick more or less still passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The stand-in reports no duration, so the elapsed time shows the ticks.
        assertTrue(screen.elapsedTextView.getText().toString().matches("0:0[23]"));

        // Calls the screen's initialisation listener directly with a null provider; the dialog's
        // message is expected to be the result's enum name.
        screen.initializationListener.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("SERVICE_MISSING", shadowOf(dialog).getMessage());
    }
}
