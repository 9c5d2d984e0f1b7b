package com.tornevo.core.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.model.DiscountModel;
import com.tornevo.future_ias.R;

import listeners.CouponListener;
import viewmodel.CouponViewModel;

/**
 * The coupon dialog of a course page (dialog_coupon_code): the typed code is checked through the
 * screen's CouponViewModel for the item the screen is selling; the discount goes back to the
 * screen's onDiscountApplied.
 */
public class CouponCodeDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.setContentView(R.layout.dialog_coupon_code);
        EditText code = dialog.findViewById(R.id.coupon_code_input);
        dialog.findViewById(R.id.apply_coupon_button).setOnClickListener(v -> {
            apply(code.getText().toString());
            dismiss();
        });
        return dialog;
    }

    private void apply(String couponCode) {
        FragmentActivity host = requireActivity();
        CouponViewModel couponViewModel = new ViewModelProvider(host).get(CouponViewModel.class);
        if (host instanceof SliderCourseActivity) {
            SliderCourseActivity screen = (SliderCourseActivity) host;
            couponViewModel.applyCoupon(screen, new CouponListener() {
                @Override
                public void applyCouponCode(int itemId, String code, int isStudyProduct, int isBookProduct, int extras) {
                    // The code is typed here, in the dialog; only the discount goes back to the screen.
                }

                @Override
                public void onDiscountApplied(DiscountModel discountModel) {
                    screen.onDiscountApplied(discountModel);
                }
            }, couponCode, screen.itemId, screen.itemType, screen.isStudyMaterialSelected, screen.isBookSelected, 0);
        }
    }

    /** On the fit-app course page the typed code is checked the same way, for that page's item. */
    @Override
    public void onStart() {
        super.onStart();
        if (!(requireActivity() instanceof FitAppSliderCourseActivity) || getDialog() == null) {
            return;
        }
        FitAppSliderCourseActivity page = (FitAppSliderCourseActivity) requireActivity();
        EditText code = getDialog().findViewById(R.id.coupon_code_input);
        getDialog().findViewById(R.id.apply_coupon_button).setOnClickListener(v -> {
            new ViewModelProvider(page).get(CouponViewModel.class).applyCoupon(page, new CouponListener() {
                @Override
                public void applyCouponCode(int itemId, String couponCode, int isStudyProduct, int isBookProduct, int extras) {
                    // The code is typed here, in the dialog; only the discount goes back to the page.
                }

                @Override
                public void onDiscountApplied(DiscountModel discountModel) {
                    page.onCouponApplied(discountModel);
                }
            }, code.getText().toString(), page.itemId, page.itemType, page.studyMaterialSelected, page.bookSelected, 0);
            dismiss();
        });
    }
}
