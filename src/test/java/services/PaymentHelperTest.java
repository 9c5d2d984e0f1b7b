/*
 * Tests PaymentHelper on its own, as the listener for one Razorpay order. The caller sets the item
 * id and type, then delivers results. The first success with a payment id records a purchase and
 * shows a success toast. A second success with the same id is expected to record the lead note
 * "Purchase Table not Updated" and to show PaymentFailedDialog.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.core.utils.PaymentHelper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** PaymentHelper as the Razorpay result listener of one order. */
public class PaymentHelperTest extends Services {

    @Test
    public void paidOrderIsRecordedAndAFailedOneLeavesALeadAndTheDialog() throws Exception {
        PaymentHelper helper = new PaymentHelper(app, "order_77");
        // The helper reads the item from these fields, so they must be set before any payment
        // result arrives.
        helper.itemId = 401;
        helper.itemType = 2;
        helper.onPaymentSuccess("pay_H1");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("401", purchase.get("item_id").getAsString());
        assertEquals("pay_H1", purchase.get("transaction_id").getAsString());
        assertEquals("Transaction Successful", ShadowToast.getTextOfLatestToast());

        // The same payment id is sent again. This time the purchase is not recorded, and the
        // failure path runs instead.
        helper.onPaymentSuccess("pay_H1");
        Host.settle();
        // The 300 ms of looper time lets the failure dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JsonObject lead = server.data("main").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("Purchase Table not Updated", lead.get("note").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());
    }
}
