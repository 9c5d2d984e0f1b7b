package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout fragment_live, which binds no variables.
 */
public class FragmentLiveBindingImpl extends LayoutOnlyBinding {

    public FragmentLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
