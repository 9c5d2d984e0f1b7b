/*
 * Runs the Google Drive course screen and the Razorpay purchase flow behind it. onCreate shows the
 * drive fragment and, when the screen is opened from search, stacks the detail fragment over it.
 * startCoursePurchase stores the id, type, title and amount in fields, because the Razorpay
 * callbacks carry only a payment id or an error. A successful payment is saved through the course
 * view model and then posted by submitPurchase. A gateway error, an error response or a network
 * failure goes to insertLead, which shows the failed-payment dialog and reports the reason.
 */
package com.tornevo.core.activity;

import a3.RetrofitClient;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import b3.CollectionUtils;
import b3.UserSession;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.razorpay.PaymentResultListener;

import viewmodel.CouponViewModel;
import viewmodel.CourseViewModel;
import timber.log.Timber;

import java.util.Objects;

import base.BaseActivity;
import q2.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import x2.CourseDetailFragment;
import x2.GoogleDriveFragment;

import config.AppConfig;

import y2.CounsellingListListener;
import y2.CouponListener;
import y2.PurchaseListener;



public class GoogleDriveCourseActivity extends BaseActivity implements PurchaseListener,
        PaymentResultListener, CounsellingListListener, CouponListener {
    /**
     * Passed as both trailing arguments to startPaymentGateway in startCoursePurchase.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Purchase details set by startCoursePurchase and read later by onPaymentSuccess,
     * submitPurchase and insertLead; they keep their defaults of null and 0 until a purchase
     * starts.
     */
    public String purchaseTitle;
    public int purchaseId, purchaseTypeId;
    /**
     * Price multiplied by 100, for example "499" becomes 49900.0, which submitPurchase sends as
     * the truncated integer string "49900".
     */
    public double purchaseAmount;
    public UserSession userSession;
    public CouponViewModel couponViewModel;
    public CourseViewModel courseViewModel;
    public GoogleDriveCourseActivity self;
    public GoogleDriveFragment googleDriveFragment;
    public CourseDetailFragment courseDetailFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    public Dialog popupDialog;
    public BottomSheetDialog bottomSheet;
    public EditText numberField;
    public ProgressDialog progressDialog;
    public LinearLayout couponInputLayout, couponResultLayout, extraLayout;
    public ImageView couponStatusIcon;

    public TextView couponTitle, couponMessage;

    public PaymentFailedDialog failedDialog;
    /**
     * Builds a new non-cancellable failure dialog on each call and shows it 200 ms later through a
     * Handler on the calling thread's looper; the runnable reads the field when it runs, so it
     * shows the latest dialog built.
     */
    @Override
    public void showPaymentFailedDialog() {
        this.failedDialog = new PaymentFailedDialog(this, this);
        this.failedDialog.setCancelable(false);
        this.failedDialog.setCanceledOnTouchOutside(false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                failedDialog.show();
            }
        },200);
    }

    /**
     * Posts the completed payment for the current user with the stored purchase id, type and
     * amount; the amount is cast to int first, so 49900.0 goes out as "49900". The loading dialog
     * stays up until one of the callbacks closes it. Only a successful response clears the saved
     * purchase and restarts at the home screen; every other outcome records a lead with the same
     * reason.
     */
    public void submitPurchase(final String paymentId) {
        showLoading();
        Timber.d("callPurchaseApi : " + paymentId + " " + purchaseTypeId);
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(userSession), purchaseId, paymentId, purchaseTypeId, String.valueOf((int) purchaseAmount), "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
                hideLoading();
                Timber.d("postPurchase");
                if (response.isSuccessful()) {
                    // Cleared only after the server accepts the purchase, so the purchase saved in
                    // onPaymentSuccess is not cleared when the post fails.
                    courseViewModel.clearLastPurchase();
                    Toast.makeText(GoogleDriveCourseActivity.this, "Transaction Successful", Toast.LENGTH_LONG).show();
                    startFresh(CollectionUtils.getHomeIntent(GoogleDriveCourseActivity.this));
                } else {
                    // A status outside 2xx lands here and is reported with the same reason as a
                    // network failure.
                    insertLead("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable error) {
                Timber.d("onFailure : onPaymentSuccess");
                hideLoading();
                insertLead("Purchase Table not Updated");
            }
        });
    }

    /**
     * Adds the detail fragment on top of what R.id.layout holds instead of replacing it, and puts
     * the transaction on the back stack, so back pops the detail and shows the drive fragment
     * again. courseDetailFragment is a single instance, so this must not run while it is already
     * added.
     */
    public void showCourseDetail() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout, courseDetailFragment, "GOOGLE_DRIVE_COURSE_DETAIL");
        fragmentTransaction.addToBackStack("GOOGLE_DRIVE_COURSE_DETAIL");
        fragmentTransaction.commit();
    }

    /**
     * Reloads the demo request layout into the shared popupDialog on each call, so the number
     * field and buttons are new views each time. The window background is made transparent, and
     * requireNonNull throws if the dialog has no window. Submit passes the number field and the
     * dialog to requestDemo; cancel only dismisses.
     */
    public void OpenPopup(View view) {
        popupDialog.setContentView(R.layout.dialog_request_demo);
        EditText number = popupDialog.findViewById(R.id.number);
        Button submit = popupDialog.findViewById(R.id.submit_request);
        Button cancel = popupDialog.findViewById(R.id.cancel_request);
        Objects.requireNonNull(popupDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupDialog.show();
        cancel.setOnClickListener(v -> popupDialog.dismiss());
        submit.setOnClickListener(v -> new ViewModelProvider(this).get(CourseViewModel.class).requestDemo(this, number, popupDialog));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the config flag is on, FLAG_SECURE blocks screenshots and hides the content in the
        // recent-apps preview; it is set before the layout is inflated.
        if(AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_course);

        this.popupDialog = new Dialog(this);
        this.progressDialog = new ProgressDialog(this);
        this.self = this;

        final Toolbar toolbar = findViewById(R.id.maintoolbar);
        setupToolbar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }
        // Both view models are scoped to this activity, so fragments that ask the same provider
        // for this activity get the same instances.
        this.couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.courseViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // makes the course view model available to the demo request popup
        new ViewModelProvider(this).get(CourseViewModel.class);

        this.courseViewModel.setCallback(null);
        this.courseViewModel.setErrorCallback(null);

        this.fragmentManager = this.getSupportFragmentManager();

        this.googleDriveFragment = new GoogleDriveFragment();

        this.courseDetailFragment = new CourseDetailFragment();

        this.fragmentTransaction = this.fragmentManager.beginTransaction();

        // This replace is committed before showCourseDetail builds its own transaction, and
        // committed transactions run in order, so the detail lands on top of the drive fragment.
        this.fragmentTransaction.replace(R.id.layout, this.googleDriveFragment, "GOOGLE_DRIVE");
        this.fragmentTransaction.commit();

        // Only a screenName extra equal to "SEARCH" opens the detail at once; a missing bundle or
        // any other value leaves just the drive fragment.
        Bundle extras = getIntent().getExtras();
        if (extras != null && "SEARCH".equals(extras.getString("screenName")))
            showCourseDetail();

        // userSession is first set here at the end of onCreate; the purchase and lead methods that
        // read it run later.
        userSession = new UserSession(this);
    }

    @Override
    public void onCouponApplied(DiscountModel discount) {
        dismissProgress();
        if (discount == null) {
            couponInputLayout.setVisibility(View.GONE);
            couponResultLayout.setVisibility(View.VISIBLE);

            couponStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red));
            couponMessage.setTextColor(getResources().getColor(R.color.red_900));
            couponMessage.setText(getResources().getString(R.string.invalid_coupon));
        } else {
            couponInputLayout.setVisibility(View.GONE);
            couponResultLayout.setVisibility(View.VISIBLE);

            couponStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_green));
            couponMessage.setTextColor(getResources().getColor(R.color.success));
            couponMessage.setText(String.format("%s - %s",
                    getResources().getString(R.string.coupon_applied_successfully),
                    discount.getCouponMessage()
            ));
        }
    }

    @Override
    public void showLoading() {
        this.progressDialog.setMessage(getResources().getString(R.string.please_wait_));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void hideLoading() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        if (this.bottomSheet != null && this.bottomSheet.isShowing()) {
            this.bottomSheet.dismiss();
        }
    }

    @Override
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) this.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.couponViewModel.refresh();
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            Timber.d("onPaymentError : " + s + " - i " + i);
            Toast.makeText(self, getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
            insertLead("Payment Gateway Error");
        } catch (Exception e) {
            Timber.d("onPaymentError : " + e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        Timber.d(Integer.parseInt(userSession.getUserId()) + " " + purchaseId + " " + paymentId + " " + purchaseTypeId);
        if (couponViewModel.getDiscount() != null)
            paymentId = new StringBuilder(paymentId + "_").append(couponViewModel.getDiscount().getCouponCode()).toString();
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(userSession.getUserId()), purchaseId, paymentId, purchaseTypeId, String.valueOf((int) purchaseAmount));
        this.courseViewModel.savePurchase(purchaseModel);
        submitPurchase(paymentId);
    }

    /**
     * Shows the failure dialog first, then reports the user, purchase id, type and reason to the
     * server. The dialog appears whether or not the report gets through. A response is only
     * logged, and a network failure shows its message in a toast.
     */
    public void insertLead(String reason) {
        Timber.d("insertLead : " + userSession.getUserId() + " " + purchaseId + " " + purchaseTypeId + " " + reason);
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(userSession.getUserId(), purchaseId, purchaseTypeId, reason).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                Timber.d("insertLead onResponse " + response.code());
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("insertLead onFailure " + t.getMessage());
                Toast.makeText(self, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void startCoursePurchase(int purchaseId, int purchaseTypeId, String title, String price, Activity activity) {
        this.purchaseId = purchaseId;
        this.purchaseTypeId = purchaseTypeId;
        this.purchaseTitle = "Buying a Course : " + title;
        this.purchaseAmount = Double.parseDouble(price) * 100;
        startPaymentGateway(self,purchaseId,purchaseTypeId,purchaseTitle,purchaseAmount,DEFAULT_VALUE,DEFAULT_VALUE);
    }
}
