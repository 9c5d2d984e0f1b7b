/*
 * Data-binding implementation for the special watch screen, with one String variable, the title,
 * and a two-bit dirty mask. setTitle or invalidateAll sets a bit and asks for a rebind.
 * executeBindings then takes and clears the mask under the object's lock and writes the title into
 * its view if either bit was set. The title field itself is inherited from the superclass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.tornevo.core.BR;
import com.tornevo.future_ias.R;

/**
 * The generated binding of activity_ep_special_watch: the variable "title" goes to the title view.
 */
public class ActivityEpSpecialWatchBindingImpl extends ExamSpecialWatchBinding {

    /**
     * Maps the two view ids to slots 1 and 2 of the bindings array, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ep_special_title, 1);
        sViewsWithIds.put(R.id.watch_button, 2);
    }

    /**
     * Bit 0x1 means the title changed and bit 0x2 means everything is invalid; the constructor's
     * invalidateAll replaces this start value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEpSpecialWatchBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityEpSpecialWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, at slot 0, has its tag cleared; the title view and button are handed to the
        // superclass.
        super(bindingComponent, root, 0, (TextView) bindings[1], (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.title is accepted; for any other id this returns false and the value is ignored.
        if (BR.title == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // For example setTitle("A") sets bit 0x1, and the next executeBindings sees 0x1 & 0x3
            // != 0 and shows "A".
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setTitle that runs during binding sets a
            // fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            epSpecialTitle.setText(mTitle);
        }
    }
}
