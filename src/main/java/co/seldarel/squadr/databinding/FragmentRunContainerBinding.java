/*
 * Binds a layout that consists only of a root FrameLayout with no variables, so binding does
 * nothing beyond capturing the root. The dirty-flag bookkeeping still works with the framework's
 * pending-binding checks: invalidateAll sets bit 0x1 and executeBindings clears it.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentRunContainerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public FragmentRunContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A one-slot array; the tagged root FrameLayout is the only view captured.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True after construction or invalidateAll until the next executeBindings pass clears
            // the flags.
            return dirtyFlags != 0;
        }
    }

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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Only clears the flags, since there is nothing to write to the views.
            this.dirtyFlags = 0;
        }

    }

    public static FragmentRunContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException if the root does not carry this layout's tag.
        if (!"layout/fragment_run_container_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentRunContainerBinding(bindingComponent, view);
        }
    }
}
