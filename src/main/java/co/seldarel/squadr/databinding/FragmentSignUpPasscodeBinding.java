/*
 * Binds the views of the passcode sign-up screen and picks the submit button's text colour from
 * the passcodeVisible flag. setPasscodeVisible, also reached through setVariable with id 7, sets
 * bit 0x1, and invalidateAll sets bit 0x2. Both request a rebind, and executeBindings recolours
 * the button when either bit is set. The inflate overloads go through DataBindingUtil, and bind
 * checks the root tag first.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;

public class FragmentSignUpPasscodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 5);
        sViewsWithIds.put(android.support.v4.R.id.info, 6);
        sViewsWithIds.put(R.id.sign_in_1_passcode, 7);
        sViewsWithIds.put(R.id.sign_in_1_passcode_label, 8);
        sViewsWithIds.put(R.id.passcode, 9);
        sViewsWithIds.put(R.id.btn_need_passcode, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    // views
    public final android.widget.ImageView btnBack;
    public final android.widget.TextView btnNeedPasscode;
    public final android.widget.Button submitButton;
    public final co.seldarel.squadr.customs.view.TextColor header;
    public final android.widget.TextView infoText;
    public final android.view.View loginKnownUserGradientTop;
    private final android.widget.RelativeLayout signUp1Layout;
    public final co.seldarel.squadr.customs.view.EditTextColor passcodeInput;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RelativeLayout signIn1PasscodeContainer;
    public final android.widget.TextView signIn1PasscodeLabel;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean mPasscodeVisible;
    /**
     * All bits set at start, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;
    /**
     * The zero passed to super means no observable fields are tracked. The 12 passed to
     * mapBindings covers slots 0 to 11.
     */
    public FragmentSignUpPasscodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[3];
        this.btnNeedPasscode = (android.widget.TextView) bindings[10];
        this.submitButton = (android.widget.Button) bindings[1];
        this.submitButton.setTag(null);
        this.header = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.infoText = (android.widget.TextView) bindings[6];
        this.loginKnownUserGradientTop = (android.view.View) bindings[5];
        this.signUp1Layout = (android.widget.RelativeLayout) bindings[0];
        this.signUp1Layout.setTag(null);
        this.passcodeInput = (co.seldarel.squadr.customs.view.EditTextColor) bindings[9];
        this.progressBar = (android.widget.ProgressBar) bindings[11];
        this.signIn1PasscodeContainer = (android.widget.RelativeLayout) bindings[7];
        this.signIn1PasscodeLabel = (android.widget.TextView) bindings[8];
        this.topBar = (android.widget.RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The first pass colours the button with light_header, because the flag defaults
                // to false.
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

    /**
     * Stores the value, sets bit 0x1, notifies property id 7 and requests a rebind. Repeating the
     * same value still reapplies the colour.
     */
    public void setPasscodeVisible(boolean PasscodeVisible) {
        this.mPasscodeVisible = PasscodeVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 7 :
                setPasscodeVisible((Boolean) variable);
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int submitButtonAndroidColorDarkHeader = 0;
        // Read once, so the colour chosen below matches a single value of the flag.
        boolean passcodeVisible = mPasscodeVisible;

        if ((dirtyFlags & 0x3L) != 0) {
                if (passcodeVisible) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The colour resource is resolved through the button's own context. Example:
                // setPasscodeVisible(true) leaves the flags at 0x1; 0x1 & 0x3 is nonzero, so
                // dark_header is applied. With false, light_header is applied.
                submitButtonAndroidColorDarkHeader = passcodeVisible ? getColorFromResource(submitButton, R.color.dark_header) : getColorFromResource(submitButton, R.color.light_header);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                this.submitButton.setTextColor(submitButtonAndroidColorDarkHeader);
        }
    }
    /**
     * Uses the default binding component and delegates to the overload with four parameters.
     */
    public static FragmentSignUpPasscodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignUpPasscodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_passcode, root, attachToRoot, bindingComponent);
    }
    /**
     * Throws with the tag it found when the view does not carry this layout's tag. Otherwise it
     * returns a new binding, which schedules its first bind.
     */
    public static FragmentSignUpPasscodeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sign_up_passcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpPasscodeBinding(bindingComponent, view);
    }
}
