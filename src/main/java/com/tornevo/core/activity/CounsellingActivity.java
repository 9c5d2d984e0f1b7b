/*
 * Lists counselling offers and runs their purchase through Razorpay. onCreate binds the views,
 * sets up the toolbar, creates the view model and adapter, then either queues the counselling
 * request or reports code 1001 to the view model when offline. showCounsellingList fills the list
 * or shows the empty state. startPurchase opens the payment for selectedModel and itemId, and
 * Razorpay answers through onPaymentSuccess or onPaymentError. On success the purchase record is
 * saved to preferences before the view model records it, and showTransactionSuccess opens the
 * counselling link in CounsellingWebViewActivity. selectedModel must be assigned before
 * startPurchase, because it is used without a null check.
 */
package com.tornevo.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CounsellingDataModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.PurchaseModel;
import com.tornevo.core.model.PurchaseType;
import com.tornevo.core.utils.PaymentFailedDialog;
import com.tornevo.future_ias.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.razorpay.PaymentResultListener;

import viewmodel.CounsellingCallback;
import viewmodel.CounsellingViewModel;

import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

import base.BaseActivity;
import q2.RecyclerUtils;
import helpers.CounsellingFailedDialogRunnable;

import adapters.CounsellingAdapter;

import androidx.core.content.ContextCompat;

import config.AppConfig;

import databinding.CounsellingBinding;
import databinding.PaymentsBinding;

import timber.log.Timber;

import nodata.NoDataLayoutBinding;

import toolbar.ToolbarBinding;

import b3.CollectionUtils;

import y2.CouponListener;
import listeners.PaymentCallback;
import listeners.CounsellingListListener;

public final class CounsellingActivity extends BaseActivity implements PaymentCallback, PaymentResultListener, CounsellingListListener, CouponListener {
    public CounsellingBinding binding;
    public CounsellingViewModel viewModel;
    public CounsellingAdapter adapter;
    public PaymentsBinding paymentsBinding;
    /**
     * Fixed to the Counselling key and sent with every payment, purchase record and failure report
     * from this screen.
     */
    public int purchaseType = PurchaseType.Counselling.getKey();
    /**
     * The offer being bought, read by startPurchase, onPaymentSuccess and showTransactionSuccess
     * with no null check.
     */
    public CounsellingDataModel selectedModel;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created in showPaymentFailedDialog and kept here so the delayed runnable can reach it.
     */
    public PaymentFailedDialog failedDialog;
    /**
     * Closed by dismissDialogs only when it has been set and is currently showing.
     */
    public BottomSheetDialog bottomSheet;
    /**
     * Sent along with the payment, the saved purchase record and each failure report.
     */
    public int itemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.secureScreen)
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        View view = getLayoutInflater().inflate(R.layout.activity_counselling, null, false);
        int missingId = R.id.counselling_recycler;
        RecyclerView counsellingRecycler = AppConfig.findChildViewById(view, R.id.counselling_recycler);
        if (counsellingRecycler != null) {
            missingId = R.id.counselling_title;
            TextView counsellingTitle = AppConfig.findChildViewById(view, R.id.counselling_title);
            if (counsellingTitle != null) {
                missingId = R.id.no_data_layout;
                View noDataView = AppConfig.findChildViewById(view, R.id.no_data_layout);
                if (noDataView != null) {
                    NoDataLayoutBinding noDataLayout = NoDataLayoutBinding.bind(noDataView);
                    missingId = R.id.toolbar;
                    View toolbarView = AppConfig.findChildViewById(view, R.id.toolbar);
                    if (toolbarView != null) {
                        ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarView);
                        // The layout root is cast to LinearLayout, so the layout's top element
                        // must be one.
                        binding = new CounsellingBinding((LinearLayout) view, counsellingRecycler, counsellingTitle, noDataLayout, toolbarLayout);
                        setContentView(binding.getRoot());

                        // The toolbar becomes the action bar, with no title and the back icon as
                        // its home button.
                        setSupportActionBar(binding.toolbarLayout.toolbar);
                        if (this.getSupportActionBar() != null) {
                            Objects.requireNonNull(this.getSupportActionBar()).setTitle("");
                            Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                            Objects.requireNonNull(this.getSupportActionBar()).setHomeAsUpIndicator(R.drawable.ic_icons8_go_back);
                            Objects.requireNonNull(this.getSupportActionBar()).setDisplayShowHomeEnabled(true);
                        }

                        viewModel = new ViewModelProvider(this).get(CounsellingViewModel.class);

                        adapter = new CounsellingAdapter(this);
                        RecyclerUtils.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, binding.counsellingRecycler);
                        binding.counsellingRecycler.setAdapter(adapter);

                        // When isOnline reports no connection, no request is made, and the view
                        // model's handleError receives this activity and code 1001.
                        if (viewModel.isOnline()) {
                            // The request runs asynchronously, and its reply is handled by a
                            // CounsellingCallback given this activity and the view model.
                            viewModel.api.getCounsellingData().enqueue(new CounsellingCallback(this, viewModel));
                        } else {
                            viewModel.handleError(this, 1001);
                        }
                        return;
                    }
                }
            }
        }
        // A required view is missing from the layout
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void showCounsellingList(List<CounsellingDataModel> list) {
        // A null or empty list hides the title and recycler and shows the no-data layout with the
        // "no counselling data" message.
        if (CollectionUtils.isNullOrEmpty(list)) {
            binding.counsellingTitle.setVisibility(View.GONE);
            binding.counsellingRecycler.setVisibility(View.GONE);
            binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
            ((TextView) binding.noDataLayout.message).setText(getResources().getString(R.string.no_counselling_data));
            return;
        }
        binding.counsellingTitle.setVisibility(View.VISIBLE);
        binding.noDataLayout.getRoot().setVisibility(View.GONE);
        binding.counsellingRecycler.setVisibility(View.VISIBLE);
        // addAll appends to the items the adapter already holds, so a second call adds rows rather
        // than replacing them; notifyDataSetChanged then redraws every row.
        adapter.dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startPurchase() {
        String title = "Buying " + selectedModel.getCTitle();
        // The price string is parsed and multiplied by 100 to give the gateway amount in the
        // currency's smallest unit; for example "499.50" becomes 49950.0. A non-numeric price
        // throws NumberFormatException.
        double price = 100 * Double.parseDouble(selectedModel.getCPrice());
        startPayment(this, itemId, purchaseType, title, price, DEFAULT_VALUE, DEFAULT_VALUE);
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        Timber.d("onPaymentSuccess");
        // The user id string is parsed to an int, which throws if it is not numeric, and the price
        // is stored as the original string.
        PurchaseModel purchaseModel = new PurchaseModel(Integer.parseInt(loginManager.getUserId()), itemId, razorpayPaymentID, purchaseType, selectedModel.getCPrice());
        // The record is saved as JSON under LAST_PURCHASE_MODEL before the server call, so the
        // payment id stays on the device even if recording the purchase fails.
        viewModel.editor.putString("LAST_PURCHASE_MODEL", new Gson().toJson(purchaseModel));
        // commit writes synchronously, so the record is on disk before the progress dialog and the
        // request start.
        viewModel.editor.commit();
        showProgressDialog();
        viewModel.purchaseCounselling(this, selectedModel, razorpayPaymentID);
    }


    @Override
    public void onPaymentError(int code, String response) {
        Timber.d("onPaymentError :" + response);
        Toast.makeText(this, getResources().getString(R.string.transaction_failed), Toast.LENGTH_LONG).show();
        // Gateway failures are reported with a fixed reason text, whereas showPaymentError passes
        // on the message it receives.
        handlePaymentFailure("Payment Gateway Error", purchaseType, itemId, true);
    }

    @Override
    public void showPaymentFailedDialog() {
        failedDialog = new PaymentFailedDialog(this, this);
        failedDialog.setCancelable(false);
        failedDialog.setCanceledOnTouchOutside(false);
        // The dialog is built now, and the runnable is posted to the main looper to run 200 ms
        // later.
        new Handler(Looper.getMainLooper()).postDelayed(new CounsellingFailedDialogRunnable(this), 200);
    }

    @Override
    public void showPaymentError(String message) {
        handlePaymentFailure(message, purchaseType, itemId, true);
    }

    @Override
    public void showTransactionSuccess() {
        Toast.makeText(this, getResources().getString(R.string.transaction_successful), Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, CounsellingWebViewActivity.class);
        // The offer's link is passed as the "url" extra, which is the key
        // CounsellingWebViewActivity reads.
        intent.putExtra("url", selectedModel.getCLink());
        startActivity(intent);
    }

    @Override
    public void onRetry() {
        // Retrying here only shows the progress dialog; no request is started in this method.
        showProgressDialog();
    }


    @Override
    public void dismissDialogs() {
        if (bottomSheet != null && bottomSheet.isShowing()) {
            bottomSheet.dismiss();
        }
        hideProgressDialog();
    }

    @Override
    public void hideProgress() {
        hideProgressDialog();
    }

    @Override
    public void showCouponStatus(DiscountModel discountModel) {
        hideProgressDialog();
        // A null discount means the coupon was rejected and gives a red cross with the
        // invalid-coupon text; otherwise a green check shows the success text and the coupon's
        // message. Both branches swap the progress view for the result layout, so paymentsBinding
        // must already be set.
        if (discountModel == null) {
            paymentsBinding.progressView.setVisibility(View.GONE);
            paymentsBinding.resultLayout.setVisibility(View.VISIBLE);
            paymentsBinding.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_clear_red, this.getTheme()));
            paymentsBinding.statusText.setTextColor(ContextCompat.getColor(this, R.color.red_900));
            paymentsBinding.statusText.setText(getResources().getString(R.string.invalid_coupon));
        } else {
            paymentsBinding.progressView.setVisibility(View.GONE);
            paymentsBinding.resultLayout.setVisibility(View.VISIBLE);
            paymentsBinding.statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_green, this.getTheme()));
            paymentsBinding.statusText.setTextColor(ContextCompat.getColor(this, R.color.success));
            paymentsBinding.statusText.setText(String.format("%s - %s", getResources().getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));
        }
    }
}
