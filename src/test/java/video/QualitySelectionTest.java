/*
 * Drives the live player's track selection by hand: it parses the HLS master playlist served for
 * the stream, builds one video track group from its variants, and runs the activity's
 * trackSelector over it as ExoPlayer would. Activating that selection and reporting the ready
 * state with play-when-ready lets the screen fill its quality spinner. Picking an item must then
 * set a selection override on renderer 0 for that track index.
 */
package video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.utils.quality_selection.QualitySelectionSpinner;
import com.tornevo.future_ias.R;

import org.junit.Test;

import java.net.URL;
import java.util.Arrays;


/** Once an HLS stream's tracks are known, the live player's quality spinner lists them and a choice overrides the track selection. */
public class QualitySelectionTest extends Videos {

    /** A video renderer that plays every format, as a device's decoder would. */
    private static final RendererCapabilities VIDEO = new RendererCapabilities() {
        @Override
        public String getName() {
            return "video";
        }

        @Override
        public int getTrackType() {
            return C.TRACK_TYPE_VIDEO;
        }

        @Override
        public int supportsFormat(Format format) {
            // Every format is handled and may switch seamlessly, so the selector can pick any
            // variant.
            return RendererCapabilities.create(FORMAT_HANDLED, ADAPTIVE_SEAMLESS, TUNNELING_NOT_SUPPORTED);
        }

        @Override
        public int supportsMixedMimeTypeAdaptation() {
            return ADAPTIVE_NOT_SEAMLESS;
        }
    };

    @Test
    public void theStreamsQualitiesAreListedAndTheChosenOneIsSelected() throws Exception {
        String link = server.baseUrl() + "media/fundamental-rights-2.m3u8";
        ExoLiveActivity live = Videos.start(ExoLiveActivity.class, new Intent().putExtra("url", link).putExtra("title", "Fundamental Rights")
                .putExtra("isPremiere", "0").putExtra("chatID", "video-102").putExtra("chat_status", "2"));
        // The playlist is fetched again through a plain URL stream, apart from the player, to get
        // the variants' formats.
        HlsMasterPlaylist master = (HlsMasterPlaylist) new HlsPlaylistParser().parse(Uri.parse(link), new URL(link).openStream());
        // All variants go into one group, so a track index is a variant's position in the
        // playlist.
        TrackGroupArray groups = new TrackGroupArray(new TrackGroup(master.variants.stream().map(variant -> variant.format).toArray(Format[]::new)));
        // An arbitrary period id and an empty timeline are enough for this selection.
        TrackSelectorResult selection = live.trackSelector.selectTracks(new RendererCapabilities[] {VIDEO}, groups,
                new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY);
        // Activation stores the selection's mapped track info in the selector, which the spinner's
        // labels are expected to reflect.
        live.trackSelector.onSelectionActivated(selection.info);
        // 3 is Player.STATE_READY; the spinner is expected to be filled once the player reports
        // ready while playing.
        live.onPlayerStateChanged(true, 3);

        QualitySelectionSpinner spinner = live.findViewById(R.id.quality_selection);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // One width × height label per variant, in playlist order from 240 to 720 lines.
        assertEquals(Arrays.asList("426 × 240", "640 × 360", "854 × 480", "1280 × 720"), spinner.labels);
        // Position and id 3 pick the fourth label, 1280 × 720.
        spinner.itemListener.onItemSelected(spinner, 3, 3, "1280 × 720");
        // The override for renderer 0 and this group must hold only track 3, the 720p variant.
        assertArrayEquals(new int[] {3}, live.trackSelector.getParameters().getSelectionOverride(0, groups).tracks);
    }
}
