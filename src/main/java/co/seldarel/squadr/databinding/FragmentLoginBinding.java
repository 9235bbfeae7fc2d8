/*
 * Binds the login screen layout by mapping the view tree into typed fields and driving three views
 * from two boolean inputs: loading and showNoAccount. Each setter for those inputs stores the
 * value, sets a dirty bit under the lock, notifies its property id and requests a rebind.
 * executeBindings then clears the bits and updates only the views tied to bits that were set.
 * loading swaps which of background and overlay is visible and changes the root's background
 * color, while showNoAccount shows or hides the register container. setVariable and onFieldChange
 * both return false, so input values arrive only through the typed setters.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;

public class FragmentLoginBinding extends ViewDataBinding {
    /**
     * This layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final ImageView background;
    public final TextView btnNoAccount;
    public final LinearLayout btnRegisterByFacebook;
    public final LinearLayout btnRegisterByMail;
    public final ImageView btnRegisterByMailIcon;
    public final TextView btnRegisterByMailText;
    public final View divider;
    public final View gradientGrey;
    /**
     * Input with dirty bit 0x1; it drives background, overlay and the root color.
     */
    private boolean loading;
    public final ImageView logo;
    public final View overlay;
    public final ProgressBar progressBar;
    public final LinearLayout registerContainer;
    private final PercentRelativeLayout root;
    /**
     * showNoAccount has dirty bit 0x2 and drives registerContainer; error has no dirty bit and
     * affects no view.
     */
    public final TextView title; private boolean showNoAccount; private boolean error;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 4);
        // The title id is taken from the support library's R class rather than the app's own.
        sViewsWithIds.put(android.support.v4.R.id.title, 5);
        sViewsWithIds.put(R.id.btn_register_by_mail, 6);
        sViewsWithIds.put(R.id.btn_register_by_mail_icon, 7);
        sViewsWithIds.put(R.id.btn_register_by_mail_text, 8);
        sViewsWithIds.put(R.id.divider, 9);
        sViewsWithIds.put(R.id.btn_no_account, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.gradient_grey, 12);
        sViewsWithIds.put(R.id.btn_register_by_facebook, 13);
    }

    public FragmentLoginBinding(final DataBindingComponent bindingComponent, final View view) {
        // Zero observed local fields, so onFieldChange is never given a slot to handle.
        super(bindingComponent, view, 0);
        // 14 slots: 0 to 3 are tagged views and 4 to 13 are views found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 14, FragmentLoginBinding.sIncludes, FragmentLoginBinding.sViewsWithIds);
        // Slots 1 to 3 are tagged views; each has its tag cleared once it is mapped.
        this.background = (ImageView) bindings[1];
        this.background.setTag((Object) null);
        this.btnNoAccount = (TextView) bindings[10];
        this.btnRegisterByFacebook = (LinearLayout) bindings[13];
        this.btnRegisterByMail = (LinearLayout) bindings[6];
        this.btnRegisterByMailIcon = (ImageView) bindings[7];
        this.btnRegisterByMailText = (TextView) bindings[8];
        this.divider = (View) bindings[9];
        this.gradientGrey = (View) bindings[12];
        this.logo = (ImageView) bindings[4];
        this.overlay = (View) bindings[2];
        this.overlay.setTag((Object) null);
        this.progressBar = (ProgressBar) bindings[11];
        this.registerContainer = (LinearLayout) bindings[3];
        this.registerContainer.setTag((Object) null);
        this.root = (PercentRelativeLayout) bindings[0];
        this.root.setTag((Object) null);
        this.title = (TextView) bindings[5];
        this.setRootTag(view);
        // Sets only the invalidate-all bit 0x8 and schedules the first pass.
        this.invalidateAll();
    }

    public static FragmentLoginBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged layout/fragment_login_0 is accepted; any other tag, including null,
        // ends in a RuntimeException.
        if ("layout/fragment_login_0".equals(view.getTag())) {
            return new FragmentLoginBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentLoginBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLoginBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        return (FragmentLoginBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_login, viewGroup, attachToParent, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the bits under the lock, so a setter that runs mid-pass marks bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean loading = this.loading;
        final boolean showNoAccount = this.showNoAccount;
        int color = 0;
        int visibility = 0;
        int visibility2 = 0;
        // Mask 0x9 is the loading bit 0x1 or the invalidate-all bit 0x8.
        if ((dirtyFlags & 0x9L) != 0x0L) {
            if ((dirtyFlags & 0x9L) != 0x0L) {
                if (loading) {
                    dirtyFlags = dirtyFlags | 0x20L | 0x200L | 0x800L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x10L | 0x100L | 0x400L;
                }
            }
            // When loading, the root becomes transparent; otherwise it takes the theme's
            // colorBackground attribute.
            if (loading) {
                color = getColorFromResource(this.root, android.R.color.transparent);
            }
            else {
                color = getColorFromAttr(this.root, R.attr.colorBackground);
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. The overlay is shown only while loading
            // and keeps its space when it is hidden.
            if (loading) {
                visibility = 0;
            }
            else {
                visibility = 4;
            }
            // The background image is the opposite of the overlay: it becomes INVISIBLE while
            // loading and otherwise keeps its initial 0, VISIBLE.
            if (loading) {
                visibility2 = 4;
            }
        }
        int visibility3 = 0;
        // Mask 0xA is the showNoAccount bit 0x2 or the invalidate-all bit 0x8.
        if ((dirtyFlags & 0xAL) != 0x0L) {
            if ((dirtyFlags & 0xAL) != 0x0L) {
                if (showNoAccount) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: setShowNoAccount(false) gives flags 0x2, and 0x2 & 0xA is nonzero, so
            // registerContainer becomes INVISIBLE (4) while loading-related views are left alone.
            if (showNoAccount) {
                visibility3 = 0;
            }
            else {
                visibility3 = 4;
            }
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            this.background.setVisibility(visibility2);
            this.overlay.setVisibility(visibility);
            // The resolved color is wrapped in a drawable and set as the root's background.
            ViewBindingAdapter.setBackground(this.root, Converters.convertColorToDrawable(color));
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.registerContainer.setVisibility(visibility3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, whether from a setter or from invalidateAll.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites with only bit 0x8, which passes both masks in executeBindings.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Notifies property id 20 before the pass is scheduled.
        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    public boolean getLoading() {
        return loading;
    }

    public void setShowNoAccount(final boolean showNoAccount) {
        this.showNoAccount = showNoAccount;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        // Notifies property id 17 before the pass is scheduled.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    public boolean getShowNoAccount() {
        return showNoAccount;
    }

    public void setError(boolean error) {
        // Only stores the value: it sets no dirty bit and requests no rebind, so no view changes
        // from it.
        this.error = error;
    }

    public boolean getError() {
        return error;
    }

    private static int getColorFromAttr(final View view, final int attr) {
        final TypedValue typedValue = new TypedValue();
        // Resolves the attribute against the view's theme, following references, and returns the
        // raw data of the resolved value.
        view.getContext().getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }
}
