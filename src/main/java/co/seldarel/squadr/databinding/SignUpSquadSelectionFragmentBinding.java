/*
 * Holds direct references to the views of the squad selection screen: a search field with its icon
 * and cancel control, a suggestions heading, a results list, a login button and a progress bar.
 * The constructor finds all of them once through mapBindings and marks everything dirty. Two
 * values can be stored, a theme flag and a Company, and field changes are dispatched for two
 * observable slots. executeBindings only takes and clears the dirty bits; it writes no view.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SignUpSquadSelectionFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 1 to 13. Slot 0 is the root, the only view whose tag the
     * constructor clears.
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
        sViewsWithIds.put(R.id.text_suggestions, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.btn_login, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }
    
    // views
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView cancelButton;
    public final android.widget.Button loginButton;
    public final co.seldarel.squadr.customs.view.TextColor headerText;
    public final android.widget.ImageView searchIcon;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    /**
     * Slot 11, the screen's list; this binding sets neither its adapter nor its layout manager.
     */
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final co.seldarel.squadr.customs.view.EditTextColor searchEdit;
    public final android.widget.RelativeLayout searchContainer;
    public final android.widget.LinearLayout searchContainer2;
    public final android.view.View gradientTop;
    public final co.seldarel.squadr.customs.view.TextColor suggestionsText;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean isDarkTheme;
    private co.seldarel.squadr.models.company.Company company;
    /**
     * Dirty bits: 0x1 user field change, 0x2 company field change, 0x8 invalidate-all. The initial
     * -1 is replaced by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public SignUpSquadSelectionFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: onFieldChange treats field 0 as a User and field 1 as a
        // Company.
        super(bindingComponent, root, 2);
        // 14 slots: the root at 0 and thirteen id-mapped views at 1 to 13.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[2];
        this.cancelButton = (android.widget.ImageView) bindings[9];
        this.loginButton = (android.widget.Button) bindings[12];
        this.headerText = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.searchIcon = (android.widget.ImageView) bindings[7];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[13];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[11];
        this.searchEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[8];
        this.searchContainer = (android.widget.RelativeLayout) bindings[5];
        this.searchContainer2 = (android.widget.LinearLayout) bindings[6];
        this.gradientTop = (android.view.View) bindings[4];
        this.suggestionsText = (co.seldarel.squadr.customs.view.TextColor) bindings[10];
        this.topBar = (android.widget.RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the invalidate-all bit, so hasPendingBindings reports true until the
                // next pass clears it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a recorded change that no pass has cleared yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setIsDarkTheme(boolean IsDarkTheme) {
        this.isDarkTheme = IsDarkTheme;
    }
    public void setCompany(co.seldarel.squadr.models.company.Company Company) {
        this.company = Company;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; values go through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is cast to User and field 1 to Company; any other id returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
        case 1 :
            return onChangeCompany((co.seldarel.squadr.models.company.Company) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 and returns true, which marks the binding for a rebind. Any
                    // other field id leaves the bits alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCompany(co.seldarel.squadr.models.company.Company Company, int fieldId) {
        // Same rule as onChangeUser, using bit 0x2 for the company.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears all bits under the lock. With no expressions to evaluate, that is
            // the whole pass, after which hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpSquadSelectionFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates using the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpSquadSelectionFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_sign_up_squad_selection and returns the binding that DataBindingUtil
        // creates for its root.
        return DataBindingUtil.<SignUpSquadSelectionFragmentBinding>inflate(inflater, R.layout.fragment_sign_up_squad_selection, root, attachToRoot, bindingComponent);
    }
    /**
     * Factory method for binding.
     */
    public static SignUpSquadSelectionFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; otherwise no binding is created and an exception
        // is thrown.
        if ("layout/fragment_sign_up_squad_selection_0".equals(view.getTag())) {
            return new SignUpSquadSelectionFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
