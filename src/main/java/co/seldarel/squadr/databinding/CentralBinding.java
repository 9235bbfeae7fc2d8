/*
 * Binds the central screen layout: a RelativeLayout root with a progress bar, a gradient toolbar,
 * a BlockedViewPager, a gradient menu and a TabLayout, all exposed as fields. It carries no
 * variables or observed fields, so executeBindings() only clears the dirty flag set by
 * invalidateAll(). It also offers inflate() overloads that build fragment_central through
 * DataBindingUtil, which in turn reaches bind() and the constructor. bind() throws unless the root
 * carries this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.BlockedViewPager;

public class CentralBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout menuGradient;
    public final ProgressBar progressBar;
    private long mDirtyFlags = -1;
    public final TabLayout tabLayout;
    public final RelativeLayout gradientToolbar;
    private final RelativeLayout mboundView0;
    public final BlockedViewPager viewPager;

    static {
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.gradient_toolbar, 2);
        // Field names do not follow the ids here: the view with id container becomes viewPager,
        // and bottom_menu becomes tabLayout.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.menu_gradient, 4);
        sViewsWithIds.put(R.id.bottom_menu, 5);
    }

    public CentralBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: slot 0 is the root and slots 1 to 5 follow the map above. Each cast below
        // must match the view's real type, or construction throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.tabLayout = (TabLayout) bindings[5];
        this.viewPager = (BlockedViewPager) bindings[3];
        this.gradientToolbar = (RelativeLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuGradient = (LinearLayout) bindings[4];
        this.progressBar = (ProgressBar) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    /**
     * The boolean named root is passed on as attachToParent, and the default component comes from
     * DataBindingUtil.
     */
    public static CentralBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean root) {
        return inflate(inflater, viewGroup, root, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CentralBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // Returns the binding that DataBindingUtil makes for the inflated fragment_central view,
        // cast to this class.
        return (CentralBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_central, viewGroup, attachToParent, bindingComponent);
    }

    public static CentralBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_central_0".equals(view.getTag())) {
            return new CentralBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
