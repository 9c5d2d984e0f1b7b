/*
 * Inflates the add-on sheet and finds its views by id, all as plain Views. inflate fills only the
 * layout's own field names. inflateSheet calls inflate and then copies those views into a second
 * set of fields under other names. The alias fields stay null unless the binding came from
 * inflateSheet.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * The add-on sheet (sheet_add_on): a study-material or book add-on with Add and Skip.
 */
public class AddOnBinding {

    private final View root;
    /**
     * All fields are typed as View, so callers must cast to TextView, ImageView or Button to use
     * them.
     */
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

    /** The add-on sheet's views under the course screens' names (set by inflateSheet). */
    public View titleText;
    public View priceText;
    public View discountPriceText;
    public View imageView;
    public View itemImage;
    public View discountIcon;
    public View discountArrowImage;
    public View positiveButton;
    public View negativeButton;

    /** The add-on sheet, with the course screens' names for its views. */
    public static AddOnBinding inflateSheet(LayoutInflater inflater) {
        AddOnBinding binding = inflate(inflater);
        // Several aliases share one view: itemImage and imageView are both image, and discountIcon
        // and discountArrowImage are both offerIcon.
        binding.titleText = binding.title;
        binding.priceText = binding.price;
        binding.discountPriceText = binding.discountPrice;
        binding.imageView = binding.image;
        binding.itemImage = binding.image;
        binding.discountIcon = binding.offerIcon;
        binding.discountArrowImage = binding.offerIcon;
        binding.positiveButton = binding.addButton;
        binding.negativeButton = binding.skipButton;
        return binding;
    }
}
