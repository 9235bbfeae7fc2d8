/*
 * Binds the home container layout, whose only bound view is a root FrameLayout exposed as
 * container. It has no variables, no observed fields and no id map, so the dirty bits only mark
 * that the initial pass is pending, and executeBindings just clears them.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentHomeContainerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null map, the single view in slot 0 is located through its tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;

    private long dirtyFlags = -1L;

    public FragmentHomeContainerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is needed, index 0, for the root FrameLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags is the pass's only effect; it ends the pending state reported by
            // hasPendingBindings.
            this.dirtyFlags = 0;
        }
    }

    @SuppressWarnings("unchecked")
    public static FragmentHomeContainerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the home container root tag throws instead of being bound.
        if (!"layout/fragment_home_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeContainerBinding(bindingComponent, view);
    }
}
