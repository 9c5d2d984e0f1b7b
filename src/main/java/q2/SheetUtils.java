package q2;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.AddOnBinding;

/**
 * Puts a sheet's layout into a bottom sheet.
 */
public class SheetUtils {

    public static void setContent(AddOnBinding binding, BottomSheetDialog dialog, boolean cancelOnTouchOutside) {
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }
}
