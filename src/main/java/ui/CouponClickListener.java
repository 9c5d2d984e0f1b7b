/*
 * Shows a coupon bottom sheet on each tap. When its Apply button is pressed, the sheet closes and
 * the item id and typed code go to the activity. The activity must implement CouponListener, or
 * the cast throws ClassCastException.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.future_ias.R;

import listeners.CouponListener;

/**
 * The checkout's "apply coupon" row: opens the coupon sheet, and its Apply button hands the typed
 * code to the screen's CouponListener.
 */
public class CouponClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int itemType;
    private final int itemId;

    public CouponClickListener(Activity activity, int itemType, int itemId) {
        this.activity = activity;
        this.itemType = itemType;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new dialog and inflates a new sheet, so a code typed into an earlier
        // sheet is not carried over.
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.SheetDialog);
        View sheet = activity.getLayoutInflater().inflate(R.layout.coupon_sheet, null, false);
        dialog.setContentView(sheet);
        EditText code = sheet.findViewById(R.id.coupon_code);
        Button apply = sheet.findViewById(R.id.apply_button);
        // The code is read when Apply is pressed, not when the sheet opens. The dialog is
        // dismissed before the listener call.
        apply.setOnClickListener(view -> {
            dialog.dismiss();
            ((CouponListener) activity).applyCouponCode(itemId, code.getText().toString(), 0, 0, 0);
        });
        dialog.show();
    }
}
