/*
 * Inflates or binds the settings help layout and exposes its title, picture, coloured picture and
 * two settings pictures as public views for callers to fill in. It holds no variables, and
 * executeBindings only clears the dirty flag, so nothing in a rebind overwrites what a caller sets
 * on those views. bind requires this layout's tag on the root before building the binding.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ImageViewColor;

/**
 * Binding for the settings help pages shown in item_help_base's stub: a title, a picture, and
 * the settings pictures some pages show.
 */
public class LayoutHelpSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_title, 1);
        sViewsWithIds.put(R.id.help_image, 2);
        sViewsWithIds.put(R.id.help_image_color, 3);
        sViewsWithIds.put(R.id.settings_image, 4);
        // Each id maps a view to its slot in the array mapBindings returns; the constructor reads
        // slots 1 to 5 by these numbers, with slot 0 the root.
        sViewsWithIds.put(R.id.settings_image_alt, 5);
    }
    // views
    public final ImageView helpImage;
    public final ImageViewColor helpImageColor;
    public final TextView helpTitle;
    public final ImageView settingsImage;
    public final ImageView settingsImageAlt;
    private final LinearLayout mboundView0;

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1.
     */
    private long dirtyFlags = -1;
    public LayoutHelpSettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.helpImage = (ImageView) bindings[2];
        // The cast requires the layout's help_image_color view to be an ImageViewColor, or
        // construction throws a ClassCastException.
        this.helpImageColor = (ImageViewColor) bindings[3];
        this.helpTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind cannot be run a second time on this
        // view.
        this.mboundView0.setTag(null);
        this.settingsImage = (ImageView) bindings[4];
        this.settingsImageAlt = (ImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
     * Refuses every variable id, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; the views keep whatever the caller put on them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static LayoutHelpSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutHelpSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutHelpSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.layout_help_settings, root, attachToRoot, bindingComponent);
    }
    /**
     * Rejects a root whose tag is not this layout's, null included.
     */
    public static LayoutHelpSettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/layout_help_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHelpSettingsBinding(bindingComponent, view);
    }
}
