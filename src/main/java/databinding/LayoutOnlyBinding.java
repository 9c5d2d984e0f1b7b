/*
 * Gives every data-binding layout without variables the same binding behaviour. The constructor
 * marks the binding dirty and asks for a rebind, executeBindings only clears that flag because
 * there is nothing to bind, and no variable or observed field is ever accepted.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The generated binding of a data-binding layout that binds no variables: it maps only its root,
 * which it marks as bound.
 */
public abstract class LayoutOnlyBinding extends ViewDataBinding {

    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flag to a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    protected LayoutOnlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for every id, telling the caller that no variable of this layout took the
     * value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
