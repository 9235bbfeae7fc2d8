/*
 * Binds a layout whose root is a FrameLayout, exposed as container, with no variables and no
 * observed fields. The constructor maps the single slot, clears the root's plain tag, ties the
 * root to this binding and calls invalidateAll(). After that, executeBindings() only resets the
 * dirty flag, since no view receives bound values. bind() checks the root's tag first and throws a
 * RuntimeException naming the tag it found when that tag is not this layout's.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ChatContainerBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout container;
    private long mDirtyFlags = -1;

    public ChatContainerBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // With a slot count of 1 and no id map, slot 0 is the root, so container is the root view
        // itself.
        this.container = (FrameLayout) mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds)[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit. hasPendingBindings() returns true until executeBindings() resets it to 0.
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

    public static ChatContainerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_chat_container_0".equals(view.getTag())) {
            return new ChatContainerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
