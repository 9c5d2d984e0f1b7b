/*
 * Tests a paid course's record screen, reached through its concept list, and shares that route
 * with the guards test through records and row. records opens the concept screen for course,
 * subject and topic 1 with isPurchased "0", taps a concept, and starts the record screen from the
 * resulting intent. The test then plays a free record, opens its PDF and starts its quiz. It
 * confirms that a locked record starts nothing. Finally it adds a record to the server's data and
 * refreshes, to show that the list reloads.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.utils.DispatchingCallback;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.PaidCourseConceptActivity;
import com.tornevo.core.activity.PaidCourseRecordActivity;
import com.tornevo.core.activity.StreamingActivity;
import com.tornevo.core.activity.VideoQuizAttemptActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;

import viewmodel.RecordViewModel;

/** A paid course's concepts, their records (play, PDF, quiz), pull to refresh, and the guards. */
public class PaidCourseTest extends Screens {

    /**
     * This helper is static and package-private so PaidCourseGuardsTest can import it; because it
     * asserts along the way, a broken concept list fails every caller.
     */
    static PaidCourseRecordActivity records() throws Exception {
        PaidCourseConceptActivity concepts = start(PaidCourseConceptActivity.class, new Intent()
                .putExtra("courseid", "1").putExtra("subjectid", "1").putExtra("topicid", "1").putExtra("isPurchased", "0"));
        assertTrue(shows(concepts, "Directive Principles of State Policy"));
        tap(concepts, "Fundamental Rights");
        Intent next = nextStarted();
        assertEquals("1", next.getStringExtra("conceptid"));
        return start(PaidCourseRecordActivity.class, next);
    }

    static View row(PaidCourseRecordActivity activity, String title) {
        // The title's parent is taken as the row, so the play, PDF and quiz views must sit inside
        // that same parent.
        return (View) find(activity.getWindow().getDecorView(), title).getParent();
    }

    @Test
    public void conceptRecordsPlayOpenTheirPdfStartTheirQuizAndRefresh() throws Exception {
        PaidCourseRecordActivity records = records();
        row(records, "Fundamental Rights - Part 1").findViewById(R.id.record_play).performClick();
        settle();
        assertEquals(StreamingActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After Play, the selected record in the screen's RecordViewModel must point at the "-low"
        // media file.
        assertEquals(server.baseUrl() + "media/fundamental-rights-1-low.mp4",
                new ViewModelProvider(records).get(RecordViewModel.class).getSelectedRecord().getCurrentUrl());

        row(records, "Fundamental Rights - Part 1").findViewById(R.id.record_pdf).performClick();
        assertEquals(server.baseUrl() + "media/fundamental-rights-notes.pdf", nextStarted().getDataString());

        row(records, "Fundamental Rights - Part 1").findViewById(R.id.record_quiz).performClick();
        settle();
        Intent quiz = nextStarted();
        assertEquals(VideoQuizAttemptActivity.class.getName(), quiz.getComponent().getClassName());

        // Part 2 isn't free and the course isn't bought: it stays shut.
        row(records, "Fundamental Rights - Part 2").findViewById(R.id.record_play).performClick();
        settle();
        assertNull(nextStarted());

        // deepCopy keeps the new entry separate, so setting its id and Title leaves the first
        // record unchanged.
        JsonObject added = server.data("video").getAsJsonArray("records").get(0).getAsJsonObject().deepCopy();
        added.addProperty("id", "199");
        added.addProperty("Title", "Fundamental Rights - Revision");
        server.data("video").getAsJsonArray("records").add(added);
        // The refresh is sent as a pull to refresh would send it, and the added title must show
        // once settle returns.
        new DispatchingCallback(records).onRefresh();
        settle();
        assertTrue(shows(records, "Fundamental Rights - Revision"));
    }
}
