/*
 * Drives the free-course screens against the test API: an exam's home, a subject's topics, a
 * topic's records with their play and PDF actions, the second free-course screen, free classes,
 * e-books and two list fragments. Each screen is started with the intent the previous one
 * produced, so the checks on its extras pin the ids handed from screen to screen. The last test
 * points the API base URL at a local HTTP server that answers every request with 401. It then
 * checks that the records screen shows a timeout toast, clears the user and sends them to sign in.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.tornevo.core.activity.EBookActivity;
import com.tornevo.core.activity.FreeClassActivity;
import com.tornevo.core.activity.FreeCourseActivity;
import com.tornevo.core.activity.FreeCourseActivity2;
import com.tornevo.core.activity.FreeCourseRecordActivity;
import com.tornevo.core.activity.FreeCourseTopicActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.Arrays;

import b3.UserSession;
import fragments.ProductListFragment;
import fragments.TestListFragment;

/** The free-course home (and a subject's topics) to a topic's records, their play and their PDF page (Back returns); free classes and e-books; the content pages' lists; a 401 ends the session. */
public class FreeCourseTest extends Screens {

    @Test
    public void freeCourseHomeLeadsThroughSubjectAndTopicToRecordsThatPlayOrOpenTheirPdf() throws Exception {
        FreeCourseActivity home = start(FreeCourseActivity.class, new Intent().putExtra("examid", "1").putExtra("examName", "UPSC CSE"));
        assertTrue(shows(home, "UPSC CSE"));
        assertTrue(shows(home, "Indian Economy"));
        // Reasoning shows for examid 2 on FreeCourseActivity2 below, so it must not appear on the
        // home for examid 1.
        assertFalse(shows(home, "Reasoning"));
        tap(home, "Current Affairs");
        // Budget Basics must stay hidden here after the tap, and also on subject 1's topic list
        // below.
        assertFalse(shows(home, "Budget Basics"));
        FreeCourseTopicActivity topics = start(FreeCourseTopicActivity.class, new Intent().putExtra("examid", "1").putExtra("subjectid", "1"));
        assertTrue(shows(topics, "Government Schemes"));
        assertFalse(shows(topics, "Budget Basics"));
        // The topic is tapped on the home, not on the topic screen; the resulting intent must
        // carry exam, subject and topic ids of 1.
        tap(home, "Weekly News Analysis");
        Intent toRecords = nextStarted();
        assertEquals("1", toRecords.getStringExtra("examid"));
        assertEquals("1", toRecords.getStringExtra("subjectid"));
        assertEquals("1", toRecords.getStringExtra("topicid"));

        FreeCourseRecordActivity records = start(FreeCourseRecordActivity.class, toRecords);
        assertTrue(shows(records, "Current Affairs - Week 1 Notes"));
        tap(records, records.getString(R.string.play));
        // Play starts StreamingActivity directly, and only the target class is checked.
        assertEquals(StreamingActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(records, records.getString(R.string.pdf));
        WebViewActivity pdf = start(WebViewActivity.class, nextStarted());
        // Back on the PDF page starts no new screen and only finishes the page.
        pdf.onBackPressed();
        assertNull(nextStarted());
        assertTrue(pdf.isFinishing());

        assertTrue(shows(start(FreeCourseActivity2.class, new Intent().putExtra("examid", "2")), "Reasoning"));
    }

    @Test
    public void freeClassesAndEBooksShowTheirListsAndABookOpensItsPdf() throws Exception {
        FreeClassActivity classes = start(FreeClassActivity.class, new Intent().putExtra("title", "Weekend classes"));
        assertTrue(shows(classes, "Weekend classes"));
        assertTrue(shows(classes, "Geography Mapping Session"));

        EBookActivity books = start(EBookActivity.class, new Intent());
        assertTrue(shows(books, "Economic Survey Highlights"));
        tap(books, "NCERT Polity Summary");
        // The book's intent carries the PDF's full URL as its data, made from the server's base
        // URL plus the media path.
        assertEquals(server.baseUrl() + "media/ncert-polity-summary.pdf", nextStarted().getDataString());
    }

    @Test
    public void contentPagesListWhatTheApiHoldsForTheirKeys() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle course = new Bundle();
        course.putString("courseid", "101");
        TestListFragment tests = new TestListFragment();
        tests.setArguments(course);
        ProductListFragment products = new ProductListFragment();
        // Both fragments are added to android.R.id.content in one commitNow, so they load
        // together; only the test list receives a courseid argument.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, products).add(android.R.id.content, tests).commitNow();
        settle();
        // The lists are compared in order, so each adapter must keep the order the API sends.
        assertEquals(Arrays.asList("UPSC Prelims Pen Drive Course", "CSAT Pen Drive Course"), products.listAdapter.items);
        assertEquals(Arrays.asList("Prelims Mock Test 1", "CSAT Mock Test 1"), tests.listAdapter.items);
    }

    @Test
    public void anExpiredSessionAnsweringFreeRecordsSignsTheUserOut() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the base
        // URL.
        HttpServer expired = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        expired.createContext("/", exchange -> {
            // A response length of -1 sends the 401 with no body.
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        expired.start();
        // The property is set before the screen starts, so the screen's first request already goes
        // to this server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + expired.getAddress().getPort() + "/");
        try {
            FreeCourseRecordActivity records = start(FreeCourseRecordActivity.class,
                    new Intent().putExtra("examid", "1").putExtra("subjectid", "1").putExtra("topicid", "1"));
            assertEquals(records.getString(R.string.session_timeout), ShadowToast.getTextOfLatestToast());
            // A signed-out session reads back the user id "-1".
            assertEquals("-1", new UserSession(RuntimeEnvironment.getApplication()).getUserId());
            assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(records.isFinishing());
        } finally {
            // Stopping in finally frees the port even when an assertion fails; a delay of 0 waits
            // for no open exchange.
            expired.stop(0);
        }
    }
}
