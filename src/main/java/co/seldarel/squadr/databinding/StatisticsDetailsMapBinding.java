/*
 * Holds the views of the map-details layout and keeps the share button's text color in step with a
 * dark-mode flag. Setters and the framework's field callbacks only set bits in dirtyFlags and ask
 * for a rebind. Later the framework calls executeBindings, which takes and clears those bits under
 * the lock and updates only what the set bits select. The constructor maps the view tree once into
 * the public fields and ends with invalidateAll, so the first pass applies the color. bind checks
 * the root's layout tag before it builds an instance.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.models.run.Run;

public class StatisticsDetailsMapBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists only views with no binding expression; the root and the share button take slots 0 and
     * 1 instead, and the constructor clears their tags after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ButtonColor partageButton;
    public final View customElevation;
    public final FrameLayout mapContainer;
    public final ProgressBar mapProgressBar;
    public final RelativeLayout relativeLayoutPartageRun;
    public final TextView textViewPartageRun;
    private final RelativeLayout rootLayout;
    private Run run;
    private boolean darkMode;
    /**
     * Bits: 0x1 for a Run change, 0x2 for darkMode set and 0x4 for full invalidation; the starting
     * -1 is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    // view ids and their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.map_container, 2);
        sViewsWithIds.put(R.id.custom_elevation, 3);
        sViewsWithIds.put(R.id.relativeLayout_partage_run, 4);
        sViewsWithIds.put(R.id.textView_partage_run, 5);
        sViewsWithIds.put(R.id.map_progress_bar, 6);
    }

    public StatisticsDetailsMapBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, matching localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.partageButton = (ButtonColor) bindings[1];
        this.partageButton.setTag(null);
        this.customElevation = (View) bindings[3];
        this.mapContainer = (FrameLayout) bindings[2];
        this.mapProgressBar = (ProgressBar) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relativeLayoutPartageRun = (RelativeLayout) bindings[4];
        this.textViewPartageRun = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 lies inside the 0x6 mask used by executeBindings, so
            // the color is reapplied on the next pass.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the run without setting a dirty bit or requesting a rebind, and executeBindings does
     * not read it.
     */
    public void setRun(Run Run) {
        this.run = Run;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so callers must use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRunChanged((Run) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 means the whole Run reported a change; any other id returns false, so no rebind
     * is asked for.
     */
    private boolean onRunChanged(Run object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during the apply
            // step sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        int textColor = 0;
        // Mask 0x6 covers darkMode (0x2) and full invalidation (0x4). After construction 0x4 & 0x6
        // = 4, so the color is applied, while a lone Run bit gives 0x1 & 0x6 = 0 and leaves the
        // button alone.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            textColor = darkMode ? getColorFromResource(partageButton, R.color.dark_background) : getColorFromResource(partageButton, android.R.color.white);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.partageButton.setTextColor(textColor);
        }
    }

    public static StatisticsDetailsMapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag; any other tag, null included, throws
        // with that tag in the message.
        if (!"layout/fragment_statistics_details_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsDetailsMapBinding(bindingComponent, view);
    }
}
