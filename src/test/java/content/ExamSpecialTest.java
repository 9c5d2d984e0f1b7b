/*
 * Walks the exam-special hub from its list to one item's watch page. The hub must show the API's
 * titles both at first and after a refresh sent to its list fragment. Tapping an item must start
 * an intent that carries the item as a serializable ExamSpecialModel under "data", and that intent
 * opens the watch page. On the watch page, a denied permission shows a toast, and the watch button
 * finishes the activity.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.tornevo.core.utils.DispatchingCallback;
import com.tornevo.core.activity.EPSpecialWatchActivity;
import com.tornevo.core.activity.ExamSpecialActivtiy;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import fragments.ExamSpecialFragment;


/** The exam-special hub lists the API's items; an item's watch page shows its title. */
public class ExamSpecialTest extends Screens {

    @Test
    public void hubListsExamSpecialsAndAnItemsWatchPageShowsItsTitle() throws Exception {
        ExamSpecialActivtiy hub = start(ExamSpecialActivtiy.class, new Intent());
        assertTrue(shows(hub, hub.getString(R.string.exam_special_title)));
        assertTrue(shows(hub, "Essay Writing Masterclass"));
        ExamSpecialFragment list = (ExamSpecialFragment) hub.getSupportFragmentManager().findFragmentById(R.id.special_fragment_container);
        // The refresh is sent through a DispatchingCallback on the fragment, and settle lets the
        // new answer arrive before the list is checked again.
        new DispatchingCallback(list).onRefresh();
        settle();
        assertTrue(shows(hub, "Essay Writing Masterclass"));
        tap(hub, "Prelims 2024 Strategy");
        Intent watch = nextStarted();
        assertEquals("Prelims 2024 Strategy", ((ExamSpecialModel) watch.getSerializableExtra("data")).getTitle());

        EPSpecialWatchActivity page = start(EPSpecialWatchActivity.class, watch);
        assertTrue(shows(page, "Prelims 2024 Strategy"));
        // An empty permission array with a single PERMISSION_DENIED result is enough to reach the
        // denial toast.
        page.onRequestPermissionsResult(page.PERMISSION_REQUEST_CODE, new String[0], new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(page.getString(R.string.allow_permission_to_continue), ShadowToast.getTextOfLatestToast());
        page.binding.watchButton.performClick();
        assertTrue(page.isFinishing());
    }
}
