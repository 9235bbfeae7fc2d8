/*
 * Binds the login pop-up's email and password fields to a User and colours the fields and the
 * login button from a visible flag. The superclass has one observable slot, which onFieldChange
 * routes to onUserChanged; that handler turns a whole-object, email or password change into dirty
 * bit 0x1, 0x4 or 0x8. setVisible sets 0x2 and invalidateAll sets 0x10. executeBindings takes a
 * snapshot of the flags and redoes only what they cover: colours for mask 0x12, email text for
 * 0x15 and password text for 0x19, so a change to the email alone rewrites only the email field.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.models.runner.User;

public class FragmentPopUpLoginEndomondoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButtonPopup, 4);
        sViewsWithIds.put(R.id.login_known_user_content_container, 5);
        sViewsWithIds.put(R.id.login_known_user_email, 6);
        sViewsWithIds.put(R.id.login_known_user_email_label, 7);
        sViewsWithIds.put(R.id.login_known_user_password, 8);
        sViewsWithIds.put(R.id.login_known_user_password_label, 9);
        sViewsWithIds.put(R.id.log_in_loading_wheel, 10);
    }
    // views
    public final ImageView closeButton;
    public final ProgressBar loadingWheel;
    public final ScrollView contentContainer;
    public final RelativeLayout emailContainer;
    public final EditText emailEdit;
    public final TextView emailLabel;
    public final ButtonColor loginButton;
    public final RelativeLayout passwordContainer;
    public final EditText passwordEdit;
    public final TextView passwordLabel;
    private final FrameLayout rootLayout;
    // variables
    private boolean visible;
    /**
     * Read by executeBindings; when it is null, both text fields are set to null.
     */
    private User user;

    /**
     * Bits: 0x1 user, 0x2 visible, 0x4 email, 0x8 password, 0x10 full rebind.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpLoginEndomondoBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 declares the single observable slot, localFieldId 0, used for the User.
        super(bindingComponent, root, 1);
        // Eleven slots: the root at 0, the two edit fields and the login button at 1 to 3, and the
        // views found by id at 4 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[4];
        this.loadingWheel = (ProgressBar) bindings[10];
        this.contentContainer = (ScrollView) bindings[5];
        this.emailContainer = (RelativeLayout) bindings[6];
        this.emailEdit = (EditText) bindings[1];
        this.emailEdit.setTag(null);
        this.emailLabel = (TextView) bindings[7];
        this.loginButton = (co.seldarel.squadr.customs.view.ButtonColor) bindings[3];
        this.loginButton.setTag(null);
        this.passwordContainer = (RelativeLayout) bindings[8];
        this.passwordEdit = (EditText) bindings[2];
        this.passwordEdit.setTag(null);
        this.passwordLabel = (TextView) bindings[9];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setVisible(boolean Visible) {
        // The field is written before bit 0x2 is set, so the scheduled pass reads the new value.
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onUserChanged((User) object, fieldId);
        }
        return false;
    }
    // field ids: 0 whole user, 16 email, 64 password
    private boolean onUserChanged(User User, int fieldId) {
        // Each known id sets one bit and returns true; any other id returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // Example: a change with field id 16 sets only 0x4, so the next pass matches the email
            // mask 0x15 but not the password mask 0x19.
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userUserEmailJavaLangString = null;
        // Both fields are read once, outside the lock.
        boolean visibleJava_lang_BooleanVisible = visible;
        User userUser = user;
        int emailEditColorLightTextColorEmailEditColorDarkTextColor;
        int loginButtonDarkControlTextColorLightControlTextColor;
        int passwordEditColorLightTextColorPasswordEditColorDarkTextColor;

        // 0x2: visible changed, 0x10: full rebind
        if ((dirtyFlags & 0x12L) != 0) {
                // Example: visible true gives white text in both edit fields and dark_background
                // on the button; false gives black fields and a white button.
                if (visibleJava_lang_BooleanVisible) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                emailEditColorLightTextColorEmailEditColorDarkTextColor = visibleJava_lang_BooleanVisible ? getColorFromResource(this.emailEdit, android.R.color.white) : getColorFromResource(this.emailEdit, android.R.color.black);
                loginButtonDarkControlTextColorLightControlTextColor = visibleJava_lang_BooleanVisible ? getColorFromResource(this.loginButton, R.color.dark_background) : getColorFromResource(this.loginButton, android.R.color.white);
                passwordEditColorLightTextColorPasswordEditColorDarkTextColor = visibleJava_lang_BooleanVisible ? getColorFromResource(this.passwordEdit, android.R.color.white) : getColorFromResource(this.passwordEdit, android.R.color.black);
        }
        else {
                // These zeros are never shown, because the colours are applied only under the same
                // 0x12 mask that computes them.
                emailEditColorLightTextColorEmailEditColorDarkTextColor = 0;
                loginButtonDarkControlTextColorLightControlTextColor = 0;
                passwordEditColorLightTextColorPasswordEditColorDarkTextColor = 0;
        }
        java.lang.String passwordUserUserPasswordJavaLangString;
        // 0x1d joins the email mask 0x15 and the password mask 0x19; outside it, both strings stay
        // null and no text is written.
        if ((dirtyFlags & 0x1dL) != 0) {
                // read user.email
                if ((dirtyFlags & 0x15L) != 0 && userUser != null) {
                        userUserEmailJavaLangString = userUser.getEmail();
                }
                // read user.password
                if ((dirtyFlags & 0x19L) != 0 && userUser != null) {
                        passwordUserUserPasswordJavaLangString = userUser.getPassword();
                }
                else {
                        passwordUserUserPasswordJavaLangString = null;
                }
        }
        else {
                passwordUserUserPasswordJavaLangString = null;
                userUserEmailJavaLangString = null;
        }
        // Example: after invalidateAll the snapshot is 0x10, which matches 0x15, 0x12 and 0x19, so
        // all three updates run.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.emailEdit, userUserEmailJavaLangString);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.emailEdit.setTextColor(emailEditColorLightTextColorEmailEditColorDarkTextColor);
            this.loginButton.setTextColor(loginButtonDarkControlTextColorLightControlTextColor);
            this.passwordEdit.setTextColor(passwordEditColorLightTextColorPasswordEditColorDarkTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, passwordUserUserPasswordJavaLangString);
        }
    }
    public static FragmentPopUpLoginEndomondoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view carries this layout's marker tag; a null tag
        // fails too.
        if (!"layout/fragment_pop_up_login_endomondo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpLoginEndomondoBinding(bindingComponent, view);
    }
}
