/*
 * Opens WebViewPlayerActivity over record 101 and checks that its WebView loads the record's embed
 * page from the test server, that the fullscreen and back-to-portrait buttons switch orientation,
 * that the quiz button opens quiz 11, and that the download layout queues the record's first link
 * keyed by its id.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.tornevo.core.activity.DownloadsActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.core.activity.WebViewPlayerActivity;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.model.QuizTitleModel;

import org.junit.Test;

import viewmodel.DownloadViewModel;

/** A record's embed plays in WebViewPlayerActivity, with fullscreen, its quiz and its download. */
public class WebViewPlayerTest extends Videos {

    @Test
    public void embedLoadsWithFullscreenQuizAndDownload() throws Exception {
        AllRecordModel record = Videos.choose("101");
        WebViewPlayerActivity screen = Videos.start(WebViewPlayerActivity.class, new Intent());
        // getLastLoadedUrl reads the WebView's Robolectric shadow; the page itself is not
        // rendered.
        assertEquals(server.baseUrl() + "media/embed/fundamental-rights-1.html", shadowOf(screen.binding.webviewPlayerView).getLastLoadedUrl());
        assertEquals("Fundamental Rights - Part 1", screen.binding.titleTv.getText().toString());

        screen.binding.fullscreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Portrait comes back through its own button here, not through onBackPressed as in the
        // other players.
        screen.binding.backToPortrait.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

        assertEquals(View.VISIBLE, screen.binding.attemptQuiz.getVisibility());
        screen.binding.attemptQuiz.performClick();
        assertEquals("11", ((QuizTitleModel) Videos.started(VideoQuizAttemptActivity.class).getSerializableExtra("quizTitleModel")).getId());

        screen.binding.downloadLayout.performClick();
        // Only the type of the next started screen is checked, not its extras.
        Videos.started(DownloadsActivity.class);
        NewDownloadModel queued = new DownloadViewModel(Videos.app()).getDownloads().get(0);
        // Unlike the second-quality buttons in the other players, this layout queues
        // getDownloadLink.
        assertEquals(record.getDownloadLink(), queued.getDownloadLink());
        assertEquals("101", queued.getKey());
    }
}
