/*
 * Runs StreamingActivity over record 101 and checks that it plays the record's secondary URL with
 * a watermark, switches orientation for fullscreen and back, and opens the quiz. Another test
 * covers a record with empty links, which closes the screen with a toast, and a denied storage
 * permission, which queues nothing. The last follows one screen through stop and restart: stopping
 * releases the player and cancels the watermark timer, and the rebuilt player keeps the user's
 * pause.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Timer;

import start.Host;

import viewmodel.RecordViewModel;

/** A recorded class plays in StreamingActivity with its watermark, fullscreen and quiz. */
public class StreamingTest extends Videos {

    @Test
    public void playsTheSecondLinkWithWatermarkFullscreenAndQuiz() throws Exception {
        AllRecordModel record = Videos.choose("101");
        StreamingActivity screen = Videos.start(StreamingActivity.class, new Intent());
        // Videos.choose made getDownloadLink current, yet this screen plays getSecondaryUrl, the
        // high-quality file.
        assertEquals(server.baseUrl() + "media/fundamental-rights-1-high.mp4", record.getSecondaryUrl());
        assertEquals(record.getSecondaryUrl(), screen.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertEquals("9876543210", screen.binding.watermarkLayout.watermarkText.getText().toString());
        assertEquals(View.VISIBLE, screen.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, screen.downloadButton2.getVisibility());

        screen.fullscreenIcon.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        // Back from fullscreen only restores portrait; the activity must not finish.
        assertFalse(screen.isFinishing());

        screen.attemptQuizButton.performClick();
        QuizTitleModel quiz = (QuizTitleModel) Videos.started(VideoQuizAttemptActivity.class).getSerializableExtra("quizTitleModel");
        assertEquals("11", quiz.getId());
    }

    @Test
    public void emptyLinksCloseTheScreenAndADeniedPermissionDownloadsNothing() throws Exception {
        new RecordViewModel(Videos.app()).setSelectedRecord(new AllRecordModel("0", "0", "", "104", "No video", "", "", ""));
        StreamingActivity empty = Videos.start(StreamingActivity.class, new Intent());
        // With no usable URL the screen toasts and finishes while starting.
        assertEquals("Url is empty", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // Denies the permission the @Before in Videos granted, so the download button has to ask
        // for it.
        shadowOf(Videos.app()).denyPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Videos.choose("101");
        StreamingActivity screen = Videos.start(StreamingActivity.class, new Intent());
        screen.downloadButton.performClick();
        // The reply delivered below must carry this same request code.
        assertEquals(10011, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Robolectric shows no permission dialog, so the denial is delivered to the activity by
        // hand.
        screen.onRequestPermissionsResult(10011, new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(screen.getString(R.string.allow_permission_to_continue), ShadowToast.getTextOfLatestToast());
        // A denied request must leave the download queue empty.
        assertTrue(new viewmodel.DownloadViewModel(Videos.app()).getDownloads().isEmpty());
    }

    @Test
    public void aPlayerPausedByTheUserIsReleasedWhenTheScreenStopsAndStaysPausedOnReturn() throws Exception {
        Videos.choose("101");
        ActivityController<StreamingActivity> controller = Robolectric.buildActivity(StreamingActivity.class, new Intent(Videos.app(), StreamingActivity.class)).setup();
        Host.settle(500);
        StreamingActivity screen = controller.get();
        // Pauses through the player itself before the screen stops.
        screen.player.setPlayWhenReady(false);
        // Kept to check that the first timer is cancelled and replaced after the restart.
        Timer timer = screen.watermarkTimer;
        controller.pause().stop();
        // Stopping must release the player and clear the field.
        assertNull(screen.player);
        controller.restart().resume();
        Host.settle(500);
        // The rebuilt player keeps play-when-ready false, so returning does not resume a paused
        // video.
        assertFalse(screen.player.getPlayWhenReady());
        assertNotSame(timer, screen.watermarkTimer);
        assertTrue(cancelled(timer));
        controller.pause().stop().destroy();
        // Destroy must cancel the second timer too.
        assertTrue(cancelled(screen.watermarkTimer));
    }
}
