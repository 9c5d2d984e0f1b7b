package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout fragment_my_purchases, which binds no variables.
 */
public class FragmentMyPurchasesBindingImpl extends LayoutOnlyBinding {

    public FragmentMyPurchasesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
