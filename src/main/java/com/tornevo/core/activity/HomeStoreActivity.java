/*
 * Runs the pen drive course store and its Razorpay purchase flow. onCreate preloads Razorpay
 * checkout and shows PenDriveCourseFragment. Purchase options are loaded through StoreViewModel at
 * the coupon-discounted price, and startPayment stores the purchase in fields before it opens the
 * gateway. On success the purchase is saved and posted by submitPurchase, which refreshes the
 * store and finishes the activity. An error response, a network failure or a gateway error goes to
 * insertLead. Coupon results are published to the view model's discount value rather than drawn
 * here.
 */
package com.tornevo.core.activity;

import a3.RetrofitClient;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import b3.UserSession;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PaymentResponse;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import viewmodel.CouponViewModel;
import d3.StoreViewModel;

import java.util.Objects;

import base.BaseActivity;
import q2.UserUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import x2.PenDriveCourseFragment;

import timber.log.Timber;

import y2.CounsellingListListener;
import y2.CouponListener;
import y2.PurchaseActionListener;

import config.AppConfig;

public class HomeStoreActivity extends BaseActivity implements PaymentResultListener, PurchaseActionListener,CounsellingListListener, CouponListener {
    public int purchaseId, purchaseTypeId;
    /**
     * Boxed Double, null until startPayment runs; it holds the price times 100, for example "250"
     * becomes 25000.0, which String.valueOf sends as "25000.0".
     */
    public Double purchaseAmount;
    public String purchaseTitle;
    public TextView title;
    public StoreViewModel viewModel;
    public CouponViewModel couponViewModel;
    public HomeStoreActivity self;
    public ProgressDialog progressDialog;
    public UserSession userSession;

    public PaymentFailedDialog failedDialog;
    @Override
    public void showPaymentFailedDialog() {
        this.failedDialog = new PaymentFailedDialog(this, this);
        this.failedDialog.setCancelable(false);
        this.failedDialog.setCanceledOnTouchOutside(false);
        final Handler handler = new Handler();
        handler.postDelayed(()->failedDialog.show(),200);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(AppConfig.secureScreen)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        this.self = this;
        this.progressDialog = new ProgressDialog(this);
        couponViewModel = new ViewModelProvider(this).get(CouponViewModel.class);

        setContentView(R.layout.activity_home_store);
        final Toolbar toolbar = findViewById(R.id.maintoolbar);
        title = findViewById(com.razorpay.R.id.title);

        this.setupToolbar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle("");
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowTitleEnabled(true);
            this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
        } else {
            Log.e("TOOLBAR", "NULL");
        }

        this.viewModel = new ViewModelProvider(this).get(StoreViewModel.class);
        // Loads Razorpay checkout resources ahead of time so the payment screen opens faster when
        // startPayment runs.
        Checkout.preload(this);

        final PenDriveCourseFragment fragment = new PenDriveCourseFragment();

        final FragmentManager fm = this.getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id.fragment_container, fragment, null);
        ft.commit();
        userSession = new UserSession(this);
        title.setText("Pen Drive Courses");
    }

    @Override
    public void onCouponApplied(DiscountModel discount) {
        dismissProgress();
        Objects.requireNonNull(discount);
        viewModel.discount.setValue(discount);
    }

    public void submitPurchase(final String paymentId) {
        // Sends purchase type 2 and the amount as String.valueOf of the Double, so 25000.0 goes
        // out as "25000.0". A successful response refreshes the store and finishes the activity;
        // every other outcome records a lead.
        showLoading();
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(userSession), purchaseId, paymentId, 2, String.valueOf(purchaseAmount), "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, final Response<PaymentResponse> response) {
                hideLoading();
                if (response.isSuccessful()) {
                    viewModel.refresh();
                    Toast.makeText(HomeStoreActivity.this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
                    finish();
                } else {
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
    }

    @Override
    public void dismissProgress() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void showErrorDialog(int id, String message) {
        this.couponViewModel.showDialog(this, this, message, id, 2, 0, 0, 0);
    }

    @Override
    public void fetchPurchaseOptions(int adapterPosition, int itemId, String itemName, String amount, int purchaseType) {
        this.viewModel.loadPurchaseOptions(this,adapterPosition,itemId,itemName,couponViewModel.getDiscountedPrice(amount), purchaseType);
    }

    @Override
    public void startPayment(int purchaseID, int purchaseTypeID, String itemName, String amount) {
        this.purchaseId = purchaseID;
        this.purchaseTypeId = purchaseTypeID;
        this.purchaseTitle = "Buying a PDF : " + itemName;
        this.purchaseAmount = Double.parseDouble(amount) * 100;
        startPaymentGateway(self,purchaseId,purchaseTypeId,purchaseTitle,purchaseAmount,0,0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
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
        Toast.makeText(this, "Transaction Failed", Toast.LENGTH_LONG).show();
        insertLead("Payment Gateway Error");
    }

    @Override
    public void onTelegramLinkClicked(String isPurchased) {
        Intent intent = new Intent(this, NewTestTitleActivity.class);
        intent.putExtra("testid", -1);
        intent.putExtra("isPurchased", isPurchased);
        startActivity(intent);
    }
    @Override
    public void onPaymentSuccess(String paymentId) {
        Timber.d(Integer.parseInt(userSession.getUserId()) + " " + purchaseId + " " + paymentId + " " + purchaseTypeId);
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(userSession.getUserId()), purchaseId, paymentId, purchaseTypeId, String.valueOf(purchaseAmount));
        this.viewModel.savePurchase(purchaseModel);
        submitPurchase(paymentId);
    }

    public void insertLead(String reason) {
        // Shows the failure dialog, then reports purchase type 2 with the reason. The response is
        // ignored, and only a network failure shows a toast.
        showPaymentFailedDialog();
        RetrofitClient.getInstance().getApi().insertLead(userSession.getUserId(), purchaseId, 2, reason).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(self, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
