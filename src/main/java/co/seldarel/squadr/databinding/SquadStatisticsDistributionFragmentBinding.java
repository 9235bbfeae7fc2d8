/*
 * Holds direct references to the views of the squad statistics distribution panel: a wrapper, a
 * best-runners title, a divider, the best-runners list, and a two-option radio group for this
 * season versus total. It has no variables and no expressions, so executeBindings only clears the
 * dirty bit that invalidateAll sets. The binding works as a typed lookup of views found once in
 * the constructor.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SquadStatisticsDistributionFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 1 to 7. Slot 0 is the root, whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.squad_stats_distribution_wrapper, 1);
        sViewsWithIds.put(R.id.textView_best_runners, 2);
        sViewsWithIds.put(R.id.splitline, 3);
        sViewsWithIds.put(R.id.recyclerView_best_runners, 4);
        sViewsWithIds.put(R.id.segmented_menu, 5);
        sViewsWithIds.put(R.id.best_runners_this_season, 6);
        sViewsWithIds.put(R.id.best_runners_total, 7);
    }
    
    // views
    public final android.widget.RadioButton thisSeasonButton;
    public final android.widget.RadioButton totalButton;
    private final android.widget.RelativeLayout rootLayout;
    public final android.support.v7.widget.RecyclerView recyclerBestRunners;
    public final android.widget.RadioGroup segmentedMenu;
    public final android.view.View splitLine;
    public final android.widget.RelativeLayout distributionWrapper;
    public final android.widget.TextView bestRunnersTitle;
    /**
     * A single dirty bit, 0x1, set by invalidateAll; the constructor replaces the initial -1 with
     * it.
     */
    private long mDirtyFlags = -1L;

    public SquadStatisticsDistributionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 and seven id-mapped views at 1 to 7.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // The two radio buttons take slots 6 and 7, after their group in slot 5.
        this.thisSeasonButton = (android.widget.RadioButton) bindings[6];
        this.totalButton = (android.widget.RadioButton) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerBestRunners = (android.support.v7.widget.RecyclerView) bindings[4];
        this.segmentedMenu = (android.widget.RadioGroup) bindings[5];
        this.splitLine = (android.view.View) bindings[3];
        this.distributionWrapper = (android.widget.RelativeLayout) bindings[1];
        this.bestRunnersTitle = (android.widget.TextView) bindings[2];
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: nothing is observed, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits is the whole pass, after which hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Factory method for binding.
     */
    public static SquadStatisticsDistributionFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise an exception naming the tag found is
        // thrown.
        if ("layout/fragment_squad_statistics_distribution_0".equals(view.getTag())) {
            return new SquadStatisticsDistributionFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
