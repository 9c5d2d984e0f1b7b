/*
 * Binds an already inflated pinned-message row to its single text view.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.future_ias.R;

/**
 * Binding of layout pinned_message: a chat's pinned message row.
 */
public class PinnedLayoutBinding {

    public final RelativeLayout rootView;
    public final TextView pinnedText;

    private PinnedLayoutBinding(RelativeLayout rootView, TextView pinnedText) {
        this.rootView = rootView;
        this.pinnedText = pinnedText;
    }

    public static PinnedLayoutBinding bind(View view) {
        // The cast requires the root to be a RelativeLayout, and pinnedText is null if the row
        // lacks that id.
        return new PinnedLayoutBinding((RelativeLayout) view, view.findViewById(R.id.pinned_text));
    }
}
