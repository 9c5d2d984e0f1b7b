/*
 * Builds a dialog from the payment_failed_dialog layout, binds its four views through ButterKnife,
 * and wires its two buttons. OK only dismisses the dialog, while Help dismisses it and then opens
 * HelpActivity. All setup happens in the constructor, so the views and listeners are ready once an
 * instance exists and callers only need to show it.
 */
package com.tornevo.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornevo.core.activity.HelpActivity;
import com.tornevo.future_ias.R;

public class PaymentFailedDialog extends Dialog {
    @BindView(R.id.help_button)
    public Button help;
    @BindView(com.razorpay.R.id.image)
    public ImageView image;
    @BindView(R.id.ok_button)
    public Button ok;
    @BindView(R.id.tv_msg)
    public TextView tv_msg;

    public PaymentFailedDialog(final Context context, final Activity activity) {
        super(context);
        setContentView(R.layout.payment_failed_dialog);
        // Binding must come after setContentView, because the views are looked up under the
        // window's decor view and would not be found before the layout is set.
        ButterKnife.bind(this, getWindow().getDecorView());
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PaymentFailedDialog.this.dismiss();
            }
        });
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                PaymentFailedDialog.this.dismiss();
                // The intent is built from the activity when one is passed and from the context
                // otherwise; the context starts it in both cases.
                if (activity != null) {
                    context.startActivity(new Intent(activity, HelpActivity.class));
                } else {
                    context.startActivity(new Intent(context, HelpActivity.class));
                }
            }
        });
    }
}
