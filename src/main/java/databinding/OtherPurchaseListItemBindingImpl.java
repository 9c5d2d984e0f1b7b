package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout other_purchase_list_item, which binds no variables.
 */
public class OtherPurchaseListItemBindingImpl extends LayoutOnlyBinding {

    public OtherPurchaseListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
