/*
 * Wraps the no_data_layout root and its message view; bind looks the message up by ID and fails at
 * once if it is absent.
 */
package nodata;

import android.view.View;
import android.widget.LinearLayout;

import com.tornevo.future_ias.R;

/**
 * View binding of the no-data layout (no_data_layout): its message.
 */
public class NoDataLayoutBinding {

    public final LinearLayout root;
    public final View message;

    public NoDataLayoutBinding(LinearLayout root, View message) {
        this.root = root;
        this.message = message;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NoDataLayoutBinding bind(View rootView) {
        View message = rootView.findViewById(R.id.message);
        if (message == null) {
            // Throws here with the resource name of the missing ID rather than leaving a null
            // field to fail later.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message));
        }
        // The cast throws ClassCastException if the root view is not a LinearLayout.
        return new NoDataLayoutBinding((LinearLayout) rootView, message);
    }
}
