/*
 * Connects the sign-up profile form's view tree to one input, a dark-theme flag, which sets the
 * submit button's text color. The constructor finds all views once through mapBindings and marks
 * everything dirty. setIsDarkTheme sets a dirty bit and asks for a rebind. executeBindings takes
 * and clears the bits and recolors the button when the theme bit or the invalidate-all bit is set.
 * The form's fields, labels and buttons are exposed for callers to read and wire up; no other view
 * is written here.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SignUpProfileFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 2 to 24 of the mapBindings array. Slot 0 is the root and slot
     * 1 the submit button; these are the only two views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 5);
        sViewsWithIds.put(R.id.scroll_view, 6);
        sViewsWithIds.put(android.support.v4.R.id.title, 7);
        sViewsWithIds.put(R.id.sign_in_3_last_name, 8);
        sViewsWithIds.put(R.id.sign_in_3_last_name_label, 9);
        sViewsWithIds.put(R.id.sign_in_3_last_name_edittext, 10);
        sViewsWithIds.put(R.id.sign_in_3_first_name, 11);
        sViewsWithIds.put(R.id.sign_in_3_first_name_label, 12);
        sViewsWithIds.put(R.id.sign_in_3_first_name_edittext, 13);
        sViewsWithIds.put(R.id.sign_in_3_mail, 14);
        sViewsWithIds.put(R.id.sign_in_3_mail_label, 15);
        sViewsWithIds.put(R.id.sign_in_3_mail_edittext, 16);
        sViewsWithIds.put(R.id.sign_in_3_password, 17);
        sViewsWithIds.put(R.id.sign_in_3_password_label, 18);
        sViewsWithIds.put(R.id.sign_in_3_password_edittext, 19);
        sViewsWithIds.put(R.id.sign_in_3_confirm_password, 20);
        sViewsWithIds.put(R.id.sign_in_3_confirm_password_label, 21);
        sViewsWithIds.put(R.id.sign_in_3_confirm_password_edittext, 22);
        sViewsWithIds.put(R.id.btn_cancel, 23);
        sViewsWithIds.put(R.id.progress_bar, 24);
    }
    
    // views
    public final android.widget.ImageView backButton;
    public final android.widget.TextView cancelText;
    public final android.widget.Button submitButton;
    public final co.seldarel.squadr.customs.view.TextColor headerText;
    public final android.view.View gradientTop;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ScrollView scrollView;
    /**
     * Each form row takes three consecutive slots for its container, label and edit field: last
     * name 8 to 10, first name 11 to 13, mail 14 to 16, password 17 to 19, confirm password 20 to
     * 22.
     */
    public final android.widget.RelativeLayout confirmPasswordContainer;
    public final co.seldarel.squadr.customs.view.EditTextColor confirmPasswordEdit;
    public final android.widget.TextView confirmPasswordLabel;
    public final android.widget.RelativeLayout firstNameContainer;
    public final co.seldarel.squadr.customs.view.EditTextColor firstNameEdit;
    public final android.widget.TextView firstNameLabel;
    public final android.widget.RelativeLayout lastNameContainer;
    public final co.seldarel.squadr.customs.view.EditTextColor lastNameEdit;
    public final android.widget.TextView lastNameLabel;
    public final android.widget.RelativeLayout mailContainer;
    public final co.seldarel.squadr.customs.view.EditTextColor mailEdit;
    public final android.widget.TextView mailLabel;
    public final android.widget.RelativeLayout passwordContainer;
    public final co.seldarel.squadr.customs.view.EditTextColor passwordEdit;
    public final android.widget.TextView passwordLabel;
    public final android.widget.TextView titleText;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean isDarkTheme;
    /**
     * Dirty bits: 0x1 isDarkTheme, 0x2 invalidate-all. The initial -1 is replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SignUpProfileFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable local fields: the only variable is a plain boolean, so nothing is
        // registered for field changes.
        super(bindingComponent, root, 0);
        // 25 slots: the root at 0, the submit button at 1, and 23 id-mapped views at 2 to 24.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[3];
        this.cancelText = (android.widget.TextView) bindings[23];
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
        this.headerText = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.gradientTop = (android.view.View) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[24];
        this.scrollView = (android.widget.ScrollView) bindings[6];
        this.confirmPasswordContainer = (android.widget.RelativeLayout) bindings[20];
        this.confirmPasswordEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[22];
        this.confirmPasswordLabel = (android.widget.TextView) bindings[21];
        this.firstNameContainer = (android.widget.RelativeLayout) bindings[11];
        this.firstNameEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[13];
        this.firstNameLabel = (android.widget.TextView) bindings[12];
        this.lastNameContainer = (android.widget.RelativeLayout) bindings[8];
        this.lastNameEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[10];
        this.lastNameLabel = (android.widget.TextView) bindings[9];
        this.mailContainer = (android.widget.RelativeLayout) bindings[14];
        this.mailEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[16];
        this.mailLabel = (android.widget.TextView) bindings[15];
        this.passwordContainer = (android.widget.RelativeLayout) bindings[17];
        this.passwordEdit = (co.seldarel.squadr.customs.view.EditTextColor) bindings[19];
        this.passwordLabel = (android.widget.TextView) bindings[18];
        this.titleText = (android.widget.TextView) bindings[7];
        this.topBar = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        // Makes the first pass apply a header color to the submit button even if setIsDarkTheme is
        // never called. In that case the flag is false and light_header is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 falls inside the 0x3 mask that executeBindings
                // checks, so the button color is recomputed.
                mDirtyFlags = 0x2L;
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

    public void setIsDarkTheme(boolean IsDarkTheme) {
        // The flag is stored before bit 0x1 is set, so a pass that sees the bit reads the new
        // value.
        this.isDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the flag can be set only through setIsDarkTheme.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: no object is registered for observation here, so every call returns false and
        // never marks the views dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the bits under the lock. A setter running during this pass
            // therefore records its bit for the next pass and does not lose it.
            mDirtyFlags = 0;
        }
        boolean isDarkTheme = this.isDarkTheme;
        int isDarkThemeColorDarkHeaderColorLightHeader = 0;

        // 0x3 is theme bit 0x1 or invalidate-all bit 0x2. For example, setIsDarkTheme(true) leaves
        // 0x1, and 0x1 & 0x3 is nonzero, so the button is recolored with dark_header.
        if ((dirtyFlags & 0x3L) != 0) {

                if (((dirtyFlags & 0x3L) != 0)) {
                    if(isDarkTheme) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read isDarkTheme ? @color/dark_header : @color/light_header
                isDarkThemeColorDarkHeaderColorLightHeader = (isDarkTheme) ? getColorFromResource(this.submitButton, R.color.dark_header) : getColorFromResource(this.submitButton, R.color.light_header);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The color was resolved through the submit button's own context before this write.
            this.submitButton.setTextColor(isDarkThemeColorDarkHeaderColorLightHeader);
        }
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpProfileFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpProfileFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates fragment_sign_up_profile and returns the binding that DataBindingUtil creates
        // for its root.
        return DataBindingUtil.<SignUpProfileFragmentBinding>inflate(inflater, R.layout.fragment_sign_up_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Factory method for binding.
     */
    public static SignUpProfileFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; a view inflated from another layout fails the
        // check.
        if ("layout/fragment_sign_up_profile_0".equals(view.getTag())) {
            return new SignUpProfileFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
