/*
 * Binds a popup layout whose LinearLayout root holds a message TextView and two LinearLayouts used
 * as buttons, exposed as fields for callers to fill and wire. There are no variables or observed
 * fields, so setVariable() and onFieldChange() return false and executeBindings() only clears the
 * flag set by invalidateAll(). The constructor reads each view from the slot the static id map
 * gives it. bind() throws unless the root carries this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class PopupDiskFreeBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout btnContinue;
    public final LinearLayout btnFreeMemory;
    /**
     * Every bit starts set, so hasPendingBindings() reports pending work until the constructor's invalidateAll() sets the flags
     * to 1.
     */
    private long mDirtyFlags = -1;
    public final TextView message;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.btn_free_memory, 2);
        sViewsWithIds.put(R.id.btn_continue, 3);
    }

    public PopupDiskFreeBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: 0 is the root, and message, btn_free_memory and btn_continue fill 1 to 3 in
        // that order.
        Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnContinue = (LinearLayout) bindings[3];
        this.btnFreeMemory = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit this binding uses, so any nonzero value means a pass is
            // still owed.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set, which is from construction until executeBindings() resets the
     * flags to 0.
     */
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

    public static PopupDiskFreeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root with any other tag, or none, fails with a RuntimeException naming the tag it
        // found.
        if ("layout/popup_disk_free_0".equals(view.getTag())) {
            return new PopupDiskFreeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
