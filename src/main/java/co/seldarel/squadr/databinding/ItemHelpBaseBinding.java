/*
 * Holds the views of a help item: a text view and a ViewStub wrapped in a ViewStubProxy. It
 * declares no variables, so its only binding work is to run the binding that the stub's proxy
 * holds, once there is one.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class ItemHelpBaseBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 of the bindings array come from these ids; slot 0 is the root layout, whose
     * tag the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.help_content, 1);
    sViewsWithIds.put(R.id.help_text, 2);
    }
    // views
    @NonNull
    public final android.databinding.ViewStubProxy helpContentStub;
    @NonNull
    public final android.widget.TextView helpText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemHelpBaseBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The proxy stands in for the stub, and the binding of its inflated content is reached
        // through getBinding.
        this.helpContentStub = new android.databinding.ViewStubProxy((android.view.ViewStub) bindings[1]);
        this.helpContentStub.setContainingBinding(this);
        this.helpText = (android.widget.TextView) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variable ids exist for this layout, so every call returns false.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) { 
            default:
            variableSet = false;
        }
        return variableSet;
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

        // When getBinding is null nothing further runs; otherwise the child binding is executed as
        // part of this pass.
        if (this.helpContentStub.getBinding() != null) {
            executeBindingsOn(this.helpContentStub.getBinding());
        }
    }
    @NonNull
    public static ItemHelpBaseBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_help_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHelpBaseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
