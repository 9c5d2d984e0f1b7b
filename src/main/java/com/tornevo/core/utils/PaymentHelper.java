/*
 * Receives Razorpay payment results for a purchase and reports them to the backend through the
 * Retrofit API. On success it posts the purchase with the payment ID and order ID. If that post
 * fails or returns a non-success status, or if the gateway itself reports an error, it shows the
 * failed-payment dialog and sends a lead carrying an error message. itemId and itemType are read
 * when these requests are built, so callers set them before the payment completes.
 */
package com.tornevo.core.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.tornevo.core.model.PaymentResponse;
import com.razorpay.PaymentResultListener;

import q2.UserUtils;

import helpers.FailedDialogRunnable;
import b3.UserSession;

import listeners.CounsellingListListener;

import a3.RetrofitClient;

import retrofit2.Callback;
import retrofit2.Response;

public class PaymentHelper implements PaymentResultListener, CounsellingListListener {
    public Context context;
    public PaymentFailedDialog failedDialog;
    public int itemId;
    public int itemType;
    public String orderId;
    /**
     * Taken from the UserSession singleton when the helper is created; it supplies the user id for
     * both requests.
     */
    public UserSession session = UserSession.getInstance();
    public String transactionId;
    public int quantity;
    
    public PaymentHelper(Context context, String orderId) {
        this.context = context;
        this.orderId = orderId;
    }

    @Override
    public void showPaymentFailedDialog() {
        // The activity is null, so the Help button builds its intent from the context.
        this.failedDialog = new PaymentFailedDialog(this.context, null);
        this.failedDialog.setCancelable(false);
        this.failedDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown 200 ms later by FailedDialogRunnable, which receives this helper.
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new FailedDialogRunnable(this), 200);
    }

    public void reportPaymentFailure(String errorMsg) {
        showPaymentFailedDialog();
        // The lead's response is not acted on; only a network failure is surfaced, as a toast with
        // the exception's message.
        RetrofitClient.getInstance().getApi().insertLead(this.session.getUserId(), this.itemId, this.itemType, errorMsg).enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                response.isSuccessful();
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(PaymentHelper.this.context, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(this.context, "Transaction Failed", Toast.LENGTH_LONG).show();
        // The gateway's error code and description are discarded, and the lead always records this
        // fixed text.
        reportPaymentFailure( "Payment Gateway Error");
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // The user id comes from UserUtils.getUserId(session) here, whereas the lead uses
        // session.getUserId(). The three trailing string literals are sent unchanged.
        RetrofitClient.getInstance().getApi().postPurchase(UserUtils.getUserId(this.session), this.itemId, razorpayPaymentID, this.itemType, this.orderId, "0", "0", "-1").enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(retrofit2.Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(PaymentHelper.this.context, "Transaction Successful", Toast.LENGTH_LONG).show();
                } else {
                    // Any non-2xx status counts as failure; the response body is not inspected.
                    PaymentHelper.this.reportPaymentFailure("Purchase Table not Updated");
                }
            }

            @Override
            public void onFailure(retrofit2.Call<PaymentResponse> call, Throwable t) {
                Toast.makeText(PaymentHelper.this.context, "Transaction Failed", Toast.LENGTH_LONG).show();
                PaymentHelper.this.reportPaymentFailure("Purchase API Call Failed");
            }
        });
    }

    /**
     * Dismissal and reset trigger no dialog and no lead.
     */
    @Override
    public void onPaymentDismissed() {
    }

    @Override
    public void onPaymentReset() {
    }
}
