/*
 * Walks test series from a notification's screen and from the full list into a series' tabbed
 * screen, then buys a test through the coupon sheet. buyWithCoupon and lastPurchase are shared
 * with the notes and previous-year tests. The first drives whichever purchase sheet opened last,
 * and the second reads the newest purchase in the server's data. A free test opens TestActivity,
 * and a paid one opens the sheet; payment success stores a purchase for the signed-in user and
 * finishes the screen. A last test opens one subject's tests and checks that the subject id
 * reaches the tab's fragment.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.tornevo.core.activity.NewTestTitleActivity;
import com.tornevo.core.activity.SliderTestSeriesActivity;
import com.tornevo.core.activity.TestActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.future_ias.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiServer;

/** The test series (all, or a notification's one) to a series' tabs, and buying the series with a coupon. */
public class TestSeriesTest extends Screens {

    /** Types the coupon into the open purchase sheet, applies it, and buys; returns the sheet's price line before Buy. */
    static String buyWithCoupon(String coupon) throws Exception {
        // The sheet must already be the latest dialog, so a caller taps Buy or a paid item before
        // calling this.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.coupon_edit)).setText(coupon);
        sheet.findViewById(R.id.coupon_apply).performClick();
        // The coupon is checked through the API, so settle lets its answer update the price before
        // the price is read.
        settle();
        String price = ((TextView) sheet.findViewById(R.id.sheet_price)).getText().toString();
        // Buy is pressed only after the price is captured, and its own settle lets the checkout
        // start.
        sheet.findViewById(R.id.sheet_buy).performClick();
        settle();
        return price;
    }

    /** The purchase the stand-in stored last. */
    static JsonObject lastPurchase(ApiServer server) {
        com.google.gson.JsonArray purchases = server.data("main").getAsJsonArray("purchases");
        // The newest purchase is the last element; with an empty array this get throws.
        return purchases.get(purchases.size() - 1).getAsJsonObject();
    }

    @Test
    public void seriesTabsListTheirItemsAndBuyingTheSeriesRecordsIt() throws Exception {
        // Type "2" with id "602" opens that single series, so the 2024 series must not show.
        SliderTestSeriesActivity notified = start(SliderTestSeriesActivity.class, new Intent().putExtra("type", "2").putExtra("id", "602"));
        assertTrue(shows(notified, "UPSC Prelims 2013-2023"));
        assertFalse(shows(notified, "Prelims Test Series 2024"));
        // With isPaid "0" the list shows the 2024 series but leaves out set 602.
        TestSeriesActivity list = start(TestSeriesActivity.class, new Intent().putExtra("isPaid", "0"));
        assertFalse(shows(list, "UPSC Prelims 2013-2023"));
        tap(list, "Prelims Test Series 2024");
        NewTestTitleActivity screen = start(NewTestTitleActivity.class, nextStarted());
        assertEquals(601, screen.getIntent().getIntExtra("testid", -1));
        assertTrue(shows(screen, "Prelims Test Series 2024"));
        // The series has three tabs, and the second is titled PDFs.
        assertEquals(3, screen.binding.tabLayout.getTabCount());
        assertEquals("PDFs", screen.binding.tabLayout.getTabAt(1).getText().toString());
        assertTrue(shows(screen, "Full Length Test 2"));

        tap(screen, "Full Length Test 1");
        Intent test = nextStarted();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Full Length Test 1", test.getStringExtra("title"));

        tap(screen, "Full Length Test 2");
        // ₹ 899 after the coupon becomes a charge of 89900 and is stored below as the double
        // 89900.0.
        assertEquals("₹ 899", buyWithCoupon("WELCOME10"));
        assertEquals("89900", charged());
        screen.onPaymentSuccess("pay_G1");
        settle();
        JsonObject purchase = lastPurchase(server);
        assertEquals("601", purchase.get("item_id").getAsString());
        assertEquals("2", purchase.get("item_type").getAsString());
        assertEquals("89900.0", purchase.get("amount").getAsString());
        assertEquals(Screens.USER, purchase.get("user_id").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSubjectWithOnlyTestsShowsItsOneTabWithTheSubject() throws Exception {
        // testid is put as an int to match the int read of the earlier flows; subjectId stays a
        // string.
        NewTestTitleActivity screen = start(NewTestTitleActivity.class, new Intent().putExtra("testid", 602).putExtra("subjectId", "71"));
        assertTrue(shows(screen, "Prelims 2023 GS I"));
        Fragment tab = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // requireArguments throws when the fragment has no arguments, so this also checks that
        // arguments were set.
        assertEquals("71", tab.requireArguments().getString("subjectId"));
    }
}
