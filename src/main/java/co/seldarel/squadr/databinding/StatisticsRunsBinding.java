/*
 * Holds the views of a statistics runs screen, which shows a list of runs, a progress bar and a
 * no-runs message, for code that uses them directly. It binds no variables and observes no fields,
 * so its dirty flag exists only to satisfy the library: invalidateAll sets the flag and
 * executeBindings clears it without writing to any view. Instances come from the inflate overloads
 * or from bind, which checks the root's layout tag first.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

public class StatisticsRunsBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five child views are found by id, at indexes 1 to 5; only the root at index 0 is found
     * by its tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Maps the layout's view ids to their indexes in the bindings array
    static {
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.statistics_gradient_top, 1);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.progress_bar, 2);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.listView_statistics_runs, 3);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.linearLayout_no_runs, 4);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.textView_no_runs, 5);
    }
    // views
    public final android.widget.LinearLayout linearLayoutNoRuns;
    public final co.seldarel.squadr.customs.CustomListView listViewStatisticsRuns;
    public final android.widget.ProgressBar progressBar;
    public final android.view.View statisticsGradientTop;
    public final android.widget.TextView textViewNoRuns;

    /**
     * The root FrameLayout at index 0; its tag is cleared once mapping is done.
     */
    private final android.widget.FrameLayout mboundView0;
    /**
     * -1 keeps hasPendingBindings() true until the constructor's invalidateAll() call and the first update clear it.
     */
    private long mDirtyFlags = -1;
    public StatisticsRunsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, so the library never passes a field change to this binding.
        super(bindingComponent, root, 0);
        // 6 slots: the root plus five id views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.linearLayoutNoRuns = (android.widget.LinearLayout) bindings[4];
        this.listViewStatisticsRuns = (co.seldarel.squadr.customs.CustomListView) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.statisticsGradientTop = (android.view.View) bindings[1];
        this.textViewNoRuns = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and executeBindings() simply clears it.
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
        // Returns false for every variable id; this layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean localizedVariable = true;
        // The switch has only a default case, so every call returns false and never requests a
        // rebind.
        switch (localFieldId) {
            default:
                localizedVariable = false;
                break;
        }
        return localizedVariable;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags makes hasPendingBindings false; no view is written.
            mDirtyFlags = 0;
        }
    }
    public static StatisticsRunsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies android.databinding.DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates fragment_statistics_runs through DataBindingUtil and casts the result, so the
     * layout must map to this binding class.
     */
    public static StatisticsRunsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (StatisticsRunsBinding) android.databinding.DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_statistics_runs, root, attachToRoot, bindingComponent);
    }
    public static StatisticsRunsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag throws a RuntimeException instead of being bound.
        if (!"layout/fragment_statistics_runs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsRunsBinding(bindingComponent, view);
    }
}
