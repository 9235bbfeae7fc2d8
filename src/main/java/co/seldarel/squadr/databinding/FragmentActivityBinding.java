/*
 * Wraps an inflated fragment_activity layout and holds typed references to its id-bearing views,
 * which the constructor gathers in a single walk of the view tree. The layout has no variables, so
 * the binding cycle is just a dirty flag: invalidateAll raises it and executeBindings clears it,
 * and no view is changed along the way. The static inflate overloads create the view and the
 * binding together. bind attaches to a view that is already inflated, after checking its tag.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

/**
 * Binding for the activity (steps) screen: the step count and last synchronisation, and the
 * walking, running and cycling blocks. It has no variables, so it only exposes the views found by id.
 */
public class FragmentActivityBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root,
        // so these ids fill slots 1 to 12 and the array needs 13 entries. A new id must take the
        // next free slot, and the size passed to mapBindings must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.btn_synchro, 2);
        sViewsWithIds.put(R.id.swipe_container, 3);
        sViewsWithIds.put(R.id.walking_layout, 4);
        sViewsWithIds.put(R.id.first_layout, 5);
        sViewsWithIds.put(R.id.walk_container, 6);
        sViewsWithIds.put(R.id.number_steps, 7);
        sViewsWithIds.put(R.id.synchro_text, 8);
        sViewsWithIds.put(R.id.second_layout, 9);
        sViewsWithIds.put(R.id.run_container, 10);
        sViewsWithIds.put(R.id.third_layout, 11);
        sViewsWithIds.put(R.id.bike_container, 12);
    }
    // views
    public final Button bikeContainer;
    public final ImageViewColor btnSynchro;
    public final LinearLayout firstLayout;
    public final TextColor header;
    public final TextView numberSteps;
    public final Button runContainer;
    public final LinearLayout secondLayout;
    public final MySwipeRefreshLayout swipeContainer;
    public final TextView synchroText;
    public final LinearLayout thirdLayout;
    public final LinearLayout walkContainer;
    public final LinearLayout walkingLayout;
    /**
     * The root LinearLayout from slot 0, which has no entry in sViewsWithIds.
     */
    private final LinearLayout mboundView0;

    /**
     * Bit 0x1 means a full rebind is pending. The starting value of -1 marks everything dirty
     * until invalidateAll resets it.
     */
    private long dirtyFlags = -1;
    public FragmentActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks root once and returns the views in slot order. The casts below throw
        // ClassCastException if a view's type in the layout no longer matches its field.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bikeContainer = (Button) bindings[12];
        this.btnSynchro = (ImageViewColor) bindings[2];
        this.firstLayout = (LinearLayout) bindings[5];
        this.header = (TextColor) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, before setRootTag stores this binding on the
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        this.numberSteps = (TextView) bindings[7];
        this.runContainer = (Button) bindings[10];
        this.secondLayout = (LinearLayout) bindings[9];
        this.swipeContainer = (MySwipeRefreshLayout) bindings[3];
        this.synchroText = (TextView) bindings[8];
        this.thirdLayout = (LinearLayout) bindings[11];
        this.walkContainer = (LinearLayout) bindings[6];
        this.walkingLayout = (LinearLayout) bindings[4];
        setRootTag(root);
        // Schedules the first pass; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1 is the only bit this binding uses.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. The read is locked on the same monitor as the writes in
            // invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. With nothing bound, clearing them is the
        // pass's only effect, and after it hasPendingBindings returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static FragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentActivityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_activity, root, attachToRoot, bindingComponent);
    }
    public static FragmentActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected string is the tag carried by this layout's root view. Any other tag, or no
        // tag at all, throws, and the message shows the tag that was found.
        if (!"layout/fragment_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentActivityBinding(bindingComponent, view);
    }
}
