package common;

import android.view.LayoutInflater;
import android.view.View;

import com.tornevo.future_ias.R;

/**
 * One view binding for two layouts: toolbar (bind: the Toolbar is root and
 * mainView) and live_comment_dialog (inflate: the CardView is root, its comment field mainView).
 * primaryView is mainView under the WebView live player's name.
 */
public class ToolbarBinding {

    public final View root;
    public final View mainView;
    public final View primaryView;

    private ToolbarBinding(View root, View mainView) {
        this.root = root;
        this.mainView = mainView;
        this.primaryView = mainView;
    }

    public static ToolbarBinding bind(View toolbar) {
        return new ToolbarBinding(toolbar, toolbar);
    }

    public static ToolbarBinding inflate(LayoutInflater inflater) {
        View card = inflater.inflate(R.layout.live_comment_dialog, null, false);
        return new ToolbarBinding(card, card.findViewById(R.id.comment_dialog_text));
    }
}
