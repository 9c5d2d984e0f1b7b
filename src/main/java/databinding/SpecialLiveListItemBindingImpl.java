package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout special_live_list_item, which binds no variables.
 */
public class SpecialLiveListItemBindingImpl extends LayoutOnlyBinding {

    public SpecialLiveListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
