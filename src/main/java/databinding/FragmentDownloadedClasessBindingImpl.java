package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of the data-binding layout fragment_downloaded_clasess, which binds no variables.
 */
public class FragmentDownloadedClasessBindingImpl extends LayoutOnlyBinding {

    public FragmentDownloadedClasessBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
