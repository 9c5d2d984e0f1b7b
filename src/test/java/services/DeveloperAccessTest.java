/*
 * Tests the developer-access fragment, whose card replaces itself with a content fragment. That
 * content fragment lists the home tiles stored as JSON in shared preferences under HOME_TILES.
 * Only tiles whose ids it maps are shown, in the order they are stored. With nothing stored, it
 * shows an "Empty Tiles" toast instead. hostWith puts a fragment into a bare FragmentActivity
 * whose only view is a container with the id the fragments use for content.
 */
package services;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import b3.UserSession;

import com.tornevo.core.fragment.DeveloperAccessContentFragment;
import com.tornevo.core.fragment.DeveloperAccessFragment;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The developer-access card opens the tiles kept in HOME_TILES whose ids it maps. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperAccessTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cardOpensTheMappedTilesInTheirOrder() {
        // Three tiles are stored with ids 30, 2 and 1. The checks below expect only Live Classes
        // and Courses, so id 2 is not mapped and is dropped.
        app.getSharedPreferences(UserSession.PREFERENCES, 0).edit().putString("HOME_TILES",
                "[{\"itemID\":30,\"name\":\"Live Classes\"},{\"itemID\":2,\"name\":\"Books\"},{\"itemID\":1,\"name\":\"Courses\"}]").commit();
        FragmentActivity host = hostWith(new DeveloperAccessFragment());
        // The card click replaces the fragment in R.id.content. idle lets the transaction run
        // before the fragment is looked up.
        host.findViewById(R.id.section).performClick();
        ShadowLooper.idleMainLooper();
        Fragment shown = host.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(DeveloperAccessContentFragment.class, shown.getClass());
        RecyclerView tiles = host.findViewById(R.id.tiles);
        // Rows exist as child views only after a measure and layout. Without this, getChildAt
        // would find no rows.
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 2000);
        assertEquals(2, tiles.getAdapter().getItemCount());
        // The first row's icon text comes from the mapping for the tile with id 30.
        assertEquals("4", ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.tile_icon)).getText().toString());
        assertEquals("Live Classes", ((android.widget.TextView) tiles.getChildAt(0).findViewById(R.id.tile_title)).getText().toString());
        assertEquals("Courses", ((android.widget.TextView) tiles.getChildAt(1).findViewById(R.id.tile_title)).getText().toString());
    }

    @Test
    public void noStoredTilesShowsEmptyTiles() {
        // No HOME_TILES entry is written in this test, so the content fragment finds nothing to
        // show.
        hostWith(new DeveloperAccessContentFragment());
        assertEquals("Empty Tiles", ShadowToast.getTextOfLatestToast());
    }

    private static FragmentActivity hostWith(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        // The container takes the id the fragments use for content, so both the first add and the
        // card's replacement go into it.
        container.setId(R.id.content);
        host.setContentView(container);
        // commitNow adds the fragment at once, so its views exist when this method returns.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        return host;
    }
}
