/*
 * Binds the connect-app synchronisation layout, which embeds an included runs-item layout, and
 * recolours a status icon and status text from a dark flag. The constructor maps ten slots,
 * registers the included RunsItemBinding as a child and marks a full rebind. invalidateAll,
 * hasPendingBindings and executeBindings all forward to that child, so this binding's pending
 * state and rebind passes also cover the included views. setDark sets bit 0x2, and changes
 * reported for the child slot set bit 0x1.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.RippleView;

public class FragmentConnectAppSynchroBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The ten slots match the mapBindings count. setIncludes on slot 0, the root, declares
        // that item_statistics_runs is included there and that its binding goes into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] layouts = new String[]{"item_statistics_runs"};
        int[] indexes = new int[]{3};
        int[] layoutIds = new int[]{R.layout.item_statistics_runs};
        sIncludes.setIncludes(0, layouts, indexes, layoutIds);
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_name_container, 4);
        // icon and title ids come from the support library's R; the other ids come from the app's
        // R.
        sViewsWithIds.put(android.support.v4.R.id.icon, 5);
        sViewsWithIds.put(android.support.v4.R.id.title, 6);
        sViewsWithIds.put(R.id.is_connected, 7);
        sViewsWithIds.put(R.id.synchro_container, 8);
        sViewsWithIds.put(R.id.disconnect, 9);
    }

    public final RelativeLayout appNameContainer;
    public final TextView disconnectButton;
    public final ImageView icon;
    public final RunsItemBinding statisticsRuns;
    public final TextView isConnected;
    private final RelativeLayout rootLayout;
    public final ImageView statusIcon;
    public final RippleView synchroContainer;
    public final TextView statusText;
    public final TextView title;
    private boolean dark;
    // 0x1: included runs binding changed, 0x2: dark changed, 0x4: full rebind requested
    private long dirtyFlags;

    public FragmentConnectAppSynchroBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot is reserved; local id 0 is the included runs binding.
        super(bindingComponent, root, 1);
        // -1 keeps every bit set until invalidateAll narrows it to 4.
        this.dirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.appNameContainer = (RelativeLayout) bindings[4];
        this.disconnectButton = (TextView) bindings[9];
        this.icon = (ImageView) bindings[5];
        this.statisticsRuns = (RunsItemBinding) bindings[3];
        // This links the child so that a rebind it requests is routed through this binding.
        setContainedBinding(this.statisticsRuns);
        this.isConnected = (TextView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.synchroContainer = (RippleView) bindings[8];
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.title = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit; it lies inside the 0x6 mask, so the colours are recomputed
            // on the next pass.
            dirtyFlags = 4L;
        }

        // The child is invalidated too, because its views are refreshed only through
        // executeBindingsOn at the end of this class's executeBindings.
        statisticsRuns.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the child counts as pending here, so a caller that flushes on this
        // result also flushes the included views.
        if (statisticsRuns.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
        synchronized (this) {
            // Bit 2 lies inside the 0x6 mask, so the next pass recolours the status views.
            dirtyFlags |= 2L;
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
            case 0:
                return onChangeStatisticsRuns((RunsItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStatisticsRuns(RunsItemBinding statisticsRuns, int fieldId) {
        // Field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                // This marks that the child changed; since bit 1 lies outside the 0x6 mask, it
                // alone never recolours the status views.
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during the
            // pass sets a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int statusTextColor = 0;
        int statusIconColor = 0;

        boolean dark_ = this.dark;
        // 0x6 covers dark changed (2) and full rebind (4) but not 1. For example, a child-only
        // change gives flags 0x1, 0x1 & 0x6 = 0, so the recolouring is skipped while the child
        // still runs below.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // Record which branch of the dark ternaries is taken
                if (dark_) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Dark mode uses dark_background for both views; otherwise both use platform white,
            // each resolved against its own view.
            if (dark_) {
                statusIconColor = getColorFromResource(statusIcon, R.color.dark_background);
                statusTextColor = getColorFromResource(statusText, R.color.dark_background);
            } else {
                statusIconColor = getColorFromResource(statusIcon, android.R.color.white);
                statusTextColor = getColorFromResource(statusText, android.R.color.white);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The tint setter exists only from API 21; below that, only the text colour is
            // applied.
            if (getBuildSdkInt() >= 21) {
                statusIcon.setImageTintList(Converters.convertColorToColorStateList(statusIconColor));
            }
            statusText.setTextColor(statusTextColor);
        }
        // The child's pending bindings run in the same pass, whichever bits were set here.
        executeBindingsOn(statisticsRuns);
    }

    public static FragmentConnectAppSynchroBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without the synchronisation layout's root tag is rejected with an exception
        // before any cast happens.
        if (!"layout/fragment_connect_app_synchro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentConnectAppSynchroBinding(bindingComponent, view);
        }
    }
}
