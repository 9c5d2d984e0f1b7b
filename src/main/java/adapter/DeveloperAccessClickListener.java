/*
 * Handles a tap on the developer-access card by putting DeveloperAccessContentFragment in place of
 * the card's container contents. It goes through the hosting activity's fragment manager and adds
 * the swap to the back stack, so Back brings the card back.
 */
package adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tornevo.core.fragment.DeveloperAccessContentFragment;

/**
 * The developer-access card's tap: the tiles (DeveloperAccessContentFragment) take the card's
 * place in its container; Back returns to the card.
 */
public final class DeveloperAccessClickListener implements View.OnClickListener {

    private final View root;

    public DeveloperAccessClickListener(View root) {
        this.root = root;
    }

    @Override
    public void onClick(View view) {
        Context context = root.getContext();
        // A view's context may be a ContextWrapper around the activity, so base contexts are
        // unwrapped until a FragmentActivity is reached.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // The replacement targets the card's parent view by its id, so that parent must be a
        // fragment container with an id.
        int containerId = ((View) root.getParent()).getId();
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(containerId, new DeveloperAccessContentFragment())
                .addToBackStack(null)
                .commit();
    }
}
