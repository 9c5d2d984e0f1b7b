/*
 * Handles the payment sheet's full-payment option. The sheet is closed, the add-on flags captured
 * when the listener was built are copied onto the activity, and only then is the activity's
 * payment started, so startPayment reads the choice this option carried.
 */
package q2;

import android.view.View;

import com.tornevo.core.activity.SliderCourseActivity;

/**
 * The payment sheet's full-payment option: keeps the sheet's add-on choice and starts the
 * payment (the OTP check, then the checkout).
 */
public final class FullPaymentClickListener implements View.OnClickListener {

    public final SliderCourseActivity activity;
    public final int isStudyMaterialSelected;
    public final int isBookSelected;
    public final int itemId;
    public final int itemType;

    public FullPaymentClickListener(SliderCourseActivity activity, int isStudyMaterialSelected, int isBookSelected, int itemId, int itemType) {
        this.activity = activity;
        this.isStudyMaterialSelected = isStudyMaterialSelected;
        this.isBookSelected = isBookSelected;
        this.itemId = itemId;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View view) {
        activity.paymentSheet.dismiss();
        // Both flags are written before startPayment so the payment sees this option's add-on
        // choice, not one left on the activity from an earlier sheet.
        activity.isStudyMaterialSelected = isStudyMaterialSelected;
        activity.isBookSelected = isBookSelected;
        activity.startPayment();
    }
}
