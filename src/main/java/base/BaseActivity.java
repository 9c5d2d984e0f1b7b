package base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import config.AppConfig;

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
        new android.app.AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** The app's preferences file (UserSession.PREFERENCES), ready before onCreate. */
    public android.content.SharedPreferences sharedPreferences;

    private android.app.ProgressDialog pleaseWaitDialog;

    @Override
    protected void attachBaseContext(android.content.Context newBase) {
        super.attachBaseContext(newBase);
        sharedPreferences = newBase.getSharedPreferences(b3.UserSession.PREFERENCES, MODE_PRIVATE);
    }

    /** Revokes the app's Facebook permissions; screens with Facebook sign-in override this. */
    public void revokeFacebookPermissions() {
    }

    /** Turns the screen to landscape (a player's fullscreen). */
    public void setLandscape() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns the screen back to portrait. */
    public void setPortrait() {
        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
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
            pleaseWaitDialog = new android.app.ProgressDialog(this);
            pleaseWaitDialog.setMessage(getString(com.tornevo.future_ias.R.string.please_wait));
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
        new b3.UserSession(this).preferences.edit().putString("USER_ID", "-1").apply();
        android.content.Intent intent = new android.content.Intent(this, com.tornevo.core.activity.SignInActivity.class);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Uses the toolbar as the screen's action bar. */
    public void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** Hides the soft keyboard, if it is open. */
    public void hideKeyboard() {
        android.view.View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the intent as a new task, closing every screen before it. */
    public void startFresh(android.content.Intent intent) {
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Signs the user out (Facebook too) and starts again at sign-in. */
    public void logout() {
        revokeFacebookPermissions();
        new b3.UserSession(this).setUserId("-1");
        startFresh(new android.content.Intent(this, com.tornevo.core.activity.SignInActivity.class));
    }

    /** Opens Razorpay's checkout for an item; amount is in paise. The activity gets the result. */
    public void startPaymentGateway(android.app.Activity activity, int itemId, int itemType, String title, double amount, int isStudyProduct, int isBookProduct) {
        b3.UserSession session = new b3.UserSession(this);
        org.json.JSONObject notes = new org.json.JSONObject();
        try {
            notes.put("user_id", session.getUserId());
            notes.put("item_id", itemId);
            notes.put("item_type", itemType);
            notes.put("study_material", isStudyProduct);
            notes.put("book", isBookProduct);
        } catch (org.json.JSONException e) {
            timber.log.Timber.d(e, "payment notes");
        }
        openCheckout(activity, title, amount, notes, session.getEmail(), session.getPhone());
    }

    /** Opens Razorpay's checkout for an item with a book to deliver; notes carry the order. */
    public void startBookPaymentGateway(android.app.Activity activity, int itemId, int itemType, String title, double amount, org.json.JSONObject notes, String email, String phone, int isStudyProduct, int isBookProduct) {
        openCheckout(activity, title, amount, notes, email, phone);
    }

    private void openCheckout(android.app.Activity activity, String title, double amount, org.json.JSONObject notes, String email, String phone) {
        com.razorpay.Checkout checkout = new com.razorpay.Checkout();
        checkout.setKeyID(getString(com.tornevo.future_ias.R.string.razorpay_key_id));
        org.json.JSONObject options = new org.json.JSONObject();
        try {
            options.put("name", getString(com.tornevo.future_ias.R.string.app_name));
            options.put("description", title);
            options.put("currency", "INR");
            options.put("amount", String.valueOf(Math.round(amount)));
            org.json.JSONObject prefill = new org.json.JSONObject();
            prefill.put("email", email);
            prefill.put("contact", phone);
            options.put("prefill", prefill);
            options.put("notes", notes);
            timber.log.Timber.d("Razorpay checkout: %s", options);
            checkout.open(activity, options);
        } catch (Exception e) {
            timber.log.Timber.d(e, "Razorpay checkout failed");
            android.widget.Toast.makeText(activity, "Error in payment: " + e.getMessage(), android.widget.Toast.LENGTH_LONG).show();
        }
    }

    /** Shows the checkout sheet's price after the coupon, and the coupon's message. */
    public void applyDiscount(databinding.PaymentsBottomSheetBinding binding, com.tornevo.core.model.DiscountModel discount) {
        if (binding == null || discount == null) {
            return;
        }
        String price = discount.getDiscountedPrice(String.valueOf(Math.round(binding.amount)));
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
}
