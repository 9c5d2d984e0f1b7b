package base;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.CouponViewModel;

/**
 * A screen's coupon check, under the name the test-series screen gives it: the typed code goes to
 * the API through the screen's CouponViewModel, and the discount comes back to the screen's
 * onDiscountApplied; the screen's later payment takes the discounted price from the same view model.
 */
public class DialogHelper {

    public void show(BaseActivity activity, Object listener, String couponCode, int itemId, int itemType, int isStudyProduct, int isBookProduct, int extras) {
        new ViewModelProvider(activity).get(CouponViewModel.class)
                .showDialog(activity, activity::onDiscountApplied, couponCode, itemId, itemType, isStudyProduct, isBookProduct, extras);
    }
}
