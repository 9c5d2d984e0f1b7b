/*
 * Tests DynamicLinksActivity, which resolves a Firebase dynamic link into the screen it names. The
 * first intent carries serialized DynamicLinkData, so the lookup succeeds without a network. The
 * screen then starts CourseActivity and finishes, and the course page loads the named course from
 * the fake server. A second intent without that data makes the lookup fail: the failure listener
 * logs it, and the screen starts SplashActivity instead and finishes.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.DynamicLinksActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import start.Host;

/**
 * A dynamic link opens the screen it names. Offline, Firebase Dynamic Links answers from the
 * link data the intent carries (as Play services hands it over); without it the lookup fails and
 * the launcher routes.
 */
public class DeepLinkTest extends Services {

    @Test
    public void courseLinkOpensTheCoursePageAndABadLinkGoesOnToTheLauncher() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://futureias.page.link/csat"));
        // Holds the link's own string and the deep link it resolves to. The deep link's course
        // parameter chooses the course the page loads. The zeros and nulls fill the fields this
        // test does not read.
        DynamicLinkData data = new DynamicLinkData(link.getDataString(), "https://futureias.example/course?course=102", 0, 0L, null, null);
        // Writes the data under the extra key Firebase Dynamic Links reads. Without this the
        // lookup would fail, as it does for the second link.
        SafeParcelableSerializer.serializeToIntentExtra(data, link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        DynamicLinksActivity entry = Robolectric.buildActivity(DynamicLinksActivity.class, link).setup().get();
        Host.settle();
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(entry.isFinishing());
        CourseActivity page = Robolectric.buildActivity(CourseActivity.class, course).setup().get();
        Host.settle();
        // The name is read from the decor view, which finds it wherever it sits in the page's
        // layout.
        assertEquals("CSAT Crash Course", ((TextView) page.getWindow().getDecorView().findViewById(R.id.course_detail_name)).getText().toString());

        // This link has no serialized data, so resolving it fails.
        DynamicLinksActivity bad = Robolectric.buildActivity(DynamicLinksActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://futureias.page.link/none"))).setup().get();
        Host.settle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bad.isFinishing());
        // The failure listener must log a getDynamicLink:onFailure message under its tag, which
        // confirms the failure path ran.
        assertTrue(ShadowLog.getLogsForTag("DeepLinkFailureListener").stream().anyMatch(log -> log.msg.startsWith("getDynamicLink:onFailure")));
    }
}
