package databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * The main screen's two small sheets: the loader (sheet_loader, root only) and the up-sell sheet
 * (sheet_up_sell: total price, list of up-sells, buy button).
 */
public class SheetBinding {

    private final View root;
    public final View totalPrice;
    public final View recyclerView;
    public final View buyButton;

    private SheetBinding(View root) {
        this.root = root;
        this.totalPrice = root.findViewById(R.id.total_price);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.buyButton = root.findViewById(R.id.buy_button);
    }

    public static SheetBinding inflateLoader(LayoutInflater inflater) {
        return new SheetBinding(inflater.inflate(R.layout.sheet_loader, null, false));
    }

    public static SheetBinding inflateUpSell(LayoutInflater inflater) {
        return new SheetBinding(inflater.inflate(R.layout.sheet_up_sell, null, false));
    }

    public View getRoot() {
        return root;
    }

    /** The up-sell sheet's views under the course screens' names (set by inflate). */
    public androidx.recyclerview.widget.RecyclerView upSellList;
    public androidx.recyclerview.widget.RecyclerView upSellRecycler;
    public View totalPriceText;
    public View proceedButton;
    public View continueButton;

    /** The up-sell sheet, with the course screens' names for its views. */
    public static SheetBinding inflate(LayoutInflater inflater) {
        SheetBinding binding = inflateUpSell(inflater);
        binding.upSellList = (androidx.recyclerview.widget.RecyclerView) binding.recyclerView;
        binding.upSellRecycler = binding.upSellList;
        binding.totalPriceText = binding.totalPrice;
        binding.proceedButton = binding.buyButton;
        binding.continueButton = binding.buyButton;
        return binding;
    }
}
