/*
 * Wraps an inflated progression-statistics layout and exposes its bar chart, its segmented menu
 * with three radio options, its title and its containers as fields. The constructor has the base
 * class collect the views into a nine-slot array, casts each slot into a field, attaches this
 * binding to the root and calls invalidateAll(). No variables or observed fields are bound, so
 * setVariable() and onFieldChange() always return false and a binding pass only clears the dirty
 * flags.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

import com.github.mikephil.charting.charts.BarChart;

public class SquadStatisticsProgressionBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final BarChart progressionChart;
    public final RadioGroup segmentedMenu;
    public final RelativeLayout statsContainer;
    public final RadioButton distanceOption;
    public final RadioButton pointsOption;
    public final RadioButton speedOption;
    public final TextView titleText;
    public final RelativeLayout titleRow;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, every bit set. The constructor's invalidateAll() call narrows it to 0x1, so hasPendingBindings() reports a
     * pending rebind either way until executeBindings() clears it.
     */
    private long mDirtyFlags = -1;

    static {
        // Maps each layout view id to its slot in the array from mapBindings(). Slot 0 is the root
        // and these ids fill slots 1 to 8, which is why nine slots are requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.squad_stats_progression_wrapper, 1);
        sViewsWithIds.put(R.id.textView_titre_progression, 2);
        sViewsWithIds.put(R.id.stats_container_progression, 3);
        sViewsWithIds.put(R.id.barchart_progression, 4);
        sViewsWithIds.put(R.id.segmented_menu_progression2, 5);
        sViewsWithIds.put(R.id.stats_distance, 6);
        sViewsWithIds.put(R.id.stats_points, 7);
        sViewsWithIds.put(R.id.stats_vitesse, 8);
    }

    public SquadStatisticsProgressionBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed fields. It is zero here, which matches
        // onFieldChange() handling none.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds);
        this.progressionChart = (BarChart) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // mapBindings() has already found the root, so its tag is cleared here; bind() checks that
        // same tag string before it constructs the binding.
        this.rootLayout.setTag(null);
        this.segmentedMenu = (RadioGroup) bindings[5];
        this.titleRow = (RelativeLayout) bindings[1];
        this.statsContainer = (RelativeLayout) bindings[3];
        this.distanceOption = (RadioButton) bindings[6];
        this.pointsOption = (RadioButton) bindings[7];
        this.speedOption = (RadioButton) bindings[8];
        this.titleText = (TextView) bindings[2];
        // Attaches this binding to the root view so the library can find the binding again from
        // the view.
        setRootTag(root);
        // Runs last, so every field is assigned before a pass is scheduled.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies pending bindings; this layout has no bound expressions.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing under the lock makes hasPendingBindings() return false once this pass has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static SquadStatisticsProgressionBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag string. Any other tag, including
        // null, throws, and the message shows the tag that was found.
        if (!"layout/fragment_squad_statistics_progression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SquadStatisticsProgressionBinding(bindingComponent, view);
    }
}
