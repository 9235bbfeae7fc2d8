package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.models.runner.Squad;

public class ItemSignUpSquadsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final SquareImageView squadImage;
    public final ImageView lockIcon;
    public final TextView membersCountText;
    public final TextView squadNameText;
    private Squad squad;

    public ItemSignUpSquadsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // The array has five slots: root 0, image 1, name 2, count 3 and lock 4. All five are
        // bound, so each has its tag cleared and no id-only views are listed.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.squadImage = (SquareImageView) bindings[1];
        this.squadImage.setTag(null);
        this.lockIcon = (ImageView) bindings[4];
        this.lockIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.membersCountText = (TextView) bindings[3];
        this.membersCountText.setTag(null);
        this.squadNameText = (TextView) bindings[2];
        this.squadNameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks, so a full refresh redoes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setSquad(Squad squad) {
        updateRegistration(0, squad);
        this.squad = squad;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSquad((Squad) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole squad with bit 0x1. Id 85 sets 0x2, which only the name mask 0x7
     * includes. Other ids return false.
     */
    private boolean onChangeSquad(Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String squadNameText = null;
        co.seldarel.squadr.models.runner.Squad squad = this.squad;
        java.lang.String squadMembers_countSlashStringConcatSquadMembers_slots = null;
        java.lang.String squadImageId = null;
        int squadIs_openBooleanLockIconGoneLockIconVisible = 0;
        int squadIs_openBooleanMembersCountTextVisibleMembersCountTextGone = 0;

        if ((dirtyFlags & 0x7L) != 0) {

            if((dirtyFlags & 0x5L) != 0) {
                // These defaults apply when the squad is null: counts of 0 and not open. That
                // gives a visible lock, a hidden count and the text "0 / 0".
                int squadMembers_count = 0;
                boolean squadIs_open = false;
                int squadMembers_slots = 0;
                if (squad != null) {
                    // read squad.members_count
                    squadMembers_count = squad.members_count;
                    // read squad.is_open
                    squadIs_open = squad.is_open;
                    // read squad.getImageId()
                    squadImageId = squad.getImageId();
                    // read squad.members_slots
                    squadMembers_slots = squad.members_slots;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(squadIs_open) {
                            dirtyFlags = dirtyFlags | 0x10L | 0x40L;
                    }
                    else {
                            dirtyFlags = dirtyFlags | 0x8L | 0x20L;
                    }
                }

                // an open squad shows its member count, a closed one the lock icon
                squadIs_openBooleanLockIconGoneLockIconVisible = ((squadIs_open) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // GONE rather than INVISIBLE, so whichever view is hidden takes no space in the
                // row.
                squadIs_openBooleanMembersCountTextVisibleMembersCountTextGone = ((squadIs_open) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read squad.members_count + " / " + squad.members_slots
                squadMembers_countSlashStringConcatSquadMembers_slots = squadMembers_count + " / " + squadMembers_slots;
            }

                // This read sits under mask 0x7, so a change to property 85 alone reaches it. A
                // null squad leaves the name null, and the label is then set to null.
                if (squad != null) {
                    // read squad.getSquadName()
                    squadNameText = squad.getSquadName();
                }
        }
        // The image, the lock visibility and the count text and visibility are applied together
        // because all of them come from the one read under mask 0x5.
        if ((dirtyFlags & 0x5L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.squadImage, squadImageId, null, 200, false, 0, null);
            this.lockIcon.setVisibility(squadIs_openBooleanLockIconGoneLockIconVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.membersCountText, squadMembers_countSlashStringConcatSquadMembers_slots);
            this.membersCountText.setVisibility(squadIs_openBooleanMembersCountTextVisibleMembersCountTextGone);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.squadNameText, squadNameText);
        }
    }

    public static ItemSignUpSquadsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_sign_up_squads layout marker, a null tag
        // included, by throwing a RuntimeException.
        if (!"layout/item_sign_up_squads_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSignUpSquadsBinding(bindingComponent, view);
    }
}
