package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout fragment_previous, which binds no variables.
 */
public class FragmentPreviousBindingImpl extends LayoutOnlyBinding {

    public FragmentPreviousBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
