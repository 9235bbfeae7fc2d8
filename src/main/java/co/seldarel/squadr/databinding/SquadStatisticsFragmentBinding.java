/*
 * Holds direct references to the views of the squad statistics screen: a menu row with a title, a
 * help icon and a three-option radio group for records, progression and distribution, plus a
 * content container and a top gradient. It has no variables or expressions, so executeBindings
 * only clears the dirty bit that invalidateAll sets. The binding works as a typed lookup of views
 * found once in the constructor.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SquadStatisticsFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 1 to 9. Slot 0 is the root, whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stats_container, 1);
        sViewsWithIds.put(R.id.stats_menu, 2);
        sViewsWithIds.put(R.id.statistics, 3);
        sViewsWithIds.put(R.id.icon_help, 4);
        sViewsWithIds.put(R.id.segmented_menu, 5);
        sViewsWithIds.put(R.id.stats_records, 6);
        sViewsWithIds.put(R.id.stats_progression, 7);
        sViewsWithIds.put(R.id.stats_distribution, 8);
        sViewsWithIds.put(R.id.squad_statistics_gradient_top, 9);
    }
    
    // views
    public final android.widget.ImageView helpIcon;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RadioGroup segmentedMenu;
    /**
     * Slot 9; here it is a LinearLayout, while the other screens' gradient views are plain Views.
     */
    public final android.widget.LinearLayout gradientTop;
    public final android.widget.TextView statisticsText;
    public final android.widget.RelativeLayout statsContainer;
    /**
     * The three options use RadioButtonColor: records in slot 6, progression in 7 and distribution
     * in 8, after their group in slot 5.
     */
    public final co.seldarel.squadr.customs.view.RadioButtonColor distributionButton;
    public final android.widget.RelativeLayout statsMenu;
    public final co.seldarel.squadr.customs.view.RadioButtonColor progressionButton;
    public final co.seldarel.squadr.customs.view.RadioButtonColor recordsButton;
    /**
     * A single dirty bit, 0x1, set by invalidateAll; the constructor replaces the initial -1 with
     * it.
     */
    private long mDirtyFlags = -1L;

    public SquadStatisticsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at 0 and nine id-mapped views at 1 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.helpIcon = (android.widget.ImageView) bindings[4];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.segmentedMenu = (android.widget.RadioGroup) bindings[5];
        this.gradientTop = (android.widget.LinearLayout) bindings[9];
        this.statisticsText = (android.widget.TextView) bindings[3];
        this.statsContainer = (android.widget.RelativeLayout) bindings[1];
        this.distributionButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[8];
        this.statsMenu = (android.widget.RelativeLayout) bindings[2];
        this.progressionButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[7];
        this.recordsButton = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[6];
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
    public static SquadStatisticsFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise an exception naming the tag found is
        // thrown.
        if ("layout/fragment_squad_statistics_0".equals(view.getTag())) {
            return new SquadStatisticsFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
