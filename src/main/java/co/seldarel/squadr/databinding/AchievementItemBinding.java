/*
 * Binds a RunAchievement to a list row by copying its title and points into two text views.
 * setAchievement registers the achievement as the only observed field, so its change events reach
 * onFieldChange, which ORs bits into mDirtyFlags. requestRebind later runs executeBindings, which
 * takes a snapshot of those bits under the object lock, clears them, and refreshes only the views
 * whose bits are set. Bit 8 means a full refresh and bit 1 the whole achievement. Bit 2 refreshes
 * the title alone and bit 4 the points alone.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.run.RunAchievement;

public class AchievementItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits of pending refresh work, read and written only inside synchronized(this). The
     * constructor's invalidateAll replaces this starting value with 8 before any bind runs.
     */
    private long mDirtyFlags = -1L;
    private RunAchievement mAchievement;
    public final LinearLayout layoutPoints;
    public final RelativeLayout layoutRoot;
    private final RelativeLayout root;
    private final TextView titleText;
    private final TextView pointsText;

    public AchievementItemBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observable slot, which the achievement uses as local
        // field id 0.
        super(bindingComponent, root, 1);
        // Maps the inflated tree into five slots. Slot 0 is the root, 1 and 2 are the bound title
        // and points views, and 3 and 4 are the id-only layouts listed in sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.layoutPoints = (LinearLayout) os[4];
        this.layoutRoot = (RelativeLayout) os[3];
        this.root = (RelativeLayout) os[0];
        // Clears the tag that mapBindings used to find this bound view.
        this.root.setTag((Object) null);
        this.titleText = (TextView) os[1];
        this.titleText.setTag((Object) null);
        this.pointsText = (TextView) os[2];
        this.pointsText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 passes both masks in executeBindings (11 and 13), so a full invalidation
            // refreshes the title and the points.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-invalidation bit, means executeBindings still has
            // work to do.
            return this.mDirtyFlags != 0L;
        }
    }

    public void setAchievement(RunAchievement Achievement) {
        // Moves the slot-0 observer to this achievement, so its later property changes arrive in
        // onAchievementChange.
        this.updateRegistration(0, Achievement);
        this.mAchievement = Achievement;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(73);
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
                return this.onAchievementChange((RunAchievement) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Turns a change event into a dirty bit and returns true to report it as relevant. Any field
     * id other than 0, 90 or 66 returns false and sets nothing.
     */
    private boolean onAchievementChange(RunAchievement achievement, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        String stringTitle = null;
        String stringPoints = null;
        long dirtyFlags;
        // The snapshot and the clear happen under one lock, so a change that arrives during
        // binding sets fresh bits for the next pass and is not wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RunAchievement Achievement = this.mAchievement;


        // Mask 15 is the union of all four bits.
        if ((dirtyFlags & 15L) != 0L) {

            // If the achievement is null, both strings stay null and the setText calls below clear
            // the text views.
            if ((dirtyFlags & 11L) != 0L && Achievement != null) {
                stringTitle = Achievement.getTitle();
            }

            if ((dirtyFlags & 13L) != 0L && Achievement != null) {
                stringPoints = Achievement.getPoints();
            }
        }


        // Each view is touched only when one of its bits is set, so unchanged text is not set
        // again.
        if ((dirtyFlags & 11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, stringTitle);
        }

        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.pointsText, stringPoints);
        }
    }

    public static AchievementItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component for the item_achivement layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AchievementItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AchievementItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_achivement, root, attachToRoot, bindingComponent);
    }

    public static AchievementItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view, or one with no tag, throws,
        // and the message includes the tag that was found.
        if (!"layout/item_achivement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new AchievementItemBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Views that have ids but no bindings get fixed slots 3 and 4 in the mapBindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutRoot, 3);
        sViewsWithIds.put(R.id.layoutPoints, 4);
    }
}
