/*
 * Binds the medals distribution layout, which has no inputs: it only maps the inflated view tree
 * into typed fields that callers use directly. The dirty-flag cycle of the binding lifecycle is
 * still present: invalidateAll sets a bit and requests a pass, and executeBindings clears it
 * without touching any view. setVariable accepts no id and onFieldChange reports no change.
 * Instances come from bind, which checks the root tag, or from inflate.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;

public class FragmentMedalsDistributionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id table for slots 1 to 5; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnBack;
    public final TextColor header;
    // bit set of bindings that still have to be executed
    private long dirtyFlags;
    public final RecyclerView listMedals;
    private final RelativeLayout root;
    public final View settingsGradientTop;
    public final RelativeLayout topBar;

    static {
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.list_medals, 4);
        sViewsWithIds.put(R.id.settings_gradient_top, 5);
    }

    public FragmentMedalsDistributionBinding(final DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Starts with all bits set until invalidateAll narrows it to the single bit 1.
        this.dirtyFlags = -1L;
        // Six slots: the root plus the five views found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, FragmentMedalsDistributionBinding.sIncludes, FragmentMedalsDistributionBinding.sViewsWithIds);
        this.btnBack = (ImageView) bindings[2];
        this.header = (TextColor) bindings[3];
        this.listMedals = (RecyclerView) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        // The root was found by its binding tag, so that tag is cleared once it is mapped.
        this.root.setTag((Object) null);
        this.settingsGradientTop = (View) bindings[5];
        this.topBar = (RelativeLayout) bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    public static FragmentMedalsDistributionBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged layout/fragment_medals_distribution_0 is accepted; any other tag
        // throws.
        if ("layout/fragment_medals_distribution_0".equals(view.getTag())) {
            return new FragmentMedalsDistributionBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentMedalsDistributionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMedalsDistributionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        return (FragmentMedalsDistributionBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_medals_distribution, viewGroup, attachToParent, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        // With no inputs, a pass only clears the pending bit.
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit used. hasPendingBindings reports true from here until the next
            // pass clears it.
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
