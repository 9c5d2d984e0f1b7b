/*
 * Hosts the list of previous-year papers and runs paid-item purchases from it. onCreate puts a
 * PaperListFragment in the container and sets the title from the "title" extra. A purchase starts
 * in initiatePayment, which stores itemId, itemType and a scaled price in fields before opening
 * the payment gateway. The gateway reports back through onPaymentSuccess or onPaymentError, and
 * both later read those stored fields. On success the purchase is saved locally and posted to the
 * server; any failure sends a lead record and shows a failure dialog after a short delay. Choosing
 * a test series stores isPurchased, fetches its subjects, and onSubjectsLoaded opens the subject
 * list or a test title screen.
 */
package com.tornevo.core.activity;

import a3.RetrofitClient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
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
import com.tornevo.core.model.TestSeriesSubjectDataModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.razorpay.PaymentResultListener;

import d3.PreviousYearsPaperViewModel;
import viewmodel.CouponViewModel;
import d3.PurchaseViewModel;

import config.AppConfig;

import java.util.List;

import base.BaseActivity;
import q2.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import x2.PaperListFragment;

import timber.log.Timber;

import y2.CouponListener;
import y2.CounsellingListListener;
import y2.DiscountListener;
import y2.TestSeriesListener;

public class PreviousYearsPaperActivity extends BaseActivity implements
        PaymentResultListener,
        DiscountListener,
        CounsellingListListener,
        CouponListener,
        TestSeriesListener {

    /**
     * Self-reference passed as the context argument to startPaymentGateway.
     */
    public PreviousYearsPaperActivity activity;
    public CouponViewModel couponViewModel;
    public PreviousYearsPaperViewModel testSeriesViewModel;
    public PurchaseViewModel purchaseViewModel;
    public UserSession userSession;
    public TextView titleView;
    public PaymentFailedDialog paymentFailedDialog;
    public String title;
    public ProgressDialog progressDialog;
    public int itemId, itemType;
    public String description;
    public Double price;
    public String isPurchased;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        this.activity = this;
        // Created before any callback can run; the dismiss helpers still check for null and for
        // showing state.
        this.progressDialog = new ProgressDialog(this);

        this.couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);
        this.testSeriesViewModel = new ViewModelProvider(this).get(PreviousYearsPaperViewModel.class);
        setContentView(R.layout.activity_previous_years_paper);

        setSupportActionBar(findViewById(R.id.maintoolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        // May be null; a blank or missing extra falls back to "Previous Year" below.
        title = getIntent().getStringExtra("title");

        purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);

        titleView = findViewById(R.id.textStudyMaterial);
        titleView.setVisibility(View.VISIBLE);

        titleView.setText(CollectionUtils.isBlank(title) ? "Previous Year" : title);

        PaperListFragment fragment = new PaperListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment is not added to the back stack, so with no pushed entries back falls
        // through to super.onBackPressed and leaves the activity.
        ft.replace(R.id.fragment_container, fragment, null);
        ft.commit();

        // reportPaymentFailure, onPaymentSuccess and submitPurchase all read the id from
        // userSession.
        userSession = new UserSession(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The progress dialog is dismissed in onPause, onStop and onDestroy so it does not stay up
        // after the window goes away.
        dismissProgressDialog();

    }


    @Override
    public void onPause() {
        super.onPause();
        dismissProgressDialog();

    }

    @Override
    public void onStop() {
        super.onStop();
        dismissProgressDialog();

    }


    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // When exactly one entry is left, popping it returns to the first screen, so the title
            // is shown again first.
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                titleView.setVisibility(View.VISIBLE);
            }
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showProgressDialog() {
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onDiscountApplied(DiscountModel discountModel) {
        // The coupon result closes any waiting dialog and shows the server's coupon message as a
        // long toast.
        hideProgressDialog();
        Toast.makeText(this, discountModel.getCouponMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void startBuyFlow(int itemId, String couponCode) {
        // The trailing integer arguments are fixed values passed to the coupon view model's
        // payment start.
        couponViewModel.startPayment(this, this, couponCode, itemId, 2, 0, 0, 0);
    }

    @Override
    public void onSubjectsLoaded(List<TestSeriesSubjectDataModel> subjects) {
        if (!CollectionUtils.isNullOrEmpty(subjects)) {

            // Two or more subjects open the subject chooser; one subject, none, or a null list
            // open NewTestTitleActivity with testid -1.
            if (subjects.size() >= 2) {
                Intent intent = new Intent(PreviousYearsPaperActivity.this, TestSeriesSubjectActivity.class);
                intent.putExtra("type", "previous");
                startActivity(intent);
            } else {
                // isPurchased here is the value stored by the last onTestSeriesSelected call, null
                // if none came first.
                Intent intent = new Intent(PreviousYearsPaperActivity.this, NewTestTitleActivity.class);
                intent.putExtra("testid", -1);
                intent.putExtra("isPurchased", isPurchased);
                intent.putExtra("compulsoryTab", "title");
                startActivity(intent);
            }


        } else {
            Intent intent = new Intent(PreviousYearsPaperActivity.this, NewTestTitleActivity.class);
            intent.putExtra("testid", -1);
            intent.putExtra("isPurchased", isPurchased);
            intent.putExtra("compulsoryTab", "title");
            startActivity(intent);
        }
    }

    @Override
    public void onTestSeriesSelected(String isPurchased) {
        // Stored before fetching because the subject-loaded handler forwards it to the next
        // screen.
        this.isPurchased = isPurchased;
        testSeriesViewModel.fetchSubjects(this, testSeriesViewModel.getSelectedSeries().getId());
    }

    @Override
    public void startPurchase(int itemId, int itemType, String itemName, String itemPrice, int examId) {
        // The price string goes through the coupon view model first, so the purchase uses the
        // discounted amount.
        purchaseViewModel.purchase(this, itemId, itemType, itemName, couponViewModel.getDiscountedPrice(itemPrice), examId);
    }

    @Override
    public void initiatePayment(int itemId, int itemType, String itemName, String itemPrice) {
        // itemId and itemType are kept in fields because the gateway callbacks receive only a
        // payment id and must rebuild the purchase from them.
        this.itemId = itemId;
        this.itemType = itemType;
        description = "Buying a PDF : " + itemName;
        // The price string is parsed and scaled by 100, so "49.5" becomes 4950.0; a non-numeric
        // string throws NumberFormatException here.
        price = Double.parseDouble(itemPrice) * 100.0;
        startPaymentGateway(activity, itemId, itemType, description, price, 0, 0);
    }

    /**
     * paymentId is the payment id passed in by Razorpay. The purchase is saved locally before the server
     * call, and submitPurchase clears it only after the server accepts it.
     */
    @Override
    public void onPaymentSuccess(String paymentId) {
        StringBuilder builder = new StringBuilder();
        // Assumes the stored user id is numeric; Integer.parseInt throws otherwise.
        builder.append(Integer.parseInt(userSession.getUserId())).append(" ");
        builder.append(itemId).append(" ");
        builder.append(paymentId).append(" ");
        builder.append(itemType);
        Timber.d(builder.toString());
        PurchaseModel purchaseModel = new PurchaseModel(
                Integer.parseInt(userSession.getUserId()),
                itemId,
                paymentId,
                itemType,
                String.valueOf(price));
        Timber.d(purchaseModel.toString());
        // The local save happens before the network post, so a purchase stays recorded even if the
        // post never completes.
        purchaseViewModel.savePurchase(purchaseModel);
        submitPurchase(paymentId);
    }

    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(this, "Transaction Failed", Toast.LENGTH_LONG).show();
        // Only a fixed reason string is sent; the gateway's error code and message are not passed
        // on.
        reportPaymentFailure("Payment Gateway Error");
    }


    @Override
    public void onResume() {
        super.onResume();
        couponViewModel.refresh();
    }

    public void reportPaymentFailure(String reason) {
        showPaymentFailedDialog();
        // The response body is not inspected; only a network failure is surfaced, as a toast with
        // the exception message.
        RetrofitClient.getInstance().getApi().insertLead(userSession.getUserId(), itemId, 2, reason).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(PreviousYearsPaperActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void showPaymentFailedDialog() {
        this.paymentFailedDialog = new PaymentFailedDialog(this, this);
        this.paymentFailedDialog.setCancelable(false);
        this.paymentFailedDialog.setCanceledOnTouchOutside(false);
        // The Handler is created on the main thread, so the dialog is shown there 200 ms later.
        new Handler().postDelayed(() -> paymentFailedDialog.show(), 200L);
    }

    /**
     * A server rejection is reported as "Purchase Table not Updated", and so is a network
     * failure.
     */
    public void submitPurchase(String transactionId) {
        showProgressDialog();
        // Sends the fields stored by initiatePayment with the gateway transaction id and fixed
        // trailing values "0", "0" and "-1".
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(this.userSession), this.itemId, transactionId, this.itemType, String.valueOf(this.price), "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                dismissProgressDialog();
                // Only a successful HTTP response clears the saved purchase and closes the screen;
                // any other outcome leaves it saved.
                if (response.isSuccessful()) {
                    purchaseViewModel.clearSavedPurchase();
                    Toast.makeText(PreviousYearsPaperActivity.this, "Transaction Successful", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    reportPaymentFailure("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Timber.d("onFailure : onPaymentSuccess");
                dismissProgressDialog();
                reportPaymentFailure("Purchase Table not Updated");
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        // Returns false for every item after routing the home arrow to onBackPressed.
        return false;
    }

}
