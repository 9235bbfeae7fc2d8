/*
 * Holds typed references to the onboarding item's views: a title, a description, a grey gradient
 * view and the root percent layout. The layout declares no variables or expressions, so there are
 * no setters, setVariable rejects every id and executeBindings only clears the pending bits.
 * Instances come from the two inflate overloads or from bind, which first checks the view's layout
 * tag.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class ItemOnboardingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 of the bindings array come from these ids; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.gradient_grey, 1);
    // The title id comes from the support library's R class rather than the app's own R.
    sViewsWithIds.put(android.support.v4.R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    }
    // views
    @NonNull
    public final TextView description;
    @NonNull
    public final android.view.View gradientGrey;
    /**
     * The field is private; the binding's root view stays reachable through getRoot.
     */
    @NonNull
    private final android.support.percent.PercentRelativeLayout root;
    @NonNull
    public final TextView title;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemOnboardingBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.description = (TextView) bindings[3];
        this.gradientGrey = (android.view.View) bindings[1];
        this.root = (android.support.percent.PercentRelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the only bit keeps hasPendingBindings true until the next pass clears
                // it.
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

    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        // No variable ids exist for this layout, so every call returns false.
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
        // There is nothing to bind: the flags are only taken and cleared, which turns
        // hasPendingBindings false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOnboardingBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemOnboardingBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_onboarding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOnboardingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_onboarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOnboardingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
