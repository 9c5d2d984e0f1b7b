package emptystate;

import android.view.View;

import com.tornevo.future_ias.R;

/**
 * Binding of layout empty_state: the "no data" or "no internet" panel with its message.
 */
public class NoDataBinding {

    public final View noDataLayout;
    public final View noDataText;

    private NoDataBinding(View noDataLayout, View noDataText) {
        this.noDataLayout = noDataLayout;
        this.noDataText = noDataText;
    }

    public static NoDataBinding bind(View view) {
        return new NoDataBinding(view, view.findViewById(R.id.noDataText));
    }
}
