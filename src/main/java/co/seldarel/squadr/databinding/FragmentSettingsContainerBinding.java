/*
 * Binds a layout made of a single FrameLayout, exposed as container. With no ids, variables or
 * observed fields, a binding pass only clears the pending flag.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

public class FragmentSettingsContainerBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is bound by id, so mapBindings fills only slot 0, from the root's tag.
        sViewsWithIds = null;
    }
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.FrameLayout container;

    public FragmentSettingsContainerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root FrameLayout itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once it has been used.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks a pass as pending, and executeBindings resets it without binding
                // anything.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSettingsContainerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries the fragment_settings_container layout tag.
        if (!"layout/fragment_settings_container_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsContainerBinding(bindingComponent, view);
    }
}
