/*
 * Checks the download flow end to end: a player's download button queues a record, the engine
 * fetches the file from the test server, and the downloads screen lists it with its status. A
 * second test queues a link the server lacks and expects a failure carrying the HTTP code. Both
 * read the queue back through DownloadViewModel.
 */
package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tornevo.core.Appx;
import com.tornevo.core.activity.DownloadsActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.model.NewDownloadModel;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import b3.CollectionUtils;
import download.DownloadItem;
import download.Status;
import viewmodel.DownloadViewModel;

/** A video queued from a player is fetched by Appx's download engine and listed with its status. */
public class DownloadsTest extends Videos {

    @Test
    public void aQueuedVideoIsDownloadedAndListedWithItsStatus() throws Exception {
        Videos.choose("101");
        StreamingActivity player = Videos.start(StreamingActivity.class, new Intent());
        player.downloadButton.performClick();
        // Queuing closes the player and starts the downloads screen, whose started intent is then
        // used to open it.
        assertTrue(player.isFinishing());
        DownloadsActivity downloads = Videos.start(DownloadsActivity.class, Videos.started(DownloadsActivity.class));

        NewDownloadModel stored = new DownloadViewModel(Videos.app()).getDownloads().get(0);
        // This player's download button queued the low-quality file, keyed by the record id with
        // expiration "0".
        assertEquals(server.baseUrl() + "media/fundamental-rights-1-low.mp4", stored.getDownloadLink());
        assertEquals("101", stored.getKey());
        assertEquals("0", stored.getExpiration());
        File file = new File(DownloadViewModel.fileOf(stored));
        // The row joins title and status with a middle dot; until gives the download up to 10 s to
        // finish.
        assertTrue(Videos.until(() -> Videos.shows(downloads.getWindow().getDecorView(), "Fundamental Rights - Part 1 · Downloaded")));
        assertEquals("MP4 stand-in: Fundamental Rights - Part 1, 360p", new String(Files.readAllBytes(file.toPath())));
        // The engine's recorded total, looked up by the file path, must equal the bytes on disk.
        assertEquals(file.length(), Appx.downloadManager.getDownload(file.getPath()).totalBytes);
    }

    @Test
    public void aLinkTheServerLacksFailsWithItsCode() throws Exception {
        NewDownloadModel missing = new NewDownloadModel("105", "Lost class", "", server.baseUrl() + "media/lost.mp4",
                CollectionUtils.formatForDownload("1", Videos.app()), "Video", "0", "0", "0");
        DownloadViewModel downloads = new DownloadViewModel(Videos.app());
        downloads.saveDownload(missing);
        // until returns false after 10 s without FAILED, which fails the assertion.
        assertTrue(Videos.until(() -> downloads.fetch(missing).status == Status.FAILED));
        DownloadItem failed = downloads.fetch(missing);
        assertEquals(404, failed.error);
        // A failed download leaves no file at its path.
        assertTrue(!new File(failed.file).exists());
    }
}
