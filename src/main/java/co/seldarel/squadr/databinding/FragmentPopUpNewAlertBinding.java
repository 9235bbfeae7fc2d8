/*
 * Binds the fragment_pop_up_new_alert layout. The constructor keeps typed references to its nine
 * id-bearing views and its root. The two variables, darkTheme and logoUrl, each set their own
 * dirty bit and request a rebind. The next executeBindings pass then repaints the root's
 * background and/or reloads the logo, depending on which bits it finds. invalidateAll sets a bit
 * that covers both, so the first pass applies the default light colour and a null logo address.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;

/**
 * Binding for the pop-up that announces a new quiz or mission. darkTheme colours the panel;
 * logoUrl loads the sponsor logo.
 */
public class FragmentPopUpNewAlertBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine ids fill slots 1 to 9 and the root fills slot 0, giving the 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.container_sponso, 4);
        sViewsWithIds.put(R.id.text_separator, 5);
        sViewsWithIds.put(R.id.logo, 6);
        sViewsWithIds.put(R.id.container_not_sponso, 7);
        sViewsWithIds.put(R.id.container_button, 8);
        sViewsWithIds.put(R.id.btn_redirect, 9);
    }
    // views
    public final Button btnRedirect;
    public final ImageView closeButton;
    public final LinearLayout containerButton;
    public final LinearLayout containerNotSponso;
    public final LinearLayout containerSponso;
    public final ImageView icon;
    public final ImageView logo;
    public final TextView textSeparator;
    public final TextView title;
    /**
     * The root RelativeLayout from slot 0. It is kept because executeBindings sets its background.
     */
    private final RelativeLayout mboundView0;
    // variables
    private boolean darkTheme;
    private String logoUrl;

    /**
     * The bits are 0x1 for darkTheme, 0x2 for logoUrl and 0x4 for a full rebind; the starting
     * value of -1 is replaced by invalidateAll.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpNewAlertBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btnRedirect = (Button) bindings[9];
        this.closeButton = (ImageView) bindings[1];
        this.containerButton = (LinearLayout) bindings[8];
        this.containerNotSponso = (LinearLayout) bindings[7];
        this.containerSponso = (LinearLayout) bindings[4];
        this.icon = (ImageView) bindings[2];
        this.logo = (ImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks; setRootTag then records this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.textSeparator = (TextView) bindings[5];
        this.title = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit, which both masks in executeBindings include.
                dirtyFlags = 0x4L;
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

    /**
     * Raises only bit 0x1, so the logo is not reloaded.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners under id 7, which setVariable also maps here.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDarkTheme() {
        return darkTheme;
    }

    /**
     * Raises only bit 0x2, so the background is left as it is.
     */
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners under id 57, which setVariable dispatches to this setter.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // Unboxing means a null value throws NullPointerException, and a value that is not a
            // Boolean throws ClassCastException.
            setDarkTheme((Boolean) variable);
        } else if (57 == variableId) {
            setLogoUrl((String) variable);
        } else {
            // Any other id reports false without side effects.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so bits set by a setter during this pass
        // are left for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x4: 0x4 & 0x5 and 0x4 & 0x6 are both 4, so the
        // background and the logo are both applied.
        if ((dirtyFlags & 0x5L) != 0) {
            // Colours the whole root here rather than an inner panel, using the dark or light
            // colour resource depending on darkTheme.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(darkTheme
                    ? getColorFromResource(this.mboundView0, R.color.dark_background) : getColorFromResource(this.mboundView0, R.color.light_background)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Loads logoUrl as given, null included, into the logo view; the other arguments are
            // fixed.
            RoundImageLoader.loadRoundImage(this.logo, logoUrl, null, 200, false, 0, null);
        }
    }
    public static FragmentPopUpNewAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPopUpNewAlertBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPopUpNewAlertBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_new_alert, root, attachToRoot, bindingComponent);
    }
    public static FragmentPopUpNewAlertBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other tag throws.
        if (!"layout/fragment_pop_up_new_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpNewAlertBinding(bindingComponent, view);
    }
}
