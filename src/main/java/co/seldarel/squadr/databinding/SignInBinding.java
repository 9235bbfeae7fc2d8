/*
 * Binds the sign-in layout to a User and a show-password flag. The email and password fields take
 * their text from the User, and the flag shows or hides the password container. Setters and the
 * User's change callbacks OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings() takes and clears the bits and writes only the views whose masks match. Bit
 * layout: 0x1 user, 0x2 showPassword, 0x8 user field 16, 0x10 user field 64 and 0x20 full rebind.
 * 0x40 and 0x80 are per-pass branch markers.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.User;

public class SignInBinding extends android.databinding.ViewDataBinding {
    /**
     * The layout includes no other layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout passwordContainer;
    public final EditText password;
    public final TextView connectText;
    public final TextView forgotPasswordText;
    public final LinearLayout emailPasswordContainer;
    public final View loginGradientTop;
    public final EditText email;
    public final TextColor header;
    public final ImageView backButton;
    public final View passwordDivider;
    public final RelativeLayout topBar;
    public final TextView noAccountButton;
    public final View divider;
    public final ProgressBar progressBar;
    public final LinearLayout btnConnect;
    public final LinearLayout btnConnectFacebook;
    public final View emailDivider;
    private final RelativeLayout mboundView0;
    private boolean mReady;
    private boolean mShowPassword;
    /**
     * The initial -1 is replaced by invalidateAll() in the constructor.
     */
    private long mDirtyFlags = -1L;
    private User mUser;

    /**
     * Slots 0–3 are the bound views with cleared tags. Slots 4–17 come from the resource ids in
     * the static block.
     */
    public SignInBinding(android.databinding.DataBindingComponent component, View root) {
        // One observer slot, 0, used for the User.
        super(component, root, 1);
        // Eighteen entries, for slots 0–17. Each cast must match the view type in the layout.
        Object[] obj1 = mapBindings(component, root, 18, sIncludes, sViewsWithIds);
        this.passwordContainer = (LinearLayout) obj1[3];
        this.password = (EditText) obj1[2];
        this.connectText = (TextView) obj1[13];
        this.forgotPasswordText = (TextView) obj1[11];
        this.emailPasswordContainer = (LinearLayout) obj1[8];
        this.loginGradientTop = (View) obj1[7];
        this.email = (EditText) obj1[1];
        this.header = (TextColor) obj1[6];
        this.backButton = (ImageView) obj1[5];
        this.passwordDivider = (View) obj1[10];
        this.topBar = (RelativeLayout) obj1[4];
        this.noAccountButton = (TextView) obj1[15];
        this.divider = (View) obj1[14];
        this.progressBar = (ProgressBar) obj1[16];
        this.btnConnect = (LinearLayout) obj1[12];
        this.btnConnectFacebook = (LinearLayout) obj1[17];
        this.emailDivider = (View) obj1[9];
        this.mboundView0 = (RelativeLayout) obj1[0];
        this.mboundView0.setTag(null);
        this.passwordContainer.setTag(null);
        this.password.setTag(null);
        this.email.setTag(null);
        // Attaches this binding to the root so that DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 falls in masks 0x22, 0x29 and 0x31, so it rewrites the password container's
            // visibility and both text fields.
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

    /**
     * Bit 0x2 falls only in mask 0x22, so this changes only the password container's visibility.
     */
    public void setShowPassword(boolean ShowPassword) {
        this.mShowPassword = ShowPassword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public boolean getShowPassword() {
        return mShowPassword;
    }
    public void setReady(boolean Ready) {
        this.mReady = Ready;
    }

    public boolean getReady() {
        return mReady;
    }
    /**
     * Moves the slot-0 observer to the new User. Bit 0x1 falls in both 0x29 and 0x31, so both the
     * email and password texts are rewritten.
     */
    public void setUser(User User) {
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    public User getUser() {
        return mUser;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable by id, so values arrive only through the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 sets 0x1 and refreshes both texts. Field 16 sets 0x8, which only mask 0x29 contains,
     * so only the email is rewritten. Field 64 sets 0x10, which only mask 0x31 contains, so only
     * the password is rewritten. Any other id returns false.
     */
    private boolean onChangeUser(User UserObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under one lock, so bits set during this pass trigger
        // another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showPassword = mShowPassword;
        String email = null;
        User user = mUser;
        int passwordContainerVisibility = 0;

        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                // These marker bits record the branch taken in this pass only.
                if (showPassword) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // VISIBLE when the password is to be shown, GONE otherwise.
            passwordContainerVisibility = (showPassword) ? (View.VISIBLE) : (View.GONE);
        }
        String password = null;
        // 0x39 is the union of the email and password masks. With a null user, both locals stay
        // null and are written as null text.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x29L) != 0 && user != null) {
                email = user.getEmail();
            }
            if ((dirtyFlags & 0x31L) != 0 && user != null) {
                password = user.getPassword();
            }
        }

        // Each write uses the same mask as its computation, so a field is written only when its
        // value was freshly read.
        if ((dirtyFlags & 0x22L) != 0) {
            this.passwordContainer.setVisibility(passwordContainerVisibility);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.email, email);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, password);
        }
    }
    public static SignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SignInBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SignInBinding)android.databinding.DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_sign_in, root, attachToRoot, bindingComponent);
    }
    public static SignInBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, otherwise binding fails with a
        // RuntimeException.
        if (!"layout/fragment_sign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignInBinding(bindingComponent, view);
    }
    static {
        // These views have no binding expression and are found by resource id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.top_bar, 4);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_back, 5);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.header, 6);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.login_known_user_gradient_top, 7);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_email_password, 8);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.email_divider, 9);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.password_divider, 10);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.forgot_password, 11);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_connect, 12);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_connect_text, 13);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.divider, 14);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_no_account, 15);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.progress_bar, 16);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_connect_facebook, 17);
    }
}
