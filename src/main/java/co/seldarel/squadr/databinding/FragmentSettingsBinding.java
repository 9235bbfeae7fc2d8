/*
 * Binds the settings screen: a top bar with a header and help button, a segmented RadioGroup with
 * two radio buttons, and a container frame. A dark flag set through setDark decides whether both
 * radio buttons get the dark or the light radio button drawable as their background. setDark marks
 * bit 0x1 and invalidateAll marks bit 0x2. executeBindings applies the drawables when either bit
 * is set, after clearing the flags under the object's lock. bind builds the binding from a root
 * that carries this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentSettingsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 3 to 7, while slots 0 to 2 (the root, radioLeft and radioRight) are located
     * by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.btn_help, 5);
        sViewsWithIds.put(R.id.segmented_control, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }
    // views
    public final android.widget.ImageView btnHelp;
    public final android.widget.FrameLayout fragmentContainer;
    public final co.seldarel.squadr.customs.view.TextColor header;
    private final android.widget.LinearLayout rootLayout;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioLeft;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioRight;
    public final android.widget.RadioGroup segmentedControl;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean dark;
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;

    public FragmentSettingsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable local fields are registered.
        super(bindingComponent, root, 0);
        // Eight slots: three tagged views at 0 to 2 and five id views at 3 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnHelp = (android.widget.ImageView) bindings[5];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[7];
        this.header = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioLeft = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[1];
        // radioLeft and radioRight have bound backgrounds, and their binding tags are cleared once
        // mapBindings has found them.
        this.radioLeft.setTag(null);
        this.radioRight = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2];
        this.radioRight.setTag(null);
        this.segmentedControl = (android.widget.RadioGroup) bindings[6];
        this.topBar = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
        // Ensures the first pass sets both backgrounds even without a setDark call; dark is then
        // false, which gives the light drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x2, which the 0x3 mask in executeBindings treats
                // as a full rebind.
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

    public void setDark(boolean dark) {
        // The field is written before the flag, so the scheduled pass reads the new value.
        // Listeners are notified with property id 7.
        this.dark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so dark can only be set through setDark.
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
        boolean dark = this.dark;
        android.graphics.drawable.Drawable radioLeftAndroidButtonDrawable = null;
        android.graphics.drawable.Drawable radioRightAndroidButtonDrawable = null;

        // Mask 0x3 covers a dark change (0x1) and a full rebind (0x2). The branch bits 0x4 to 0x20
        // are added to the local copy only.
        if ((dirtyFlags & 0x3L) != 0) {
            // record which branch of the dark flag is bound
            if (dark) {
                dirtyFlags |= 0x8L | 0x20L;
            } else {
                dirtyFlags |= 0x4L | 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                if (dark) {
                    // Example: setDark(true) sets bit 0x1, and 0x1 & 0x3 is nonzero, so both
                    // buttons get sr_radiobutton_dark. With dark false, both get
                    // sr_radiobutton_light.
                    radioLeftAndroidButtonDrawable = getDrawableFromResource(this.radioLeft, R.drawable.sr_radiobutton_dark);
                } else {
                    radioLeftAndroidButtonDrawable = getDrawableFromResource(this.radioLeft, R.drawable.sr_radiobutton_light);
                }
                if (dark) {
                    radioRightAndroidButtonDrawable = getDrawableFromResource(this.radioRight, R.drawable.sr_radiobutton_dark);
                } else {
                    radioRightAndroidButtonDrawable = getDrawableFromResource(this.radioRight, R.drawable.sr_radiobutton_light);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The drawables are applied as view backgrounds through
            // ViewBindingAdapter.setBackground, not as the radio buttons' button drawables.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioLeft, radioLeftAndroidButtonDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioRight, radioRightAndroidButtonDrawable);
        }
    }
    public static FragmentSettingsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without the fragment_settings layout tag, including a null tag, throws a
        // RuntimeException.
        if (!"layout/fragment_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingsBinding(bindingComponent, view);
    }
}
