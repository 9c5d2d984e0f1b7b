package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * The add-on sheet (sheet_add_on): a study-material or book add-on with Add and Skip.
 */
public class AddOnBinding {

    private final View root;
    public final View title;
    public final View price;
    public final View discountPrice;
    public final View image;
    public final View offerIcon;
    public final View addButton;
    public final View skipButton;

    private AddOnBinding(View root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.price = root.findViewById(R.id.price);
        this.discountPrice = root.findViewById(R.id.discount_price);
        this.image = root.findViewById(R.id.image);
        this.offerIcon = root.findViewById(R.id.offer_icon);
        this.addButton = root.findViewById(R.id.add_button);
        this.skipButton = root.findViewById(R.id.skip_button);
    }

    public static AddOnBinding inflate(LayoutInflater inflater) {
        return new AddOnBinding(inflater.inflate(R.layout.sheet_add_on, null, false));
    }

    public View getRoot() {
        return root;
    }
}
