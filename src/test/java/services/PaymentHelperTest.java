package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import apistub.ApiServer;

import com.google.gson.JsonObject;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.core.utils.PaymentHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** H7: PaymentHelper as the Razorpay result listener of one order. */
@RunWith(RobolectricTestRunner.class)
public class PaymentHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ApiServer.startForApp();
        Host.prepare(app);
        Services.signIn(app);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void paidOrderIsRecordedAndAFailedOneLeavesALeadAndTheDialog() throws Exception {
        PaymentHelper helper = new PaymentHelper(app, "order_77");
        helper.itemId = 401;
        helper.itemType = 2;
        helper.onPaymentSuccess("pay_H1");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("401", purchase.get("item_id").getAsString());
        assertEquals("pay_H1", purchase.get("transaction_id").getAsString());
        assertEquals("Transaction Successful", ShadowToast.getTextOfLatestToast());

        helper.onPaymentSuccess("pay_H1");
        Host.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JsonObject lead = server.data("main").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("Purchase Table not Updated", lead.get("note").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());
    }
}
