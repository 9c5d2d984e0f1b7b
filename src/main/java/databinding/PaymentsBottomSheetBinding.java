package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * The checkout sheet (sheet_payments): the item with its price, the pay and EMI options, and the
 * coupon rows. amount is the price shown, in rupees, before any coupon.
 */
public class PaymentsBottomSheetBinding {

    private final View root;
    public final View itemTitle;
    public final View itemPrice;
    public final View priceKicker;
    public final View thumbnail;
    public final View payButton;
    public final View emiButton;
    public final View couponLayout;
    public final View applyCouponLayout;
    public final View couponStatus;
    public double amount;

    private PaymentsBottomSheetBinding(View root) {
        this.root = root;
        this.itemTitle = root.findViewById(R.id.item_title);
        this.itemPrice = root.findViewById(R.id.item_price);
        this.priceKicker = root.findViewById(R.id.price_kicker);
        this.thumbnail = root.findViewById(R.id.thumbnail);
        this.payButton = root.findViewById(R.id.pay_button);
        this.emiButton = root.findViewById(R.id.emi_button);
        this.couponLayout = root.findViewById(R.id.coupon_layout);
        this.applyCouponLayout = root.findViewById(R.id.apply_coupon_layout);
        this.couponStatus = root.findViewById(R.id.coupon_status);
    }

    public static PaymentsBottomSheetBinding inflate(LayoutInflater inflater) {
        return new PaymentsBottomSheetBinding(inflater.inflate(R.layout.sheet_payments, null, false));
    }

    public View getRoot() {
        return root;
    }

    /** The price shown after a coupon (applyDiscount), in rupees; null while none is shown. */
    public String discountedPrice;

    /** What the pay button charges: the price shown after a coupon, else the amount it was bound with. */
    public String payable(String amount) {
        return discountedPrice == null ? amount : discountedPrice;
    }

    /** The course page's rows of the sheet, bound by withCoursePageRows: coupon code field, applied-coupon row, other-payment option. */
    public View couponCode;
    public View couponApplied;
    public View otherPayment;

    /** Binds the course page's rows too; returns this binding. */
    public PaymentsBottomSheetBinding withCoursePageRows() {
        couponCode = root.findViewById(R.id.coupon_code);
        couponApplied = root.findViewById(R.id.coupon_applied);
        otherPayment = root.findViewById(R.id.other_payment);
        otherPayment.setVisibility(View.VISIBLE);
        return this;
    }

    /** The checkout sheet's views under the course screens' names (set by inflateCheckout or inflateCoursePage). */
    public View paymentLayout;
    public View emiInfo;
    public android.widget.TextView discountText;
    public android.widget.EditText couponInput;
    public View couponAction;
    public View emiLayout;
    public View paymentOptionLayout;
    public View installmentLayout;
    public View onlinePaymentView;
    public View paymentMethodLayout;
    public android.widget.TextView couponCodeText;
    public View couponCodeInput;
    public View couponAppliedLayout;
    public View applyCouponButton;
    public View couponRemove;
    public View applyCoupon;
    public View razorpayLayout;

    /** The checkout sheet of the course lists: pay, EMI and coupon rows under their names. */
    public static PaymentsBottomSheetBinding inflateCheckout(LayoutInflater inflater) {
        PaymentsBottomSheetBinding binding = inflate(inflater);
        binding.couponCode = binding.root.findViewById(R.id.coupon_code);
        binding.couponApplied = binding.root.findViewById(R.id.coupon_applied);
        binding.paymentLayout = binding.payButton;
        binding.paymentOptionLayout = binding.payButton;
        binding.emiInfo = binding.emiButton;
        binding.installmentLayout = binding.emiButton;
        binding.discountText = (android.widget.TextView) binding.couponStatus;
        binding.couponCodeText = binding.discountText;
        binding.couponInput = (android.widget.EditText) binding.couponCode;
        binding.couponCodeInput = binding.couponCode;
        binding.couponAppliedLayout = binding.couponApplied;
        binding.couponAction = binding.couponLayout;
        binding.onlinePaymentView = binding.couponLayout;
        binding.emiLayout = binding.applyCouponLayout;
        binding.paymentMethodLayout = binding.applyCouponLayout;
        binding.applyCouponButton = binding.applyCouponLayout;
        return binding;
    }

    /** The checkout sheet of the fit-app course page: full (Razorpay), other and installment payment. */
    public static PaymentsBottomSheetBinding inflateCoursePage(LayoutInflater inflater) {
        PaymentsBottomSheetBinding binding = inflate(inflater).withCoursePageRows();
        binding.couponInput = (android.widget.EditText) binding.couponCode;
        binding.couponRemove = binding.couponApplied;
        binding.applyCoupon = binding.applyCouponLayout;
        binding.paymentLayout = binding.otherPayment;
        binding.installmentLayout = binding.emiButton;
        binding.razorpayLayout = binding.payButton;
        return binding;
    }
}
