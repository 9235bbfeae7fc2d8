/*
 * Inflates or binds the league help layout and holds only its root LinearLayout, with no bindable
 * variables. Its dirty flag moves through the framework's cycle without effect on views:
 * invalidateAll raises it, hasPendingBindings reads it under the lock and executeBindings lowers
 * it.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.seldarel.SquadR.stef.R;

/**
 * Binding for the league help page shown in item_help_base's stub. No screen reads its views, so
 * it binds the root only.
 */
public class LayoutHelpLeagueBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty map, so mapBindings fills only slot 0 with the root.
        sViewsWithIds = new SparseIntArray();
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts at all bits set; invalidateAll in the constructor replaces it with 0x1.
     */
    private long dirtyFlags = -1;
    public LayoutHelpLeagueBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that bind matched, so the same view cannot be bound a second time.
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
     * The layout has no variables, so setVariable refuses every id.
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
     * Clears the flag under the lock and binds nothing, so there is never work left after a pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LayoutHelpLeagueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHelpLeagueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutHelpLeagueBinding) DataBindingUtil.inflate(inflater, R.layout.layout_help_league, root, attachToRoot, bindingComponent);
    }
    /**
     * Any tag other than this layout's, null included, makes bind throw a RuntimeException.
     */
    public static LayoutHelpLeagueBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_help_league_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHelpLeagueBinding(bindingComponent, view);
    }
}
