/*
 * Checks MainActivity's navigation and purchase flow under Robolectric for one signed-in user.
 * openMain signs in user "1" and starts a fresh main screen before each test; each test then
 * clicks views, reads the next started intent and the latest toast or dialog, and checks the
 * "purchases" and "leads" the server keeps under its "main" data. Buying goes through nested
 * sheets: buy taps a course's Buy button and optionally a plan, and sheet returns the content of
 * whichever dialog opened last, so each sheet call must follow the click that opens that sheet. No
 * payment is made; onPaymentSuccess and onPaymentError are called directly.
 */
package buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornevo.core.activity.BottomMyCourseActivity;
import com.tornevo.core.activity.DoubtActivity;
import com.tornevo.core.activity.DownloadsActivity;
import com.tornevo.core.activity.EmiActivity;
import com.tornevo.core.activity.HelpActivity;
import com.tornevo.core.activity.MainActivity;
import com.tornevo.core.activity.MyPurchaseActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;

import fragments.HomeFragment;
import fragments.MyCourseFragment;
import fragments.WebViewFragment;
import fragments.ZoneFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import startpath.OnApp;

/**
 * On the main screen, for the same signed-in user in every test: the drawer, "more" and
 * bottom-navigation handlers, buying a course, coupon and EMI, and the payment-failed dialog.
 */
public class MainScreenTest extends OnApp {

    /**
     * The main screen that openMain builds before each test.
     */
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        signIn("1");
        // Clear-task and new-task flags start main as the only screen of a fresh task.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
        Host.settle();
    }

    @Test
    public void drawerAndMoreItemsOpenTheirScreens() throws Exception {
        // A purchase of course 102 for user 1 is recorded before My Courses opens, so the page
        // lists that course and not the unbought one.
        server.data("main").getAsJsonArray("purchases").add(JsonParser.parseString("{\"user_id\":\"1\",\"item_id\":\"102\",\"item_type\":\"1\"}"));
        BottomMyCourseActivity myCourses = Robolectric.buildActivity(BottomMyCourseActivity.class, tapDrawer(R.string.my_courses)).setup().get();
        Host.settle();
        assertNull(find(myCourses.getWindow().getDecorView(), "UPSC Prelims Foundation 2026"));
        tap(myCourses.getWindow().getDecorView(), "CSAT Crash Course");
        // The course screen is built from the intent the tap started, and its button reads "View
        // Course" because the course is bought.
        SliderCourseActivity course = Robolectric.buildActivity(SliderCourseActivity.class, started()).setup().get();
        Host.settle();
        assertEquals("102", course.getIntent().getStringExtra("id"));
        assertEquals("View Course", text(course.getWindow().getDecorView(), R.id.buyBtnText));
        Intent books = tapDrawer(R.string.my_books);
        assertEquals(MyPurchaseActivity.class.getName(), books.getComponent().getClassName());
        assertTrue(books.getBooleanExtra("Books", false));
        Intent downloads = tapDrawer(R.string.downloads);
        assertEquals(DownloadsActivity.class.getName(), downloads.getComponent().getClassName());
        assertEquals(0, downloads.getIntExtra("tab", -1));
        Intent doubts = tapDrawer(R.string.my_doubts);
        assertEquals(DoubtActivity.class.getName(), doubts.getComponent().getClassName());
        assertTrue(doubts.getBooleanExtra("isMyDoubt", false));
        Intent call = tapDrawer(R.string.call_us);
        // Call us opens the dialer with a tel: URI rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550100000", call.getDataString());
        // Privacy policy starts no activity; it replaces main's content with a WebViewFragment.
        assertNull(tapDrawer(R.string.privacy_policy));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof WebViewFragment);

        main.findViewById(R.id.navigation_more).performClick();
        // Pressing "more" shows the more panel, and choosing an item there opens its screen and
        // hides the panel again.
        assertEquals(View.VISIBLE, main.moreLayout.getVisibility());
        tap(main.moreLayout, main.getString(R.string.my_purchases));
        assertEquals(MyPurchaseActivity.class.getName(), startedScreen());
        assertEquals(View.GONE, main.moreLayout.getVisibility());
    }

    @Test
    public void bottomNavigationShowsItsFragments() {
        // Home comes last, so the test also checks going back to it from another tab.
        assertFragment(R.id.navigation_my_courses, MyCourseFragment.class);
        assertFragment(R.id.navigation_zone, ZoneFragment.class);
        assertFragment(R.id.navigation_home, HomeFragment.class);
    }

    @Test
    public void planUpSellAndCheckoutThenPaidPurchaseIsRecorded() throws Exception {
        // The "6 months" plan plus the magazine add-on makes the total 3498.
        View upSells = buy("101", "6 months");
        tap(upSells, "Current Affairs Magazine");
        assertEquals("Total Price : ₹ 3498", text(upSells, R.id.total_price));
        upSells.findViewById(R.id.buy_button).performClick();
        View checkout = sheet();
        assertEquals("₹ 3498", text(checkout, R.id.item_price));
        checkout.findViewById(R.id.pay_button).performClick();
        // The gateway is charged in paise: ₹3498 × 100 = 349800.
        assertEquals("349800", charged());

        // The success callback records the purchase with this transaction id, the amount in paise
        // and price plan 1.
        main.onPaymentSuccess("pay_T1001");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("1", purchase.get("user_id").getAsString());
        assertEquals("101", purchase.get("item_id").getAsString());
        assertEquals("pay_T1001", purchase.get("transaction_id").getAsString());
        assertEquals("349800", purchase.get("amount").getAsString());
        assertEquals("1", purchase.get("price_plan_id").getAsString());
        assertEquals("Transaction Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentErrorRecordsLeadAndShowsFailedDialog() throws Exception {
        // Course 102 is bought with no plan and the add-ons skipped, so ₹1999 is charged as
        // 199900.
        buy("102", null).findViewById(R.id.skip_button).performClick();
        sheet().findViewById(R.id.pay_button).performClick();
        assertEquals("199900", charged());

        // An error records a lead noted "Payment Gateway Error" instead of a purchase.
        main.onPaymentError(0, "Payment cancelled by user");
        Host.settle();
        // The failed dialog is checked only after the main looper has run 300 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        JsonObject lead = server.data("main").getAsJsonArray("leads").get(0).getAsJsonObject();
        assertEquals("1", lead.get("user_id").getAsString());
        assertEquals("102", lead.get("item_id").getAsString());
        assertEquals("Payment Gateway Error", lead.get("note").getAsString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PaymentFailedDialog && dialog.isShowing());
        assertEquals(0, server.data("main").getAsJsonArray("purchases").size());
    }

    @Test
    public void couponPricesTheCheckoutAndEmiOpensItsForm() throws Exception {
        View checkout = buy("104", null);
        // Course 104 offers EMI, so its checkout shows the EMI button.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.emi_button).getVisibility());
        applyCoupon(checkout, "NOPE10");
        assertEquals("Invalid coupon code", ShadowToast.getTextOfLatestToast());
        // An invalid code leaves the price at ₹2999.
        assertEquals("₹ 2999", text(checkout, R.id.item_price));
        applyCoupon(checkout, "WELCOME10");
        // 10% of 2999 is 299.9, and the shown price is ₹2699.
        assertEquals("₹ 2699", text(checkout, R.id.item_price));
        assertEquals("WELCOME10 applied: 10% off", text(checkout, R.id.coupon_status));

        checkout.findViewById(R.id.emi_button).performClick();
        Intent emi = started();
        assertEquals(EmiActivity.class.getName(), emi.getComponent().getClassName());
        assertEquals("104", emi.getStringExtra("itemId"));
        // The EMI form gets the undiscounted 2999, while paying charges the discounted 269900.
        assertEquals("2999", emi.getStringExtra("amount"));
        checkout.findViewById(R.id.pay_button).performClick();
        assertEquals("269900", charged());
    }

    @Test
    public void failedDialogOkClosesAndHelpShowsPaymentHelp() {
        main.showPaymentFailedDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK only closes the dialog; it starts no screen.
        dialog.findViewById(R.id.ok_button).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());

        main.showPaymentFailedDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ShadowDialog.getLatestDialog().findViewById(R.id.help_button).performClick();
        Intent help = started();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // Help opens HelpActivity, which shows the payment-failed help message.
        assertEquals(app.getString(R.string.help_payment_failed_message), text(helpActivity.findViewById(R.id.container), R.id.help_message));
    }

    /** Taps the drawer's item and returns the screen it started, if any. */
    private Intent tapDrawer(int item) {
        // The drawer item is found by its title text.
        tap(main.findViewById(R.id.nav_view), main.getString(item));
        return started();
    }

    /** Presses the bottom navigation's item: its fragment shows in content and the item is checked. */
    private void assertFragment(int item, Class<?> fragment) {
        main.findViewById(item).performClick();
        // Idling the main looper lets the fragment change commit before content is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.content).getClass());
        // The pressed item must also be the checked one in the bottom navigation.
        assertTrue(main.bottomNav.getMenu().findItem(item).isChecked());
    }

    /** Presses the course's Buy button on the home page (choosing the plan, if named); returns the sheet that opens. */
    private View buy(String courseId, String plan) throws Exception {
        // Each course's Buy button on the home page carries the course id as its tag.
        main.findViewById(R.id.content).findViewWithTag(courseId).performClick();
        if (plan != null) {
            // A named plan is chosen on the first sheet, which then opens the next one.
            tap(sheet(), plan);
        }
        return sheet();
    }

    /** Types the code on the coupon sheet opened from the checkout, and applies it. */
    private void applyCoupon(View checkout, String code) throws Exception {
        // The coupon sheet opens on top of the checkout; applying a code goes through the API,
        // hence the settle.
        checkout.findViewById(R.id.apply_coupon_layout).performClick();
        View couponSheet = sheet();
        ((EditText) couponSheet.findViewById(R.id.coupon_code)).setText(code);
        couponSheet.findViewById(R.id.apply_button).performClick();
        Host.settle();
    }

    /** The content of the sheet shown last, once laid out. */
    private static View sheet() {
        // Sheets open and lay out on the main looper, so it runs 100 ms ahead before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
