/*
 * Builds the request-a-demo dialog entirely in its constructor. Cancel only dismisses. Submit
 * trims the typed number, flags an empty one on the field, and otherwise sends the signed-in
 * user's id and the number to the API asynchronously. The server's message, or the server-error
 * text, is toasted. The dialog closes on any response but stays open after a network failure.
 */
package com.tornevo.core.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tornevo.core.model.PaymentResponse;
import com.tornevo.future_ias.R;

import a3.RetrofitClient;
import b3.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import y2.CounsellingListListener;

/**
 * The request-a-demo dialog of a course page (dialog_request_demo): the phone number goes to the
 * API, which stores the request; an empty number is refused.
 */
public class RequestDemoDialog extends Dialog {

    /** listener is the course page that opened the dialog. */
    public RequestDemoDialog(Context context, CounsellingListListener listener) {
        super(context);
        setContentView(R.layout.dialog_request_demo);
        // Clears the default dialog window background so that only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText number = findViewById(R.id.number);
        Button submit = findViewById(R.id.submit_request);
        Button cancel = findViewById(R.id.cancel_request);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            // Trimming makes a number of spaces alone count as empty, so "   " is refused like "".
            String phone = number.getText().toString().trim();
            if (phone.isEmpty()) {
                number.setError(context.getString(R.string.enter_your_phone_number));
                return;
            }
            // Retrofit's enqueue runs the call off the main thread and, on Android, delivers the
            // callbacks on the main thread, where the toasts and dismiss run.
            RetrofitClient.getInstance().getApi().requestDemo(new UserSession(context).getUserId(), phone).enqueue(new Callback<PaymentResponse>() {
                @Override
                public void onResponse(@NonNull Call<PaymentResponse> call, @NonNull Response<PaymentResponse> response) {
                    // A non-2xx reply has a null body in Retrofit, so it also shows the
                    // server-error text and still dismisses.
                    Toast.makeText(context, response.body() != null ? response.body().getMessage() : context.getString(R.string.server_error), Toast.LENGTH_LONG).show();
                    dismiss();
                }

                @Override
                public void onFailure(@NonNull Call<PaymentResponse> call, @NonNull Throwable t) {
                    // No dismiss here, so the typed number stays in place for another Submit.
                    Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
