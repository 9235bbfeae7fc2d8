/*
 * Binds the views of the free-trial sign-up form and fills the last name, first name and email
 * inputs from a User. Two observable slots are declared: slot 0 routes User changes and slot 1
 * Company changes through onFieldChange into bits of mDirtyFlags, and invalidateAll sets bit 0x20.
 * executeBindings takes and clears those bits, calls only the getters whose input is dirty, and
 * sets text on the matching inputs. bind checks the root tag before wrapping a view.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentSignUpFreeTrialBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(android.support.v4.R.id.title, 6);
        sViewsWithIds.put(android.support.v4.R.id.info, 7);
        sViewsWithIds.put(R.id.scroll_view, 8);
        sViewsWithIds.put(R.id.sign_in_3_last_name, 9);
        sViewsWithIds.put(R.id.sign_in_3_last_name_label, 10);
        sViewsWithIds.put(R.id.sign_in_3_first_name, 11);
        sViewsWithIds.put(R.id.sign_in_3_first_name_label, 12);
        sViewsWithIds.put(R.id.sign_in_3_mail, 13);
        sViewsWithIds.put(R.id.sign_in_3_mail_label, 14);
        sViewsWithIds.put(R.id.container_company_name, 15);
        sViewsWithIds.put(R.id.label_company_name, 16);
        sViewsWithIds.put(R.id.company_name, 17);
        sViewsWithIds.put(R.id.sign_in_3_phone, 18);
        sViewsWithIds.put(R.id.sign_in_3_password_label, 19);
        sViewsWithIds.put(R.id.phone, 20);
        sViewsWithIds.put(R.id.btn_add_message, 21);
        sViewsWithIds.put(R.id.message, 22);
        sViewsWithIds.put(R.id.progress_bar, 23);
        sViewsWithIds.put(R.id.custom_elevation, 24);
        sViewsWithIds.put(R.id.btn_send, 25);
        sViewsWithIds.put(R.id.btn_cancel, 26);
    }
    // views
    public final co.seldarel.squadr.customs.view.TextColor btnAddMessage;
    public final android.widget.TextView btnCancel;
    public final android.widget.ImageView btnClose;
    public final android.widget.Button btnSend;
    public final co.seldarel.squadr.customs.view.EditTextColor companyName;
    public final android.widget.RelativeLayout containerCompanyName;
    public final android.view.View customElevation;
    public final co.seldarel.squadr.customs.view.EditTextColor emailInput;
    public final co.seldarel.squadr.customs.view.EditTextColor firstNameInput;
    public final android.widget.TextView infoText;
    public final android.widget.TextView labelCompanyName;
    public final co.seldarel.squadr.customs.view.EditTextColor lastNameInput;
    public final android.widget.EditText message;
    public final co.seldarel.squadr.customs.view.EditTextColor phone;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.ScrollView scrollView;
    public final android.widget.RelativeLayout signIn3FirstNameContainer;
    public final android.widget.TextView signIn3FirstNameLabel;
    public final android.widget.RelativeLayout signIn3LastNameContainer;
    public final android.widget.TextView signIn3LastNameLabel;
    public final android.widget.RelativeLayout signIn3MailContainer;
    public final android.widget.TextView signIn3MailLabel;
    public final android.widget.TextView signIn3PasswordLabel;
    public final android.widget.RelativeLayout signIn3PhoneContainer;
    public final co.seldarel.squadr.customs.view.TextColor titleText;
    public final android.widget.RelativeLayout topBar;
    // variables
    private co.seldarel.squadr.models.runner.User mUser;
    /**
     * Bit meanings, from the code below: 0x1 is the whole user, 0x2 the company, 0x4 the last
     * name, 0x8 the first name, 0x10 the email and 0x20 a full invalidation. The initial -1 sets
     * them all.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.LinearLayout mboundView0;
    /**
     * The 2 passed to super is the number of observable slots, matching the two cases in
     * onFieldChange. The 27 passed to mapBindings covers indices 0 to 26.
     */
    public FragmentSignUpFreeTrialBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.btnAddMessage = (co.seldarel.squadr.customs.view.TextColor) bindings[21];
        this.btnCancel = (android.widget.TextView) bindings[26];
        this.btnClose = (android.widget.ImageView) bindings[5];
        this.btnSend = (android.widget.Button) bindings[25];
        this.companyName = (co.seldarel.squadr.customs.view.EditTextColor) bindings[17];
        this.containerCompanyName = (android.widget.RelativeLayout) bindings[15];
        this.customElevation = (android.view.View) bindings[24];
        this.emailInput = (co.seldarel.squadr.customs.view.EditTextColor) bindings[3];
        this.emailInput.setTag(null);
        this.firstNameInput = (co.seldarel.squadr.customs.view.EditTextColor) bindings[2];
        this.firstNameInput.setTag(null);
        this.infoText = (android.widget.TextView) bindings[7];
        this.labelCompanyName = (android.widget.TextView) bindings[16];
        this.lastNameInput = (co.seldarel.squadr.customs.view.EditTextColor) bindings[1];
        this.lastNameInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message = (android.widget.EditText) bindings[22];
        this.phone = (co.seldarel.squadr.customs.view.EditTextColor) bindings[20];
        this.progressBar = (android.widget.ProgressBar) bindings[23];
        this.scrollView = (android.widget.ScrollView) bindings[8];
        this.signIn3FirstNameContainer = (android.widget.RelativeLayout) bindings[11];
        this.signIn3FirstNameLabel = (android.widget.TextView) bindings[12];
        this.signIn3LastNameContainer = (android.widget.RelativeLayout) bindings[9];
        this.signIn3LastNameLabel = (android.widget.TextView) bindings[10];
        this.signIn3MailContainer = (android.widget.RelativeLayout) bindings[13];
        this.signIn3MailLabel = (android.widget.TextView) bindings[14];
        this.signIn3PasswordLabel = (android.widget.TextView) bindings[19];
        this.signIn3PhoneContainer = (android.widget.RelativeLayout) bindings[18];
        this.titleText = (co.seldarel.squadr.customs.view.TextColor) bindings[6];
        this.topBar = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of each of the three text masks in executeBindings, so a full
                // invalidation rewrites all three inputs.
                mDirtyFlags = 0x20L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
            case 1 :
                return onChangeCompany((co.seldarel.squadr.models.company.Company) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = whole object, 39 = last name, 19 = first name, 16 = email
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    /**
     * Only a whole-object change, field 0, is recorded. Any other company field returns false.
     */
    private boolean onChangeCompany(co.seldarel.squadr.models.company.Company Company, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userEmail = null;
        java.lang.String userFirstName = null;
        // Read once. If it is null, all three strings stay null, and each dirty input is given
        // null text.
        co.seldarel.squadr.models.runner.User user = mUser;
        java.lang.String userLastName = null;

        // 0x3d combines 0x1, 0x4, 0x8, 0x10 and 0x20, which are all the bits that affect an input.
        if ((dirtyFlags & 0x3dL) != 0) {
            // 0x31 is whole user, email or invalidate. Example: with only a first name change the
            // flags are 0x8. 0x8 & 0x31 is 0, so the email is neither read nor set. 0x8 & 0x29 is
            // nonzero, so the first name is re-read.
            if ((dirtyFlags & 0x31L) != 0 && user != null) {
                userEmail = user.getEmail();
            }
            if ((dirtyFlags & 0x29L) != 0 && user != null) {
                userFirstName = user.getFirstName();
            }
            if ((dirtyFlags & 0x25L) != 0 && user != null) {
                userLastName = user.getLastName();
            }
        }
        // Each input is written only when its own mask matches, so a change to one field leaves
        // the text in the other inputs as it is.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, userEmail);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameInput, userFirstName);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameInput, userLastName);
        }
    }
    /**
     * Throws with the actual tag when the view was not inflated from this layout. Otherwise it
     * wraps the view in a new binding.
     */
    public static FragmentSignUpFreeTrialBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sign_up_free_trial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpFreeTrialBinding(bindingComponent, view);
    }
}
