/*
 * The card root is kept private behind getRoot, while the title, message and primary button are
 * public fields set once in the constructor, so callers fill in and wire up the prompt through
 * them.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;

/**
 * The change-password prompt (show_password_dialog_layout): a card with title, message and a
 * button.
 */
public class ShowPasswordDialogLayoutBinding {

    private final CardView root;
    public final View message;
    public final View primaryBtn;
    public final View title;

    public ShowPasswordDialogLayoutBinding(CardView root, View message, View primaryBtn, View title) {
        this.root = root;
        this.message = message;
        this.primaryBtn = primaryBtn;
        this.title = title;
    }

    public CardView getRoot() {
        return root;
    }
}
