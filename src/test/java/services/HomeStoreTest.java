/*
 * Tests the pen-drive course store: a coupon reprices one course, Buy opens an options dialog that
 * shows the amount, and the positive button starts Razorpay checkout. The test then calls the
 * activity's payment callbacks itself. Success should record a purchase and close the store.
 * Failure should record a lead and show PaymentFailedDialog with no purchase. open() builds and
 * settles a new store before each test, and row finds a course's row by its title.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.HomeStoreActivity;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/** The pen-drive store, a coupon, its purchase options and the purchase. */
public class HomeStoreTest extends Services {

    private HomeStoreActivity store;

    @Before
    public void open() throws Exception {
        store = Robolectric.buildActivity(HomeStoreActivity.class).setup().get();
        // Host.settle() lets the course list load before any row is searched.
        Host.settle();
    }

    @Test
    public void couponPricedCourseIsBoughtAndRecorded() throws Exception {
        assertEquals("Pen Drive Courses", ((TextView) store.findViewById(R.id.title)).getText().toString());
        View row = row("UPSC Prelims Pen Drive Course");
        ((EditText) row.findViewById(R.id.coupon_code)).setText("WELCOME10");
        row.findViewById(R.id.apply_coupon).performClick();
        Host.settle();
        assertEquals("Coupon applied successfully - WELCOME10 applied: 10% off", ((TextView) store.findViewById(R.id.coupon_status)).getText().toString());
        // The row is looked up again, not reused, so the price read is the one shown after the
        // coupon.
        row = row("UPSC Prelims Pen Drive Course");
        // The coupon takes 10% off, and the row then shows ₹ 5399.
        assertEquals("₹ 5399", ((TextView) row.findViewById(R.id.pen_drive_price)).getText().toString());

        row.findViewById(R.id.pen_drive_buy).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Amount to pay: ₹ 5399", ((TextView) options.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the Razorpay checkout activity. The looper must be idled
        // before the started intent can be read.
        options.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.razorpay.CheckoutActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        store.onPaymentSuccess("pay_S401");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("401", purchase.get("item_id").getAsString());
        assertEquals("2", purchase.get("item_type").getAsString());
        // The amount is recorded in the smallest currency unit: 5399 × 100 = 539900, stored as a
        // float string.
        assertEquals("539900.0", purchase.get("amount").getAsString());
        // After a successful purchase the store must finish.
        assertTrue(store.isFinishing());
    }

    @Test
    public void failedPaymentRecordsLeadAndShowsDialog() throws Exception {
        row("CSAT Pen Drive Course").findViewById(R.id.pen_drive_buy).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An error with code 0 should record a lead for course 402 with the gateway-error note.
        store.onPaymentError(0, "Payment cancelled by user");
        Host.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JsonObject lead = server.data("main").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("402", lead.get("item_id").getAsString());
        assertEquals("2", lead.get("item_type").getAsString());
        assertEquals("Payment Gateway Error", lead.get("note").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());
        // A failed payment must leave the purchases list empty.
        assertEquals(0, server.data("main").getAsJsonArray("purchases").size());
    }

    /** The store's row that shows the course's title. */
    private View row(String title) {
        // The title's parent is the row that holds the course's coupon, price and Buy views.
        return (View) Services.find(store.findViewById(R.id.pen_drive_list), title).getParent();
    }
}
