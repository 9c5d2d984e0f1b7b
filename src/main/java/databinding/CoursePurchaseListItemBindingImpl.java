package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout course_purchase_list_item, which binds no variables.
 */
public class CoursePurchaseListItemBindingImpl extends LayoutOnlyBinding {

    public CoursePurchaseListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
