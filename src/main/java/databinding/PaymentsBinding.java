/*
 * Inflates the counselling payment sheet and keeps its views as final fields, found once by id.
 * inflate is the only way to build one, and getRoot gives the view the caller must place on screen
 * itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

/**
 * View binding of the counselling payment sheet (payments): the offer and its price, the coupon
 * field with its check's progress and result, and the pay button.
 */
public class PaymentsBinding {

    public final LinearLayout root;
    public final TextView title;
    public final TextView price;
    public final EditText couponCode;
    public final Button applyCoupon;
    /**
     * progressView and resultLayout are typed as plain View, so any widget type with those ids
     * fits.
     */
    public final View progressView;
    public final View resultLayout;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final Button payButton;

    /**
     * Every lookup runs once here; a view missing from the layout leaves its field null for the
     * binding's whole life.
     */
    private PaymentsBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.payment_title);
        price = root.findViewById(R.id.payment_price);
        couponCode = root.findViewById(R.id.coupon_code);
        applyCoupon = root.findViewById(R.id.apply_coupon);
        progressView = root.findViewById(R.id.progress_view);
        resultLayout = root.findViewById(R.id.result_layout);
        statusIcon = root.findViewById(R.id.status_icon);
        statusText = root.findViewById(R.id.status_text);
        payButton = root.findViewById(R.id.pay_button);
    }

    public static PaymentsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_ attributes are not
        // applied and the view is not attached anywhere until the caller adds it.
        return new PaymentsBinding((LinearLayout) inflater.inflate(R.layout.payments, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
