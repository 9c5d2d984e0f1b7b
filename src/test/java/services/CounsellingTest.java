/*
 * Tests the counselling offers screen, which lists offers and sells each one through a bottom
 * sheet that takes a coupon and starts a Razorpay payment. The test calls the activity's Razorpay
 * callbacks directly and reads what the fake server recorded under main, either a purchase or a
 * lead. A paid offer goes on to CounsellingWebViewActivity, and the test checks that its back and
 * close behaviour differ. open and buy are the shared steps: build and settle the list, then open
 * an offer's sheet.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.activity.CounsellingActivity;
import com.tornevo.core.activity.CounsellingWebViewActivity;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/** Counselling offers, their purchase through Razorpay (at a coupon's price), then the counselling page and its close icon. */
public class CounsellingTest extends Services {

    @Test
    public void paidOfferIsRecordedAndOpensItsCounsellingPageThatItsCloseIconCloses() throws Exception {
        CounsellingActivity screen = open();
        View sheet = buy(screen, "UPSC Strategy Session");
        ((EditText) sheet.findViewById(R.id.coupon_code)).setText("WELCOME10");
        sheet.findViewById(R.id.apply_coupon).performClick();
        Host.settle();
        // The coupon price is shown in rupees. The check after Pay expects the same price in the
        // smallest currency unit: 449 × 100 = 44900.
        assertEquals("₹ 449", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
        sheet.findViewById(R.id.pay_button).performClick();
        assertEquals("44900", charged());

        // The success callback is called by hand with a payment id. The purchase it records must
        // carry this offer's id, the id as transaction_id, and the charged amount 44900 as a float
        // string.
        screen.onPaymentSuccess("pay_C301");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("301", purchase.get("item_id").getAsString());
        assertEquals("2", purchase.get("item_type").getAsString());
        assertEquals("pay_C301", purchase.get("transaction_id").getAsString());
        assertEquals("44900.0", purchase.get("amount").getAsString());
        // After the purchase is recorded, the screen should start the counselling page. The intent
        // it started is taken and used to build that page.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CounsellingWebViewActivity.class.getName(), page.getComponent().getClassName());
        CounsellingWebViewActivity web = Robolectric.buildActivity(CounsellingWebViewActivity.class, page).setup().get();
        assertEquals("https://counselling.example/upsc-strategy", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back on the web page must not close it. Only the toolbar's navigation icon closes the
        // page.
        web.onBackPressed();
        assertFalse(web.isFinishing());
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        // The close icon is found as whichever ImageButton the toolbar holds, since it has no id
        // of its own here.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(web.isFinishing());
    }

    @Test
    public void failedPaymentShowsDialogAndAnEmptyListSaysSo() throws Exception {
        CounsellingActivity screen = open();
        buy(screen, "Optional Subject Guidance").findViewById(R.id.pay_button).performClick();
        // A payment error with code 0 should leave a lead for offer 302 with the note "Payment
        // Gateway Error", and no purchase.
        screen.onPaymentError(0, "Payment cancelled by user");
        Host.settle();
        // The 300 ms of looper time lets the failure dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JsonObject lead = server.data("main").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("302", lead.get("item_id").getAsString());
        assertEquals("Payment Gateway Error", lead.get("note").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());

        // Swapping in an empty counselling array and opening a fresh screen should show the
        // no-data layout with its message and hide the list.
        server.data("services").add("counselling", new JsonArray());
        CounsellingActivity empty = open();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_data_layout).getVisibility());
        assertTrue(Services.find(empty.findViewById(R.id.no_data_layout), app.getString(R.string.no_counselling_data)) != null);
        assertEquals(View.GONE, empty.findViewById(R.id.counselling_recycler).getVisibility());
    }

    private CounsellingActivity open() throws Exception {
        // Each call builds a new screen. Host.settle() then lets the offer list load before the
        // caller searches it.
        CounsellingActivity screen = Robolectric.buildActivity(CounsellingActivity.class).setup().get();
        Host.settle();
        return screen;
    }

    /** Presses Buy on the offer with the title; returns the payment sheet that opens. */
    private static View buy(CounsellingActivity screen, String title) {
        // The title text is found inside the list. Its parent is the offer's row, which holds the
        // Buy button for that offer.
        View row = Services.find(screen.findViewById(R.id.counselling_recycler), title);
        ((View) row.getParent()).findViewById(R.id.counselling_buy).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog && sheet.isShowing());
        // The dialog itself is not a View. The sheet's root view is reached through a view inside
        // it, so that callers can look up the coupon, price and pay views.
        return sheet.findViewById(R.id.payment_title).getRootView();
    }
}
