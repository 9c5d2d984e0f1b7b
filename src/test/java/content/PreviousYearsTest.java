/*
 * Follows previous-year paper sets from the list to their tests and through buying one. A set with
 * subjects opens the subject screen with type "previous", and a subject then opens a test list
 * limited to it. A set without subjects opens the test list directly with testid -1, shown without
 * tabs. Buying uses the shared coupon sheet: a payment error posts a lead, and a success stores a
 * purchase and finishes the screen. A success while the server is down must show a
 * PaymentFailedDialog.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.activity.PreviousYearsPaperActivity;
import com.tornevo.core.activity.TestSeriesSubjectActivity;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;


/** Previous-year papers, their subjects, and buying a set (coupon, payment, or the failure's lead). */
public class PreviousYearsTest extends Screens {

    @Test
    public void aSetWithSubjectsListsThemAndASetWithOneOpensItsTests() throws Exception {
        PreviousYearsPaperActivity papers = start(PreviousYearsPaperActivity.class, new Intent());
        assertTrue(shows(papers, "Previous Year"));
        tap(papers, "UPSC Prelims 2013-2023");
        Intent toSubjects = nextStarted();
        assertEquals("previous", toSubjects.getStringExtra("type"));
        TestSeriesSubjectActivity subjects = start(TestSeriesSubjectActivity.class, toSubjects);
        tap(subjects, "CSAT");
        Intent toTests = nextStarted();
        // testid travels as an int extra and subjectId as a string, so each must be read with its
        // own type.
        assertEquals(602, toTests.getIntExtra("testid", 0));
        assertEquals("72", toTests.getStringExtra("subjectId"));
        NewTestTitleActivity bySubject = start(NewTestTitleActivity.class, toTests);
        assertTrue(shows(bySubject, "Prelims 2023 CSAT"));
        assertTrue(!shows(bySubject, "Prelims 2023 GS I"));

        tap(papers, "State PSC Papers");
        Intent toOne = nextStarted();
        // The one-subject set sends testid -1 instead of a set id, and its test screen then shows
        // a single fragment without the tab layout.
        assertEquals(-1, toOne.getIntExtra("testid", 0));
        NewTestTitleActivity tests = start(NewTestTitleActivity.class, toOne);
        assertTrue(shows(tests, "State PSC 2022"));
        assertEquals(View.VISIBLE, tests.binding.fragmentContainer.getVisibility());
        assertEquals(View.GONE, tests.binding.tabLayout.getVisibility());
    }

    @Test
    public void buyingASetWithACouponRecordsItAndAFailedPaymentLeavesALead() throws Exception {
        PreviousYearsPaperActivity papers = start(PreviousYearsPaperActivity.class, new Intent().putExtra("title", "PYQ"));
        assertTrue(shows(papers, "PYQ"));
        tap(papers, "Buy now");
        // The set costs ₹ 449 after WELCOME10; the toast confirms the coupon, and the next started
        // activity belongs to Razorpay's checkout.
        assertEquals("₹ 449", TestSeriesTest.buyWithCoupon("WELCOME10"));
        assertEquals("WELCOME10 applied: 10% off", ShadowToast.getTextOfLatestToast());
        assertTrue(nextStarted().getComponent().getClassName().startsWith("com.razorpay"));

        papers.onPaymentError(0, "cancelled");
        settle();
        JsonArray leads = server.data("main").getAsJsonArray("leads");
        JsonObject lead = leads.get(leads.size() - 1).getAsJsonObject();
        assertEquals("602", lead.get("item_id").getAsString());
        // The lead's note is the fixed text "Payment Gateway Error", not the error's own message
        // "cancelled".
        assertEquals("Payment Gateway Error", lead.get("note").getAsString());

        papers.onPaymentSuccess("pay_G3");
        settle();
        JsonObject purchase = TestSeriesTest.lastPurchase(server);
        assertEquals("602", purchase.get("item_id").getAsString());
        assertEquals("2", purchase.get("item_type").getAsString());
        // The amount is 449 × 100 written as a double, hence "44900.0".
        assertEquals("44900.0", purchase.get("amount").getAsString());
        assertTrue(papers.isFinishing());
    }

    @Test
    public void aPaidSetThatCannotReachTheApiIsReportedAsFailed() throws Exception {
        PreviousYearsPaperActivity papers = start(PreviousYearsPaperActivity.class, new Intent());
        tap(papers, "Buy now");
        // The sheet is confirmed without a coupon while the server still answers; the server is
        // stopped only afterwards, so the purchase request sent on success has nothing to reach.
        ShadowDialog.getLatestDialog().findViewById(R.id.sheet_buy).performClick();
        settle();
        server.stop();
        papers.onPaymentSuccess("pay_G4");
        // This waits longer than settle, so the failing request has time to end before the dialog
        // is looked up.
        Host.settleFor(1500);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed instanceof PaymentFailedDialog && failed.isShowing());
    }
}
