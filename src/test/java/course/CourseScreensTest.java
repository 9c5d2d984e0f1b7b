/*
 * Drives each course screen through Robolectric against the base class's API server, checking what
 * it lists, shows, stores on the server and asks the payment checkout to charge. User id 1 is
 * signed in before every test, so stored requests and purchases carry that id. Screens are built
 * by open, and dialogs and bottom sheets are read back by sheet, which always returns the newest
 * one shown, so the order of clicks decides which sheet a helper sees. Prices shown on sheets are
 * rupee figures, while the charged amounts are a hundred times larger.
 */
package course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import b3.UserSession;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tornevo.core.activity.BharatXWebViewActivity;
import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.activity.CourseActivity;
import com.tornevo.core.activity.CourseDetailActivity;
import com.tornevo.core.activity.EmiActivity;
import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.activity.FitAppSliderCourseActivity;
import com.tornevo.core.activity.GoogleDriveCourseActivity;
import com.tornevo.core.activity.SliderCourseActivity;
import com.tornevo.core.activity.SplashActivity;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;

import java.time.Duration;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import start.Host;
import startpath.OnApp;

/** D1 browse courses, D2 the course pages, D3 demo requests and BharatX, D4 the Google-Drive page, H4 EMI requests; each charges what its sheet shows. */
public class CourseScreensTest extends OnApp {

    @Before
    public void signInUser() {
        // Runs before every test, so the user_id of "1" checked on stored demo requests comes from
        // here.
        new UserSession(app).setUserId("1");
    }

    @Test
    public void courseScreenPicksItsListByExtrasAndOpensDetail() throws Exception {
        // The category extra alone picks the list: "UPSC Civil Services" gives five rows.
        CourseActivity byCategory = open(CourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        assertEquals(5, ((ViewGroup) byCategory.findViewById(R.id.course_list)).getChildCount());

        // Passing class 12 as an int extra narrows the list to a single row.
        CourseActivity byClass = open(CourseActivity.class, i -> i.putExtra("class", 12));
        ViewGroup list = byClass.findViewById(R.id.course_list);
        assertEquals(1, list.getChildCount());
        // Clicking the row shows the course detail inside the same window, so the name is read
        // from byClass and not from a newly started activity.
        list.getChildAt(0).performClick();
        Host.settle();
        assertEquals("SSC CGL Complete Course", text(byClass.getWindow().getDecorView(), R.id.course_detail_name));

        // With no extras the categorized screen lists six courses, one more than the UPSC
        // category.
        CategorizedCourseActivity all = open(CategorizedCourseActivity.class, i -> { });
        assertEquals(6, ((ViewGroup) all.findViewById(R.id.course_list)).getChildCount());
    }

    @Test
    public void deepLinkedCourseOpensItsDetailAndBackRestartsTheApp() throws Exception {
        // The deep-linked course id is read from the IS_DEEP_LINK preferences, so it must be
        // written before the screen is built; id 101 is expected to show the Prelims foundation
        // course.
        app.getSharedPreferences("IS_DEEP_LINK", 0).edit().putString("course", "101").apply();
        CourseActivity screen = open(CourseActivity.class, i -> i.putExtra("isdeeplink", true));
        assertEquals("UPSC Prelims Foundation 2026", text(screen.getWindow().getDecorView(), R.id.course_detail_name));
        // Back from a deep-linked detail starts SplashActivity instead of only closing the detail.
        screen.onBackPressed();
        assertEquals(SplashActivity.class.getName(), started().getComponent().getClassName());

        ExampurStyleCourseActivity running = open(ExampurStyleCourseActivity.class, i -> { });
        // For a screen that is already running, the id is stored first and a new intent then
        // arrives through onNewIntent.
        app.getSharedPreferences("IS_DEEP_LINK", 0).edit().putString("course", "102").apply();
        running.onNewIntent(new Intent().putExtra("isdeeplink", true));
        Host.settle();
        // The running screen starts CourseDetailActivity; the test builds that activity from the
        // intent the screen started, to check that it shows course 102.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, started()).setup().get();
        Host.settle();
        assertEquals("CSAT Crash Course", text(detail.getWindow().getDecorView(), R.id.course_detail_name));
    }

    @Test
    public void coursePagesShowTheCourseAndTheirEmiButtonsOpenTheEmiForm() throws Exception {
        // Course 104 is the 8999 course that the later EMI and coupon tests also use.
        FitAppSliderCourseActivity page = open(FitAppSliderCourseActivity.class, i -> i.putExtra("id", "104"));
        View root = page.getWindow().getDecorView();
        assertEquals("Mains Answer Writing", text(root, R.id.name));
        assertEquals("8999", text(root, R.id.price));
        // Exactly one strikethrough span must cover the first five characters of the MRP text.
        assertEquals(1, ((Spanned) ((TextView) root.findViewById(R.id.mrp)).getText()).getSpans(0, 5, StrikethroughSpan.class).length);
        assertEquals("(25% off)", text(root, R.id.discount_range));
        // Feature 2 of this course is shown and feature 3 stays hidden, so the number of visible
        // feature rows follows the course data.
        assertEquals(View.VISIBLE, root.findViewById(R.id.feature_2).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.feature_3).getVisibility());

        // Buy opens a sheet, and its EMI button starts EmiActivity with the course id passed as
        // itemId.
        root.findViewById(R.id.buy_course).performClick();
        sheet().findViewById(R.id.emi_button).performClick();
        Intent emi = started();
        assertEquals(EmiActivity.class.getName(), emi.getComponent().getClassName());
        assertEquals("104", emi.getStringExtra("itemId"));

        FitAppSliderCourseActivity withDemo = open(FitAppSliderCourseActivity.class, i -> i.putExtra("id", "102"));
        // Course 102 has a demo video, which the page loads into its player as the current media
        // item.
        assertEquals("https://media.futureias.example/courses/102/demo.mp4", withDemo.player.getCurrentMediaItem().playbackProperties.uri.toString());
        SliderCourseActivity slider = open(SliderCourseActivity.class, i -> i.putExtra("id", "101"));
        // On the slider page the installment button goes straight to the EMI form without a sheet.
        slider.findViewById(R.id.course_installment).performClick();
        assertEquals("101", started().getStringExtra("itemId"));
    }

    @Test
    public void demoRequestsAreStoredAndAnEmptyNumberIsRefused() throws Exception {
        ExampurStyleCourseActivity tabs = open(ExampurStyleCourseActivity.class, i -> { });
        // The request-demo tab opens a dialog, and the same dialog is submitted twice below.
        tabs.findViewById(R.id.course_tab_request_demo).performClick();
        EditText number = ShadowDialog.getLatestDialog().findViewById(R.id.number);
        // Submitting with an empty number sets a field error, and nothing may be stored, as the
        // count of two below shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_request).performClick();
        Host.settle();
        assertEquals("Enter your phone number", String.valueOf(number.getError()));
        number.setText("9876543210");
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_request).performClick();
        Host.settle();

        // The Google-Drive screen has its own request-demo button and dialog, sending a second
        // request.
        GoogleDriveCourseActivity drive = open(GoogleDriveCourseActivity.class, i -> { });
        drive.findViewById(R.id.course_list_request_demo).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.number)).setText("9123456780");
        dialog.findViewById(R.id.submit_request).performClick();
        Host.settle();
        // Both requests land in the course data's demo_requests in the order they were sent; the
        // refused submit added none.
        JsonArray requests = server.data("course").getAsJsonArray("demo_requests");
        assertEquals(2, requests.size());
        assertEquals("9876543210", requests.get(0).getAsJsonObject().get("phone").getAsString());
        assertEquals("9123456780", requests.get(1).getAsJsonObject().get("phone").getAsString());
        assertEquals("1", requests.get(1).getAsJsonObject().get("user_id").getAsString());
    }

    @Test
    public void bharatXPayLaterKeepsItsTransactionAndOpensItsPage() throws Exception {
        // The first SSC CGL row opens its detail, whose pay-later button asks the server for a
        // BharatX transaction.
        CourseActivity screen = open(CourseActivity.class, i -> i.putExtra("category", "SSC CGL"));
        ((ViewGroup) screen.findViewById(R.id.course_list)).getChildAt(0).performClick();
        Host.settle();
        screen.findViewById(R.id.course_detail_pay_later).performClick();
        Host.settle();
        Intent page = started();
        assertEquals(BharatXWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page opened is the checkout URL returned with that transaction.
        assertEquals("https://pay.bharatx.example/checkout/BX1", page.getStringExtra("url"));
        // The transaction is kept as JSON in the session preferences under
        // BHARATX_TRANSACTION_MODEL; only its transaction_id is checked.
        assertTrue(new UserSession(app).preferences.getString("BHARATX_TRANSACTION_MODEL", "").contains("\"transaction_id\":\"BX1\""));
    }

    @Test
    public void googleDriveCoursePurchaseIsRecorded() throws Exception {
        GoogleDriveCourseActivity drive = open(GoogleDriveCourseActivity.class, i -> { });
        ((ViewGroup) drive.findViewById(R.id.course_list)).getChildAt(1).findViewById(R.id.course_buy_button).performClick();
        // The buy button on the second row goes straight to the payment checkout.
        assertEquals("com.razorpay.CheckoutActivity", started().getComponent().getClassName());

        // The checkout's result is delivered by calling onPaymentSuccess directly with a payment
        // id.
        drive.onPaymentSuccess("pay_GD1");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("102", purchase.get("item_id").getAsString());
        assertEquals("pay_GD1", purchase.get("transaction_id").getAsString());
        // This screen records 199900 for course 102 as a plain integer string, unlike the
        // "449800.0" style amounts recorded by the screens below.
        assertEquals("199900", purchase.get("amount").getAsString());
        assertEquals("Transaction Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emiRequestFromTheCheckoutIsStoredOnlyWithATenDigitPhone() throws Exception {
        CourseActivity screen = open(CourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        ((ViewGroup) screen.findViewById(R.id.course_list)).getChildAt(3).findViewById(R.id.course_buy_button).performClick();
        // The fourth UPSC row is course 104, so the EMI form it starts carries item 104.
        sheet().findViewById(R.id.emi_button).performClick();
        // The form is built from the intent the EMI button started, so it receives the itemId
        // extra.
        EmiActivity form = Robolectric.buildActivity(EmiActivity.class, started()).setup().get();
        ((EditText) form.findViewById(R.id.userName)).setText("Aditi Sharma");
        ((EditText) form.findViewById(R.id.userEmail)).setText("aditi@example.com");
        ((EditText) form.findViewById(R.id.userPhone)).setText("98765");
        // A five-digit phone is refused, and emi_requests stays empty.
        form.findViewById(R.id.emi_button).performClick();
        Host.settle();
        assertEquals(0, server.data("course").getAsJsonArray("emi_requests").size());

        ((EditText) form.findViewById(R.id.userPhone)).setText("9876543210");
        // The same form is resubmitted with ten digits; this time it stores the request and
        // finishes.
        form.findViewById(R.id.emi_button).performClick();
        Host.settle();
        JsonObject request = server.data("course").getAsJsonArray("emi_requests").get(0).getAsJsonObject();
        assertEquals("104", request.get("item_id").getAsString());
        assertEquals("9876543210", request.get("phone").getAsString());
        assertTrue(form.isFinishing());
    }

    @Test
    public void courseListsChargeThePlanWithItsUpSellsAndTheCouponPrice() throws Exception {
        // Buying walks through three sheets in order: plans, then up-sells, then checkout; each
        // sheet() call reads the newest one.
        CourseActivity screen = open(CourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        ((ViewGroup) screen.findViewById(R.id.course_list)).getChildAt(0).performClick();
        Host.settle();
        screen.findViewById(R.id.course_detail_buy).performClick();
        Host.settle();
        tap(sheet(), "6 months");
        View upSells = sheet();
        tap(upSells, "Answer Writing Programme");
        // Picking the 6-month plan and adding the Answer Writing Programme gives a total of 4498.
        assertEquals("Total Price : ₹ 4498", text(upSells, R.id.total_price));
        upSells.findViewById(R.id.buy_button).performClick();
        // The checkout charges 449800, which is 4498 times 100.
        assertEquals("449800", pay(sheet(), "₹ 4498"));
        screen.onPaymentSuccess("pay_D1");
        Host.settle();
        // The purchase records the charge in paise as a decimal string.
        assertEquals("449800.0", server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject().get("amount").getAsString());

        // In the categorized list the fourth UPSC row is the 8999 course.
        CategorizedCourseActivity list = open(CategorizedCourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        ((ViewGroup) list.findViewById(R.id.course_list)).getChildAt(3).findViewById(R.id.course_buy_button).performClick();
        Host.settle();
        // The checkout view is kept because the coupon sheet opens over it, and afterwards the
        // price is read from this same view.
        View checkout = sheet();
        checkout.findViewById(R.id.apply_coupon_layout).performClick();
        View couponSheet = sheet();
        ((EditText) couponSheet.findViewById(R.id.coupon_code)).setText("WELCOME10");
        couponSheet.findViewById(R.id.apply_button).performClick();
        Host.settle();
        // WELCOME10 brings 8999 down to 8099 on the checkout already shown, so that view must
        // update in place.
        assertEquals("809900", pay(checkout, "₹ 8099"));
    }

    @Test
    public void aBookAddOnOpensTheScreensOwnCheckoutWithTheBook() throws Exception {
        CourseActivity screen = open(CourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        ((ViewGroup) screen.findViewById(R.id.course_list)).getChildAt(2).findViewById(R.id.course_buy_button).performClick();
        Host.settle();
        addBook(screen);
        // With the book added the checkout shows 3098, which is charged as 309800.
        assertEquals("309800", pay(sheet(), "₹ 3098"));

        FitAppSliderCourseActivity page = open(FitAppSliderCourseActivity.class, i -> i.putExtra("id", "103"));
        page.findViewById(R.id.buy_course).performClick();
        addBook(page);
        // After the delivery form the page's main layout is visible again behind the checkout.
        assertEquals(View.VISIBLE, page.mainLayout.getVisibility());
        assertEquals("309800", pay(sheet(), "₹ 3098"));
        page.onPaymentSuccess("pay_D2");
        Host.settle();
        JsonObject purchase = server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject();
        assertEquals("309800.0", purchase.get("amount").getAsString());
        // The purchase records the book as "1" next to the amount including the book.
        assertEquals("1", purchase.get("book").getAsString());
    }

    @Test
    public void coursePagesChargeTheCouponAndFreePricesTheirSheetsShowAgain() throws Exception {
        FitAppSliderCourseActivity fitApp = open(FitAppSliderCourseActivity.class, i -> i.putExtra("id", "104"));
        fitApp.findViewById(R.id.buy_course).performClick();
        // On a course page the coupon dialog closes the checkout sheet, so Buy is tapped again to
        // see the discounted price.
        couponOnThePage(sheet(), "WELCOME10");
        fitApp.findViewById(R.id.buy_course).performClick();
        // The same WELCOME10 gives 8099 here as in the course list.
        assertEquals("809900", pay(sheet(), "₹ 8099"));

        SliderCourseActivity slider = open(SliderCourseActivity.class, i -> i.putExtra("id", "102"));
        slider.findViewById(R.id.buy_course).performClick();
        // The slider page's first sheet needs its add button before the checkout with the coupon
        // appears, and this is repeated after the coupon.
        sheet().findViewById(R.id.add_button).performClick();
        couponOnThePage(sheet(), "WELCOME10");
        slider.findViewById(R.id.buy_course).performClick();
        sheet().findViewById(R.id.add_button).performClick();
        // The slider's pay button goes through an OTP dialog before charging 2248.
        assertEquals("224800", payAfterOtp(sheet(), "₹ 2248"));

        SliderCourseActivity free = open(SliderCourseActivity.class, i -> i.putExtra("id", "105"));
        // Course 105 is free: its free button leads to a checkout showing ₹ 0 and a charge of 0.
        free.findViewById(R.id.free).performClick();
        assertEquals("0", payAfterOtp(sheet(), "₹ 0"));
        free.onPaymentSuccess("pay_D3");
        Host.settle();
        // Even a free course records a purchase, with amount "0.0".
        assertEquals("0.0", server.data("main").getAsJsonArray("purchases").get(0).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void aFreeCoursePageOffersOnlyFreeAccessAndBackFirstLeavesFullscreen() throws Exception {
        SliderCourseActivity free = open(SliderCourseActivity.class, i -> i.putExtra("id", "105"));
        // A free course page offers only the free button; the buy button is hidden.
        assertEquals(View.VISIBLE, free.findViewById(R.id.free).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.buy_course).getVisibility());

        free.fullscreenIcon.performClick();
        // The first back press only leaves fullscreen and keeps the screen open; the second one
        // finishes it.
        free.onBackPressed();
        assertFalse(free.isFullscreen);
        assertFalse(free.isFinishing());
        free.onBackPressed();
        assertTrue(free.isFinishing());
    }

    @Test
    public void theFitAppPageChargesItsUpSellsAndItsOtpSubmitClosesTheCheck() throws Exception {
        FitAppSliderCourseActivity page = open(FitAppSliderCourseActivity.class, i -> i.putExtra("id", "101"));
        page.findViewById(R.id.buy_course).performClick();
        View upSells = sheet();
        tap(upSells, "Answer Writing Programme");
        // Course 101 with the Answer Writing Programme comes to 6498.
        assertEquals("Total Price : ₹ 6498", text(upSells, R.id.total_price));
        upSells.findViewById(R.id.buy_button).performClick();
        assertEquals("649800", pay(sheet(), "₹ 6498"));

        // The OTP dialog is opened directly; its submit closes it, and the last charge stays
        // 649800.
        page.showOtpDialog();
        Dialog otp = ShadowDialog.getLatestDialog();
        otp.findViewById(R.id.otp_submit).performClick();
        assertFalse(otp.isShowing());
        assertEquals("649800", charged());
    }

    @Test
    public void aPurchaseThatCannotReachTheApiIsReportedAsFailed() throws Exception {
        CategorizedCourseActivity list = open(CategorizedCourseActivity.class, i -> i.putExtra("category", "UPSC Civil Services"));
        ((ViewGroup) list.findViewById(R.id.course_list)).getChildAt(3).findViewById(R.id.course_buy_button).performClick();
        Host.settle();
        assertEquals("899900", pay(sheet(), "₹ 8999"));
        // Stopping the server makes recording the purchase fail after payment.
        server.stop();
        list.onPaymentSuccess("pay_D4");
        // A longer settle gives the failing request time to end before the dialog is checked.
        Host.settleFor(1500);
        Dialog failed = ShadowDialog.getLatestDialog();
        // The failure is shown as a PaymentFailedDialog, not as a toast.
        assertTrue(failed instanceof PaymentFailedDialog && failed.isShowing());
    }

    /** Checks the checkout sheet's price and pays; returns the amount Razorpay is asked for. */
    private String pay(View checkout, String price) {
        assertEquals(price, text(checkout, R.id.item_price));
        checkout.findViewById(R.id.pay_button).performClick();
        return charged();
    }

    /** pay, on a course page whose pay button asks for the OTP first. */
    private String payAfterOtp(View checkout, String price) {
        assertEquals(price, text(checkout, R.id.item_price));
        checkout.findViewById(R.id.pay_button).performClick();
        // The OTP dialog appears after a short delay, so the looper is advanced before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ShadowDialog.getLatestDialog().findViewById(R.id.otp_submit).performClick();
        return charged();
    }

    /** Applies the code in a course page's coupon dialog, which closes the checkout sheet. */
    private static void couponOnThePage(View checkout, String code) throws Exception {
        checkout.findViewById(R.id.apply_coupon_layout).performClick();
        // The coupon dialog also shows after a delay, so it must be idled into view before its
        // fields are filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_code_input)).setText(code);
        dialog.findViewById(R.id.apply_coupon_button).performClick();
        Host.settle();
    }

    /** Adds the offered book and fills its delivery form, then Proceed. */
    private static void addBook(Activity screen) {
        sheet().findViewById(R.id.add_button).performClick();
        // Idling after the add button lets the delivery form's fields exist in the screen before
        // they are filled.
        shadowOf(Looper.getMainLooper()).idle();
        // All six delivery fields get the same text; only their being filled matters here.
        for (int field : new int[]{R.id.book_order_name, R.id.book_order_phone, R.id.book_order_address, R.id.book_order_city, R.id.book_order_state, R.id.book_order_pincode}) {
            ((EditText) screen.findViewById(field)).setText("Aditi Sharma");
        }
        screen.findViewById(R.id.book_order_proceed).performClick();
        // Proceed may post its next sheet, so the looper is idled before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the screen through setup to the resumed state with the given extras, then settles so
     * server responses reach the views before any assertion.
     */
    private <T extends Activity> T open(Class<T> screen, Consumer<Intent> extras) throws Exception {
        Intent intent = new Intent(app, screen);
        extras.accept(intent);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Host.settle();
        return activity;
    }

    /** The content of the sheet shown last. */
    private static View sheet() {
        // Sheets are shown after a short post, so idling 100 ms makes the newest one the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
