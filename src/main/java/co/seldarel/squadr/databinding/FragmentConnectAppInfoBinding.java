/*
 * Binds the connect-app info layout. It maps the layout's views into typed fields and recolours
 * two of them from a single dark flag. The constructor fills seven slots and then calls
 * invalidateAll, so the first rebind pass applies colours even if setDark is never called. setDark
 * stores the flag, sets bit 0x1 and asks for a rebind. executeBindings then snapshots and clears
 * the bits under the object lock and, when bit 0x1 or 0x2 is set, resolves both colours and pushes
 * them to the views.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.support.v4.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.RippleView;

public class FragmentConnectAppInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to binding slots. Slots 0 to 2 (root, status icon, info text) have no
     * entry here, so they are located through their tags, which the constructor clears afterwards.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.is_connected, 5);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.app_connect_container, 6);
    }

    public final RippleView appConnectContainer;
    public final TextView appInfoText;
    public final ImageView appStatusIcon;
    public final ImageView icon;
    public final TextView isConnected;
    public final TextView title;

    // 0x1: dark changed, 0x2: full rebind requested
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;


    public FragmentConnectAppInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 is the total slot count, indexes 0 to 6; it must stay in step with the highest index
        // used in the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appConnectContainer = (RippleView) bindings[6];
        this.appInfoText = (TextView) bindings[2];
        this.appInfoText.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.isConnected = (TextView) bindings[5];
        this.appStatusIcon = (ImageView) bindings[1];
        this.appStatusIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[4];
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings recolours the views; with dark still false,
        // both end up white.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so pending bits are replaced; that is
            // harmless because 0x2 alone passes the 0x3 mask and forces every colour to be
            // recomputed.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, including the initial -1 before invalidateAll runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean dark;

    public void setDark(boolean dark) {
        // The flag is written outside the lock and only the dirty bit is guarded, so
        // executeBindings reads whatever value is current when it runs.
        this.dark = dark;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a setDark arriving during the
        // pass sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int appInfoTextColor = 0;

        int appStatusIconColor = 0;
        boolean dark_ = false;
        dark_ = this.dark;
        // 0x3 joins "dark changed" and "full rebind". For example, after setDark(true) the flags
        // are 0x1, 0x1 & 0x3 = 1, so the colours are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // Record which branch of the dark ternaries is taken
            if (dark_) {
                dirtyFlags |= 0x8L | 0x20L;
            } else {
                dirtyFlags |= 0x4L | 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (dark_) {
                // Both views use the same pair of colours: dark_background when dark, platform
                // white otherwise. Each is resolved against its own view's context.
                appStatusIconColor = getColorFromResource(appStatusIcon, co.seldarel.SquadR.stef.R.color.dark_background);
            } else {
                appStatusIconColor = getColorFromResource(appStatusIcon, android.R.color.white);
            }
            if (dark_) {
                appInfoTextColor = getColorFromResource(appInfoText, co.seldarel.SquadR.stef.R.color.dark_background);
            } else {
                appInfoTextColor = getColorFromResource(appInfoText, android.R.color.white);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            appInfoText.setTextColor(appInfoTextColor);
            // setImageTintList exists only from API 21, so on older builds the icon keeps its tint
            // while the text colour still changes.
            if (getBuildSdkInt() >= 21) {
                appStatusIcon.setImageTintList(Converters.convertColorToColorStateList(appStatusIconColor));
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static FragmentConnectAppInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag proves the view came from this layout; a mismatch throws rather than
        // casting views to the wrong types.
        if (!"layout/fragment_connect_app_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConnectAppInfoBinding(bindingComponent, view);
    }
}
