package h4;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.future_ias.R;

/**
 * The pricing-plan sheet (sheet_pricing_plans): inflate() inflates it, getRoot() is its root and
 * recyclerView its list.
 */
public class SheetPricingPlansBinding {

    private final View root;
    public final RecyclerView recyclerView;

    private SheetPricingPlansBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
    }

    public static SheetPricingPlansBinding inflate(LayoutInflater inflater) {
        return new SheetPricingPlansBinding(inflater.inflate(R.layout.sheet_pricing_plans, null, false));
    }

    public View getRoot() {
        return root;
    }
}
