/*
 * Binds one item_tracker row by collecting typed references to its image, name, linked icon,
 * launch button and root RelativeLayout in a single walk of the view tree. With no variables,
 * binding passes only raise and clear a dirty flag. The inflate overloads build a fresh row, and
 * bind wraps an existing one after checking its tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ImageViewColor;

/**
 * Binding for one tracker (Strava, Garmin...) in the connect list. It has no variables; the
 * adapter fills the views.
 */
public class ItemTrackerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four ids in slots 1 to 4 plus the root in slot 0 give the 5 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.linked_icon, 3);
        sViewsWithIds.put(R.id.launch, 4);
    }
    // views
    public final ImageView image;
    public final ImageViewColor launch;
    public final ImageView linkedIcon;
    public final TextView name;
    /**
     * The root view from slot 0, which has no entry in sViewsWithIds.
     */
    public final RelativeLayout profilePrefContainer;

    /**
     * Bit 0x1 means a full rebind is pending; the starting value of -1 holds until invalidateAll
     * resets it.
     */
    private long dirtyFlags = -1;
    public ItemTrackerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.launch = (ImageViewColor) bindings[4];
        this.linkedIcon = (ImageView) bindings[3];
        this.name = (TextView) bindings[2];
        this.profilePrefContainer = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checks, before setRootTag stores this binding on the
        // root.
        this.profilePrefContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the only bit this binding uses.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is all this pass does, and it turns hasPendingBindings
        // false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ItemTrackerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemTrackerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemTrackerBinding) DataBindingUtil.inflate(inflater, R.layout.item_tracker, root, attachToRoot, bindingComponent);
    }
    public static ItemTrackerBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view not tagged as this layout's root throws, and the message includes the tag that
        // was found.
        if (!"layout/item_tracker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTrackerBinding(bindingComponent, view);
    }
}
