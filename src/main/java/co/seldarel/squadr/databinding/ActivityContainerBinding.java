/*
 * Binds a layout whose root is a single FrameLayout, exposed as container, with no variables and
 * no observed fields. The constructor maps the tree, ties the root to this binding and calls
 * invalidateAll(), which requests a rebind. executeBindings() then only clears the dirty flag,
 * since no view takes bound values. bind() is the entry point and rejects any view whose tag is
 * not this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ActivityContainerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    private long mDirtyFlags = -1;

    public ActivityContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // mapBindings is asked for one slot and given no id map, so slot 0 is the root view itself
        // and container is that root.
        this.container = (FrameLayout) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is this binding's only dirty bit. hasPendingBindings() stays true until executeBindings() clears it.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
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
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityContainerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_activity_container_0".equals(view.getTag())) {
            return new ActivityContainerBinding(bindingComponent, view);
        }
        // A view with no tag fails here, with a message that ends in "null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
