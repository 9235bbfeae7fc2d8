/*
 * Holds typed references to the views of the challenge-end layout and tracks whether a rebind is
 * pending. The constructor maps the inflated tree into a ten-slot array keyed by the id table,
 * casts each slot into a field, clears the root's tag and marks everything dirty. No variables or
 * observable fields are bound, so setVariable and onFieldChange always return false and
 * executeBindings only clears the dirty flags. bind checks the root's tag before it builds an
 * instance.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.percent.PercentRelativeLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;

public class ActivityChallengeEndBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is reserved for
     * the root, so the ids use slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.text1, 3);
        sViewsWithIds.put(android.support.v4.R.id.text2, 4);
        sViewsWithIds.put(R.id.container_sharing, 5);
        sViewsWithIds.put(R.id.btn_facebook, 6);
        sViewsWithIds.put(R.id.btn_instagram, 7);
        sViewsWithIds.put(R.id.btn_twitter, 8);
        sViewsWithIds.put(R.id.btn_site, 9);
    }
    // views
    public final co.seldarel.squadr.customs.view.ImageViewColor facebookButton;
    public final co.seldarel.squadr.customs.view.ImageViewColor instagramButton;
    public final co.seldarel.squadr.customs.view.ImageViewColor logoutButton;
    public final co.seldarel.squadr.customs.view.TextColor siteButton;
    public final co.seldarel.squadr.customs.view.ImageViewColor twitterButton;
    public final LinearLayout sharingContainer;
    public final ImageView logo;
    private final PercentRelativeLayout rootLayout;
    public final TextColor titleText;
    public final TextColor subtitleText;

    /**
     * Starts at -1 with all bits set, but the constructor's invalidateAll replaces it with 0x1
     * right away; that is the only bit this class uses.
     */
    private long dirtyFlags = -1;
    public ActivityChallengeEndBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 10 must be at least one more than the highest slot, 9, so that every id in
        // the table has a slot in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.facebookButton = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[6];
        this.instagramButton = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[7];
        this.logoutButton = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[1];
        this.siteButton = (co.seldarel.squadr.customs.view.TextColor) bindings[9];
        this.twitterButton = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[8];
        this.sharingContainer = (LinearLayout) bindings[5];
        this.logo = (ImageView) bindings[2];
        this.rootLayout = (PercentRelativeLayout) bindings[0];
        // Clears the layout marker the root carried during mapping; setRootTag then attaches this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.titleText = (TextColor) bindings[3];
        this.subtitleText = (TextColor) bindings[4];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Every access to dirtyFlags holds the lock on this, so hasPendingBindings and
        // executeBindings always see a whole value.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change made during binding is kept
        // for the next pass; with no bound expressions, nothing else runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityChallengeEndBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker, a null tag included, is rejected with a
        // RuntimeException before any field is cast.
        if (!"layout/activity_challenge_end_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChallengeEndBinding(bindingComponent, view);
    }
}
