/*
 * Binds the sign-up terms layout to a single dark-theme flag, which picks the text colours of the
 * terms checkbox, the sign-up button and the title. setDarkTheme(), or setVariable() with id 7,
 * sets bit 0x1 and requests a rebind. When bit 0x1 or the full-rebind bit 0x2 is set,
 * executeBindings() takes and clears the bits, resolves the three colours from resources and
 * writes them.
 */
package co.seldarel.squadr.databinding;

import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;

public class SignUpCguBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatCheckBox cguCheckbox;
    public final TextView previousButton;
    public final TextView titleText;
    public final View loginGradientTop;
    public final RelativeLayout topBar;
    public final AppCompatCheckBox privacyCheckbox;
    public final Button signUpButton;
    public final TextView chart;
    public final ImageView backButton;
    public final TextColor header;
    public final ProgressBar progressBar;
    private final RelativeLayout mboundView0;
    /**
     * Starts false, so the first pass applies the light colours.
     */
    private boolean mDarkTheme;
    /**
     * Bits: 0x1 darkTheme, 0x2 full rebind. 0x4 to 0x80 are per-pass branch markers set in executeBindings().
     */
    private long mDirtyFlags = -1L;

    /**
     * No observed fields, so the override of onFieldChange(int, Object, int) below always returns false.
     */
    public SignUpCguBinding(android.databinding.DataBindingComponent component, View root) {
        // Zero observer slots, because only the plain boolean flag is bound.
        super(component, root, 0);
        // Twelve entries: slots 0–3 are views with cleared tags, and slots 4–11 come from the
        // static block.
        Object[] obj1 = mapBindings(component, root, 12, sIncludes, sViewsWithIds);
        this.cguCheckbox = (AppCompatCheckBox) obj1[1];
        this.previousButton = (TextView) obj1[10];
        this.titleText = (TextView) obj1[2];
        this.loginGradientTop = (View) obj1[7];
        this.topBar = (RelativeLayout) obj1[4];
        this.privacyCheckbox = (AppCompatCheckBox) obj1[9];
        this.signUpButton = (Button) obj1[3];
        this.chart = (TextView) obj1[8];
        this.backButton = (ImageView) obj1[5];
        this.header = (TextColor) obj1[6];
        this.progressBar = (ProgressBar) obj1[11];
        this.mboundView0 = (RelativeLayout) obj1[0];
        this.mboundView0.setTag(null);
        this.cguCheckbox.setTag(null);
        this.signUpButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 lies in mask 0x3, the only mask tested, so this rewrites all three colours.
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
    public boolean setVariable(int variableId, Object variable) {
        // Id 7 unboxes the argument, so a null value throws NullPointerException and a non-Boolean
        // throws ClassCastException. Any other id returns false and changes nothing.
        boolean variableSet = true;
        switch(variableId) {
            case 7:
                setDarkTheme(((Boolean) variable).booleanValue());
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 lies in mask 0x3, so each call recolours all three views on the next pass.
     */
    public void setDarkTheme(boolean DarkTheme) {
        this.mDarkTheme = DarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int titleTextColor = 0;
        synchronized(this) {
            // The flags are taken and cleared under one lock, so a theme change during this pass
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean darkTheme = mDarkTheme;
        int cguCheckboxColor = 0;
        int signUpButtonColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (darkTheme) {
                    // Marker bits for this pass only, one per colour choice.
                    dirtyFlags |= 0x8L | 0x20L | 0x80L;
            }
            else {
                    dirtyFlags |= 0x4L | 0x10L | 0x40L;
            }

                // Worked case: dark gives white text on the checkbox and title and dark_header on
                // the button. Light gives black text and light_header.
                cguCheckboxColor = (darkTheme) ? (getColorFromResource(this.cguCheckbox, android.R.color.white)) : (getColorFromResource(this.cguCheckbox, android.R.color.black));

                signUpButtonColor = (darkTheme) ? (getColorFromResource(this.signUpButton, R.color.dark_header)) : (getColorFromResource(this.signUpButton, R.color.light_header));

                titleTextColor = (darkTheme) ? (getColorFromResource(this.titleText, android.R.color.white)) : (getColorFromResource(this.titleText, android.R.color.black));

        }

        // Same mask as the computation above, so the locals are written only when they hold
        // resolved colours rather than their initial 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.signUpButton.setTextColor(signUpButtonColor);
            this.cguCheckbox.setTextColor(cguCheckboxColor);
            this.titleText.setTextColor(titleTextColor);
        }
    }
    public static SignUpCguBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SignUpCguBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (SignUpCguBinding)android.databinding.DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_sign_up_cgu, root, attachToRoot, bindingComponent);
    }
    public static SignUpCguBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, otherwise binding fails with a
        // RuntimeException.
        if (!"layout/fragment_sign_up_cgu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignUpCguBinding(bindingComponent, view);
    }
    static {
        // These views have no binding expression and are located by resource id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.top_bar, 4);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_back, 5);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.header, 6);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.login_known_user_gradient_top, 7);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.chart, 8);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.checkbox_privacy, 9);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_previous, 10);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.progress_bar, 11);
    }
}
