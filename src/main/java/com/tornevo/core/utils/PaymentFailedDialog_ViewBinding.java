package com.tornevo.core.utils;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.tornevo.future_ias.R;

import m2.c_2;

/**
 * Assigns each dialog field by resource id. The image id comes from the com.razorpay R class, not
 * the app's, so the layout must use that id.
 */
public class PaymentFailedDialog_ViewBinding implements Unbinder {
    public PaymentFailedDialog_ViewBinding(PaymentFailedDialog target, View view) {
        target.tv_msg = c_2.a(c_2.b(view, R.id.tv_msg, "field 'tv_msg'"), R.id.tv_msg, "field 'tv_msg'", TextView.class);
        target.image = c_2.a(c_2.b(view, com.razorpay.R.id.image, "field 'image'"), com.razorpay.R.id.image, "field 'image'", ImageView.class);
        target.ok = c_2.a(c_2.b(view, R.id.ok_button, "field 'ok'"), R.id.ok_button, "field 'ok'", Button.class);
        target.help = c_2.a(c_2.b(view, R.id.help_button, "field 'help'"), R.id.help_button, "field 'help'", Button.class);
    }
}
