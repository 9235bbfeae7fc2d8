/*
 * Binds the help pager layout from six slots into fields: a page indicator, a ViewPager, and a
 * bottom bar with previous and next buttons. With no variables or observed fields, invalidateAll
 * and executeBindings only set and clear the pending flag, and bind builds the binding from a
 * tagged root.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentSettingsAllHelpBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 follow these ids; slot 0, the root layout, is found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.help_pager_control, 1);
        sViewsWithIds.put(R.id.help_pager, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.button_previous, 4);
        sViewsWithIds.put(R.id.button_next, 5);
    }
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.RelativeLayout bottom;
    public final co.seldarel.squadr.customs.view.ButtonColor buttonNext;
    public final co.seldarel.squadr.customs.view.ButtonColor buttonPrevious;
    public final android.support.v4.view.ViewPager helpPager;
    public final co.seldarel.squadr.customs.pager.PageIndicator helpPagerControl;
    private final android.widget.RelativeLayout rootLayout;

    public FragmentSettingsAllHelpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are filled, and each cast below must match the view type at that slot in the
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[3];
        this.buttonNext = (co.seldarel.squadr.customs.view.ButtonColor) bindings[5];
        this.buttonPrevious = (co.seldarel.squadr.customs.view.ButtonColor) bindings[4];
        this.helpPager = (android.support.v4.view.ViewPager) bindings[2];
        this.helpPagerControl = (co.seldarel.squadr.customs.pager.PageIndicator) bindings[1];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag once it has been used.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it marks a pending pass with nothing to bind.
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
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags and binds nothing, after which hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSettingsAllHelpBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the view's tag is not the fragment_settings_all_help layout tag, including a
        // null tag.
        if (!"layout/fragment_settings_all_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsAllHelpBinding(bindingComponent, view);
    }
}
