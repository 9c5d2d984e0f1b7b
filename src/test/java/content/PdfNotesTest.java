/*
 * Covers the dynamic PDF-notes screen. Each category from the API becomes a tab, and tapping a
 * note opens its PDF. A priced note goes through the purchase sheet with a coupon. After the
 * sheet, a payment error must leave a lead for the note, and a payment success must store a
 * purchase at the discounted amount. A second test removes one of the two categories before the
 * screen starts and expects no tabs, only a visible fragment container with the notes.
 */
package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.PDFNotesDynamicActivity;

import org.junit.Test;


/** PDF notes by category, a coupon that lowers the price, and buying (or the failure's lead). */
public class PdfNotesTest extends Screens {

    @Test
    public void categoriesAreTabsAndANoteBoughtWithACouponIsRecordedAtTheLowerPrice() throws Exception {
        PDFNotesDynamicActivity notes = start(PDFNotesDynamicActivity.class, new Intent().putExtra("title", "GS notes"));
        assertTrue(shows(notes, "GS notes"));
        TabLayout tabs = (TabLayout) notes.binding.tabs;
        assertEquals(2, tabs.getTabCount());
        assertEquals("History", tabs.getTabAt(1).getText().toString());
        tap(notes, "Parliament Notes");
        assertEquals(server.baseUrl() + "media/parliament-notes.pdf", nextStarted().getDataString());

        tap(notes, "Fundamental Rights Notes");
        // With WELCOME10 the sheet shows ₹ 179, and the charge is 179 × 100 = 17900.
        assertEquals("₹ 179", TestSeriesTest.buyWithCoupon("WELCOME10"));
        assertEquals("Coupon applied successfully - WELCOME10 applied: 10% off", notes.couponText.getText().toString());
        assertEquals("17900", charged());

        notes.onPaymentError(0, "cancelled");
        settle();
        JsonArray leads = server.data("main").getAsJsonArray("leads");
        assertEquals("901", leads.get(leads.size() - 1).getAsJsonObject().get("item_id").getAsString());

        notes.onPaymentSuccess("pay_G2");
        settle();
        JsonObject purchase = TestSeriesTest.lastPurchase(server);
        assertEquals("901", purchase.get("item_id").getAsString());
        // Notes are stored with item_type "3", while test-series and previous-year purchases use
        // "2".
        assertEquals("3", purchase.get("item_type").getAsString());
        // The stored amount is the charged 17900 written as a double.
        assertEquals("17900.0", purchase.get("amount").getAsString());
    }

    @Test
    public void oneCategoryIsShownWithoutTabs() throws Exception {
        JsonArray categories = server.data("content").getAsJsonArray("dynamic_notes");
        // Removing index 1 leaves a single category; no title extra is given, so the heading must
        // read "PDF Notes".
        categories.remove(1);
        PDFNotesDynamicActivity notes = start(PDFNotesDynamicActivity.class, new Intent());
        assertTrue(shows(notes, "PDF Notes"));
        assertEquals(View.VISIBLE, ((View) notes.binding.fragmentContainer).getVisibility());
        assertEquals(0, ((TabLayout) notes.binding.tabs).getTabCount());
        assertTrue(shows(notes, "Fundamental Rights Notes"));
    }
}
