package base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import a3.RetrofitClient;

import b3.UserSession;

import com.razorpay.Checkout;
import com.tornevo.core.activity.EmiActivity;
import com.tornevo.core.activity.SignInActivity;
import com.tornevo.core.activity.TestSeriesActivity;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import config.AppConfig;

import databinding.PaymentsBottomSheetBinding;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import y2.CounsellingListListener;

/**
 * The base of the app's screens. Screens are secure (no screenshots) while AppConfig.secureScreen
 * is set.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /** Shows a message with a title and an OK button; the type is the screen's own kind of message. */
    public void showDialog(String title, String message, int type) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The app's preferences file (UserSession.PREFERENCES), ready before onCreate. */
    public SharedPreferences sharedPreferences;

    private ProgressDialog pleaseWaitDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        sharedPreferences = newBase.getSharedPreferences(UserSession.PREFERENCES, MODE_PRIVATE);
    }

    /** Revokes the app's Facebook permissions; screens with Facebook sign-in override this. */
    public void revokeFacebookPermissions() {
    }

    /** Turns the screen to landscape (a player's fullscreen). */
    public void setLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns the screen back to portrait. */
    public void setPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Lets the user touch the screen again, or not. */
    public void setEnabledState(boolean enabled) {
        if (enabled) {
            applyEnabledState();
        } else {
            applyDisabledState();
        }
    }

    public void applyEnabledState() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public void applyDisabledState() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** A plain alert with an OK button; icon is a drawable id, or 0 for none. */
    public void showAlertDialog(String title, String message, int icon) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        builder.show();
    }

    /** Shows a "please wait" progress dialog until dismissPleaseWaitDialog. */
    public void showPleaseWaitDialog() {
        if (pleaseWaitDialog == null) {
            pleaseWaitDialog = new ProgressDialog(this);
            pleaseWaitDialog.setMessage(getString(R.string.please_wait));
            pleaseWaitDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            pleaseWaitDialog.show();
        }
    }

    public void dismissPleaseWaitDialog() {
        if (pleaseWaitDialog != null && pleaseWaitDialog.isShowing()) {
            pleaseWaitDialog.dismiss();
        }
    }

    /** The server no longer knows the session: sign out and start again at sign-in. */
    public void handleSessionTimeout() {
        new UserSession(this).preferences.edit().putString("USER_ID", "-1").apply();
        Intent intent = new Intent(this, SignInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Uses the toolbar as the screen's action bar. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Hides the soft keyboard, if it is open. */
    public void hideKeyboard() {
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the intent as a new task, closing every screen before it. */
    public void startFresh(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Signs the user out (Facebook too) and starts again at sign-in. */
    public void logout() {
        revokeFacebookPermissions();
        new UserSession(this).setUserId("-1");
        startFresh(new Intent(this, SignInActivity.class));
    }

    /** Opens Razorpay's checkout for an item; amount is in paise. The activity gets the result. */
    public void startPaymentGateway(Activity activity, int itemId, int itemType, String title, double amount, int isStudyProduct, int isBookProduct) {
        UserSession session = new UserSession(this);
        JSONObject notes = new JSONObject();
        try {
            notes.put("user_id", session.getUserId());
            notes.put("item_id", itemId);
            notes.put("item_type", itemType);
            notes.put("study_material", isStudyProduct);
            notes.put("book", isBookProduct);
        } catch (JSONException e) {
            Timber.d(e, "payment notes");
        }
        openCheckout(activity, title, amount, notes, session.getEmail(), session.getPhone());
    }

    /** Opens Razorpay's checkout for an item with a book to deliver; notes carry the order. */
    public void startBookPaymentGateway(Activity activity, int itemId, int itemType, String title, double amount, JSONObject notes, String email, String phone, int isStudyProduct, int isBookProduct) {
        openCheckout(activity, title, amount, notes, email, phone);
    }

    private void openCheckout(Activity activity, String title, double amount, JSONObject notes, String email, String phone) {
        Checkout checkout = new Checkout();
        checkout.setKeyID(getString(R.string.razorpay_key_id));
        JSONObject options = new JSONObject();
        try {
            options.put("name", getString(R.string.app_name));
            options.put("description", title);
            options.put("currency", "INR");
            options.put("amount", String.valueOf(Math.round(amount)));
            JSONObject prefill = new JSONObject();
            prefill.put("email", email);
            prefill.put("contact", phone);
            options.put("prefill", prefill);
            options.put("notes", notes);
            Timber.d("Razorpay checkout: %s", options);
            checkout.open(activity, options);
        } catch (Exception e) {
            Timber.d(e, "Razorpay checkout failed");
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /** Shows the checkout sheet's price after the coupon, and the coupon's message. */
    public void applyDiscount(databinding.PaymentsBottomSheetBinding binding, com.tornevo.core.model.DiscountModel discount) {
        if (binding == null || discount == null) {
            return;
        }
        String price = discount.getDiscountedPrice(String.valueOf(Math.round(binding.amount)));
        binding.discountedPrice = price;
        ((android.widget.TextView) binding.itemPrice).setText("₹ " + price);
        android.widget.TextView status = (android.widget.TextView) binding.couponStatus;
        status.setText(b3.CollectionUtils.isBlank(discount.getCouponMessage()) ? "Coupon " + discount.getCouponCode() + " applied" : discount.getCouponMessage());
        status.setVisibility(android.view.View.VISIBLE);
    }

    /** Hides the screen's action bar, if it has one. */
    public void hideActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** The signed-in user's session (the course screens' name for it). */
    public UserSession loginManager = UserSession.getInstance();

    /** The app's preferences file, under the course screens' other names. */
    public SharedPreferences appPreferences = UserSession.getInstance().preferences;
    public SharedPreferences sharedpreferences = UserSession.getInstance().preferences;

    /** The checkout sheet's "other" option: the course alone, no add-ons; amount in paise. */
    public void startCoursePayment(Activity activity, int itemId, int itemType, String title, double amount, int purchaseType) {
        startPaymentGateway(activity, itemId, itemType, title, amount, 0, 0);
    }

    /** The course with GST (percent) added to the sheet's price; the GST number goes into the title. */
    public void startGstPayment(String courseName, int itemId, PaymentsBottomSheetBinding binding, double gst, String gstNumber, int purchaseType) {
        double amount = binding.amount * (100 + gst);
        startPaymentGateway(this, itemId, purchaseType, "Buying a Course : " + courseName + " (GST " + gstNumber + ")", amount, 0, 0);
    }

    /** The installment option: the EMI request form for the item. */
    public void payInstallment(int itemId, int itemType, String itemName, Integer price, Activity activity) {
        Intent intent = new Intent(activity, EmiActivity.class);
        intent.putExtra("itemId", String.valueOf(itemId));
        intent.putExtra("itemType", itemType);
        intent.putExtra("amount", String.valueOf(price));
        activity.startActivity(intent);
    }

    /** Before a screen shows its book-order form: its dialogs close and its back stack empties. */
    public void closeOpenSheets() {
        dismissDialogs();
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void clearBackStack() {
        closeOpenSheets();
    }

    /** A course page's form container (layout) takes the place of its page (main_layout). */
    public void prepareFragmentContainer() {
        View page = findViewById(R.id.main_layout);
        View container = findViewById(R.id.layout);
        if (page != null) {
            page.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /** Forgets the deep-linked course (preferences IS_DEEP_LINK) once it is read. */
    public void clearDeepLinkPreference() {
        getSharedPreferences("IS_DEEP_LINK", MODE_PRIVATE).edit().clear().apply();
    }

    /** The wait while a deep-linked course loads; the course's view model ends it. */
    public void startDeepLinkLoading() {
        showPleaseWaitDialog();
    }

    /** Sends a demo-call request for the phone number; the API's answer is shown. */
    public void requestForDemo(Activity activity, String phone) {
        RetrofitClient.getInstance().getApi().requestDemo(loginManager.getUserId(), phone).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Toast.makeText(activity, response.body() != null ? response.body().getMessage() : getString(R.string.server_error), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The screens' progress dialog under their several names; screens with their own override them. */
    public void showProgress() {
        showPleaseWait();
    }

    public void showPleaseWait() {
        showPleaseWaitDialog();
    }

    public void showProgressDialog() {
        showPleaseWaitDialog();
    }

    public void showLoading() {
        showPleaseWaitDialog();
    }

    public void dismissProgress() {
        dismissPleaseWait();
    }

    public void dismissPleaseWait() {
        dismissPleaseWaitDialog();
    }

    public void dismissProgressDialog() {
        dismissPleaseWaitDialog();
    }

    /** Closes the progress dialog and any sheet the screen has open. */
    public void dismissDialogs() {
        dismissPleaseWaitDialog();
    }

    public void hideProgress() {
        dismissDialogs();
    }

    public void hideLoading() {
        dismissDialogs();
    }

    /** A course page's purchase steps under their two names (course page / fit-app page); each page overrides one. */
    public void startPayment() {
        requestPayment();
    }

    public void requestPayment() {
    }

    public void closeOtpDialog() {
        cancelOtp();
    }

    public void cancelOtp() {
    }

    public void onBuyClicked() {
        proceedToPayment();
    }

    public void proceedToPayment() {
    }

    public void onCourseUpdated(CourseModel course) {
        onCourseSelected(course);
    }

    public void onCourseSelected(CourseModel course) {
    }

    /** A coupon's discount for the screen's checkout, under its three names; each screen overrides one. */
    public void onDiscountApplied(DiscountModel discount) {
        onCouponApplied(discount);
    }

    public void onCouponApplied(DiscountModel discount) {
        onDiscountSelected(discount);
    }

    public void onDiscountSelected(DiscountModel discount) {
    }

    /** Razorpay's checkout for an item (the counselling screen's name for startPaymentGateway). */
    public void startPayment(Activity activity, int itemId, int itemType, String title, double amount, int isStudyProduct, int isBookProduct) {
        startPaymentGateway(activity, itemId, itemType, title, amount, isStudyProduct, isBookProduct);
    }

    public void hideProgressDialog() {
        dismissPleaseWaitDialog();
    }

    /** A payment that failed or was not stored: the payment-failed dialog (when asked) and a lead for the sales team. */
    public void handlePaymentFailure(String note, int itemType, int itemId, boolean showFailedDialog) {
        dismissPleaseWaitDialog();
        if (showFailedDialog && this instanceof CounsellingListListener) {
            ((CounsellingListListener) this).showPaymentFailedDialog();
        }
        RetrofitClient.getInstance().getApi().insertLead(loginManager.getUserId(), itemId, itemType, note).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Timber.d("insertLead: %s", response.code());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d(t, "insertLead failed");
            }
        });
    }

    /** The screen's coupon check (the test-series screen's name for it). */
    public DialogHelper dialogHelper = new DialogHelper();

    /** Opens the test series (paid or free ones, as isPaid says); the main screen has its own. */
    public void openTestSeries(String isPaid) {
        Intent intent = new Intent(this, TestSeriesActivity.class);
        intent.putExtra("isPaid", isPaid);
        startActivity(intent);
    }

    /** The action bar under the recorded-video player's names, or null without one. */
    public ToolbarHelper getToolbarHelper() {
        return getSupportActionBar() == null ? null : new ToolbarHelper(getSupportActionBar());
    }

    /** A player's fullscreen: landscape, without the action bar and the system bars. */
    public void enterFullscreen() {
        hideActionBar();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setLandscape();
    }

    /** Leaves a player's fullscreen: portrait, with the action bar and the system bars. */
    public void exitFullscreen() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        setPortrait();
    }

    /** Goes on to onRequestPermissionsResult with the storage permission, asking for it first if it isn't granted. */
    public void requestStoragePermission(int requestCode) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED) {
            onRequestPermissionsResult(requestCode, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /** An e-mail to the app's contact address about a class; without a mail app the address is shown. */
    public void reportProblem(CharSequence classTitle) {
        String email = sharedPreferences.getString("CONTACT_EMAIL", "");
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_subject, classTitle));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException noMailApp) {
            Toast.makeText(this, email, Toast.LENGTH_LONG).show();
        }
    }
}
