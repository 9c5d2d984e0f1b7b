/*
 * Opens VideoDownloadActivity for record 101 with its title in the intent; the screen plays the
 * record in ExoPlayer and loads a YouTube embed in a WebView. The first test queues the second
 * link and expects the downloads screen to get the title. The second removes the first link,
 * expects ExoPlayer to fall back to the second, and checks that destroying the screen releases the
 * player by counting volume-change receivers before and after.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.tornevo.core.activity.DownloadsActivity;
import com.tornevo.core.activity.VideoDownloadActivity;
import com.tornevo.core.model.AllRecordModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import start.Host;
import viewmodel.DownloadViewModel;

/** VideoDownloadActivity plays the record and downloads either link. */
public class VideoDownloadTest extends Videos {

    @Test
    public void playsTheRecordAndDownloadsTheSecondLink() throws Exception {
        AllRecordModel record = Videos.choose("101");
        VideoDownloadActivity screen = Videos.start(VideoDownloadActivity.class, new Intent().putExtra("title", record.getTitle()));
        assertEquals(record.getDownloadLink(), screen.exoPlayerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // The embed URL is built from the record's video id, fr101demo.
        assertEquals("https://www.youtube.com/embed/fr101demo", shadowOf(screen.youtubePlayerView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, screen.downloadButton.getVisibility());

        screen.secondDownloadButton.performClick();
        Intent downloads = Videos.started(DownloadsActivity.class);
        assertEquals(record.getTitle(), downloads.getStringExtra("title"));
        assertEquals(record.getDownloadLink2(), new DownloadViewModel(Videos.app()).getDownloads().get(0).getDownloadLink());
    }

    @Test
    public void playsTheSecondLinkWhenThereIsNoFirstAndReleasesThePlayerOnDestroy() throws Exception {
        AllRecordModel record = Videos.choose("101");
        // With the first link null the player must fall back to getDownloadLink2.
        record.setDownloadLink(null);
        ActivityController<VideoDownloadActivity> controller = Robolectric.buildActivity(VideoDownloadActivity.class,
                new Intent(Videos.app(), VideoDownloadActivity.class).putExtra("title", record.getTitle())).setup();
        Host.settle(500);
        Player player = controller.get().exoPlayerView.getPlayer();
        assertEquals(record.getDownloadLink2(), player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Counted while this screen's player is live, so destroy must drop the count by exactly
        // one.
        long listening = volumeListeners();
        controller.pause().stop().destroy();
        assertEquals(listening - 1, volumeListeners());
    }

    /** The receivers of volume changes: each ExoPlayer registers one, and its release unregisters it. */
    private static long volumeListeners() {
        return shadowOf(Videos.app()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.intentFilter.hasAction("android.media.VOLUME_CHANGED_ACTION")).count();
    }
}
