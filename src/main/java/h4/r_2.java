package h4;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * The pricing-plan sheet (sheet_pricing_plans): z() inflates it, w() is its root and t its list.
 */
public class r_2 {

    private final View root;
    public final View t;

    private r_2(View root) {
        this.root = root;
        this.t = root.findViewById(R.id.recycler_view);
    }

    public static r_2 z(LayoutInflater inflater) {
        return new r_2(inflater.inflate(R.layout.sheet_pricing_plans, null, false));
    }

    public View w() {
        return root;
    }
}
