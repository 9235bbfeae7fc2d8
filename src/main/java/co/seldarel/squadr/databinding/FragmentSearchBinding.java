/*
 * Binds the search screen layout, exposing its views as fields after one mapBindings pass over the
 * inflated tree. It has no variables and observes no fields, so the dirty flags only record
 * whether a pass is pending: invalidateAll sets bit 0x2, and executeBindings clears the flags
 * without writing to any view. Instances come from the inflate methods, or from bind after it
 * checks the root's layout tag.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentSearchBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for each id. Slot 0, the root layout, is found by tag instead, and every number
     * must match the constructor's cast on that index.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.sign_in_gradient_top, 4);
        sViewsWithIds.put(R.id.search_container, 5);
        sViewsWithIds.put(R.id.search_container_2, 6);
        sViewsWithIds.put(R.id.img_search, 7);
        sViewsWithIds.put(R.id.search, 8);
        sViewsWithIds.put(R.id.btn_cancel, 9);
        sViewsWithIds.put(R.id.results, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
    }
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;
    // views
    public final android.widget.ImageView btnBack;
    public final android.widget.ImageView btnCancel;
    public final co.seldarel.squadr.customs.view.TextColor header;
    public final android.widget.ImageView imgSearch;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final co.seldarel.squadr.customs.view.TextColor results;
    public final co.seldarel.squadr.customs.view.EditTextColor search;
    public final android.widget.RelativeLayout searchContainer;
    public final android.widget.LinearLayout searchContainer2;
    public final android.view.View signInGradientTop;
    public final android.widget.RelativeLayout topBar;

    public FragmentSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Registers no observable local fields, and onFieldChange returns false for any input.
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0 and one for each of the twelve ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[2];
        this.btnCancel = (android.widget.ImageView) bindings[9];
        this.header = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.imgSearch = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root was found through its binding tag, which is cleared once it has been used.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[12];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.results = (co.seldarel.squadr.customs.view.TextColor) bindings[10];
        this.search = (co.seldarel.squadr.customs.view.EditTextColor) bindings[8];
        this.searchContainer = (android.widget.RelativeLayout) bindings[5];
        this.searchContainer2 = (android.widget.LinearLayout) bindings[6];
        this.signInGradientTop = (android.view.View) bindings[4];
        this.topBar = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        // Makes a pass pending, so hasPendingBindings reports true until the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x2. No step reads individual bits, so any nonzero
                // value just means a pass is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Becomes true after each invalidateAll and false once executeBindings has cleared the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and resets the flags, because no view in this layout has a bound value.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)android.databinding.DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not the fragment_search layout tag, including a null tag, is
        // rejected with a RuntimeException.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
