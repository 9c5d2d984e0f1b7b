/*
 * Opens the test screen directly and sends single ACTION_DOWN touches to its section views.
 * Sections 1 and 3 consume the touch and toast their own alert. A second toast is held back until
 * a second of main-looper time has passed, even when the touch is on a different section. Section
 * 2 does not consume the touch.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tornevo.core.activity.TestActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A locked section eats the touch and says so, at most once a second between the sections. */
@RunWith(RobolectricTestRunner.class)
public class SectionLockTest {

    private static boolean touch(View view) {
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN at (5, 5) inside the view; the result is whether the view consumed the
        // touch.
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void lockedSectionsEatTouchesAndTheirMessageWaitsASecond() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class, new Intent().putExtra("title", "Mock 1")).setup().get();
        View first = test.findViewById(R.id.section_1);
        View third = test.findViewById(R.id.section_3);

        assertTrue(touch(first));
        assertEquals(test.getString(R.string.section_alert_1), ShadowToast.getTextOfLatestToast());
        assertTrue(touch(third));
        assertTrue(touch(first));
        // Three touches consumed at the same instant still give only one toast.
        assertEquals(1, ShadowToast.shownToastCount());

        // Advancing the main looper by 1000 ms ends the quiet time, so the next touch on section 3
        // toasts again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(touch(third));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(test.getString(R.string.section_alert_3), ShadowToast.getTextOfLatestToast());
        // Section 2 is not locked, so it lets the touch through and adds no toast.
        assertEquals(false, touch(test.findViewById(R.id.section_2)));
    }
}
