/*
 * Tests the four-step eligibility calculator and the result list that the API returns. Each step
 * checks its input and reveals the next layout. The progress bar stands at 50 after the
 * qualification, 75 once a date of birth is entered, and 100 when the calculation runs. The
 * calculation starts EligibilityCalculatorResultActivity, and the test checks the remark shown for
 * each exam.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tornevo.core.activity.EligibilityCalculatorActivity;
import com.tornevo.core.activity.EligibilityCalculatorResultActivity;
import com.tornevo.future_ias.R;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** The eligibility calculator's four steps, then the exams the API finds the user eligible for. */
public class EligibilityTest extends Services {

    @Test
    public void fourStepsGiveTheEligibleExamsAndAMissingStateIsAskedFor() throws Exception {
        EligibilityCalculatorActivity form = Robolectric.buildActivity(EligibilityCalculatorActivity.class).setup().get();
        // With no state entered, Next must show the toast and keep the second step hidden.
        form.fiNextButton.performClick();
        assertEquals(app.getString(R.string.please_select_your_state), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.secondLayout.getVisibility());

        form.stateInput.setText("Maharashtra");
        form.fiNextButton.performClick();
        Services.find(form.secondLayout, app.getString(R.string.qualification_graduate)).performClick();
        assertEquals(50, form.progressBar.getProgress());
        // The one second of looper time lets the third step appear before its date field is
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A birth date exactly 30 years back, in dd/MM/yyyy form, makes the user's age 30. That
        // age drives both remarks checked below.
        form.dobInput.setText(LocalDate.now().minusYears(30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        assertEquals("75%", form.percentageText.getText().toString());
        form.tNextButton.performClick();
        Services.find(form.fourthLayout, "1").performClick();
        form.calculateButton.performClick();
        assertEquals(100, form.progressBar.getProgress());

        Intent result = shadowOf(app).getNextStartedActivity();
        EligibilityCalculatorResultActivity list = Robolectric.buildActivity(EligibilityCalculatorResultActivity.class, result).setup().get();
        Host.settle();
        assertEquals("Eligible: 5 attempts left", remark(list, "UPSC Civil Services"));
        // Age 30 is above this exam's limit of 18 to 27, so the remark gives the limit and the
        // user's age.
        assertEquals("Not eligible: the age limit is 18 to 27 years (you are 30)", remark(list, "SSC CHSL"));
    }

    /** The remark the result list shows beside the exam. */
    private static String remark(EligibilityCalculatorResultActivity list, String exam) {
        // The exam name is found in the list, and the remark is its sibling under the same row.
        View name = Services.find(list.eligibilityListRecycler, exam);
        assertNotNull(exam, name);
        return ((TextView) ((View) name.getParent()).findViewById(R.id.remark)).getText().toString();
    }
}
