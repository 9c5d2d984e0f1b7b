/*
 * Hosts the current-affairs bytes fragment in a bare activity and drives its vertical pager with
 * synthetic finger drags, checking the page index after each one. The drag helper sends one down,
 * four moves and one up event along the pager's vertical centre line. The test expects three cards
 * to load and the first card's headline to show. Dragging must stop at page 0 and at page 2.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.adapter.ByteVerticalViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import fragments.CurrentAffairBytesFragment;

/** The current-affairs bytes page vertically, one card a drag, never past either end. */
public class BytePagerTest extends Screens {

    /** A finger drag on the pager from one height to another, in the middle of its width. */
    private static void drag(ByteVerticalViewPager pager, float fromY, float toY) {
        // Every event reuses this down time, so the pager reads them as a single gesture.
        long down = SystemClock.uptimeMillis();
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int step = 1; step <= 4; step++) {
            // Each move covers a quarter of the distance, 20 ms apart; from 80 to 20 the moves
            // land at 65, 50, 35 and 20.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 4, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, toY, 0));
    }

    @Test
    public void dragsUpAndDownTurnTheBytesWithinTheirEnds() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CurrentAffairBytesFragment bytes = new CurrentAffairBytesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bytes).commitNow();
        Screens.settle();
        ByteVerticalViewPager pager = bytes.pager;
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(Screens.shows(host, "RBI keeps repo rate unchanged"));
        // Starting at 20% and ending at 80% of the height gives a drag of 60% of the pager, enough
        // to turn one card.
        float bottom = pager.getHeight() * 0.8f;
        float top = pager.getHeight() * 0.2f;

        // Dragging down on the first card would go before it, so the index must stay 0.
        drag(pager, top, bottom);
        assertEquals(0, pager.getCurrentItem());
        drag(pager, bottom, top);
        assertEquals(1, pager.getCurrentItem());
        // From card 1, the first of these drags reaches card 2 and the second would pass the end,
        // so the index must stop at 2.
        drag(pager, bottom, top);
        drag(pager, bottom, top);
        assertEquals(2, pager.getCurrentItem());
        drag(pager, top, bottom);
        assertEquals(1, pager.getCurrentItem());
    }
}
