/*
 * Inflates or binds the home help layout, exposing the picture at slot 1 to callers while the root
 * stays private. With no variables, the dirty-flag cycle only runs from invalidateAll to
 * executeBindings, which clears the flag and writes nothing, so the picture shows whatever the
 * layout or a caller gives it.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.seldarel.SquadR.stef.R;

/**
 * Binding for the home help page shown in item_help_base's stub: one picture.
 */
public class LayoutHelpHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 in the array mapBindings returns; slot 0 is the root.
        sViewsWithIds.put(R.id.help_home_image, 1);
    }
    // views
    public final ImageView helpHomeImage;
    private final LinearLayout mboundView0;

    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x1.
     */
    private long dirtyFlags = -1;
    public LayoutHelpHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the picture.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.helpHomeImage = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root loses the layout tag that bind looks for, so a repeated bind on this view
        // throws.
        this.mboundView0.setTag(null);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No ids are accepted, so setVariable returns false for every call.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flag with no view writes; afterwards hasPendingBindings returns false
     * until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LayoutHelpHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHelpHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutHelpHomeBinding) DataBindingUtil.inflate(inflater, R.layout.layout_help_home, root, attachToRoot, bindingComponent);
    }
    /**
     * A null or different tag on the view throws before any binding is built.
     */
    public static LayoutHelpHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_help_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHelpHomeBinding(bindingComponent, view);
    }
}
