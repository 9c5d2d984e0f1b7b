/*
 * Assigns the dialog's four public view fields by finding each required view by id under the given
 * root view and casting it to its widget type. A missing id or a view of the wrong type makes
 * ButterKnife's Utils throw, with the field name in the message. unbind clears nothing, so the
 * fields keep their views afterwards.
 */
package com.tornevo.core.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornevo.future_ias.R;

import butterknife.internal.Utils;

public class PaymentFailedDialog_ViewBinding implements Unbinder {
    public PaymentFailedDialog_ViewBinding(PaymentFailedDialog target, View view) {
        target.tv_msg = Utils.castView(Utils.findRequiredView(view, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
        // The image id comes from the Razorpay library's R class, matching the BindView annotation
        // on the field.
        target.image = Utils.castView(Utils.findRequiredView(view, com.razorpay.R.id.image, "field 'image'"), com.razorpay.R.id.image, "field 'image'", ImageView.class);
        target.ok = Utils.castView(Utils.findRequiredView(view, R.id.ok_button, "field 'ok'"), R.id.ok_button, "field 'ok'", Button.class);
        target.help = Utils.castView(Utils.findRequiredView(view, R.id.help_button, "field 'help'"), R.id.help_button, "field 'help'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
