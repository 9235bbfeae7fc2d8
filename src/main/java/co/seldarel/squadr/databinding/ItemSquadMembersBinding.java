package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.SquareImageView;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.models.runner.User;

public class ItemSquadMembersBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // pts_text and imageView_boost have ids but no bound values. They take slots 6 and 7 in
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pts_text, 6);
        sViewsWithIds.put(R.id.imageView_boost, 7);
    }
    private long mDirtyFlags = -1L;
    public final ImageView boostIcon;
    public final TextView informationText;
    private final RelativeLayout mboundView0;
    private final TextColor statusText;
    public final TextView fullNameText;
    public final SquareImageView avatar;
    public final TextView totalPointsText;
    public final TextView pointsText;
    private User user;

    public ItemSquadMembersBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // The array has eight slots: root 0, avatar 1, name 2, information 3, total points 4,
        // status 5, plus the two id-only views. Only slots 0 to 5 have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.boostIcon = (ImageView) bindings[7];
        this.informationText = (TextView) bindings[3];
        this.informationText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusText = (TextColor) bindings[5];
        this.statusText.setTag(null);
        this.fullNameText = (TextView) bindings[2];
        this.fullNameText.setTag(null);
        this.avatar = (SquareImageView) bindings[1];
        this.avatar.setTag(null);
        this.totalPointsText = (TextView) bindings[4];
        this.totalPointsText.setTag(null);
        this.pointsText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is in every mask executeBindings tests, so a full refresh rebinds all
                // five bound views.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, Object variable) {
        // Id 99 goes to setUser and is reported as handled; any other id returns false.
        switch(variableId) {
            case 99 :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    public void setUser(User user) {
        updateRegistration(0, user);
        this.user = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits. Ids 19 and 39 set 0x2 and 0x4, both in the name mask 0x27. Id 28
     * sets 0x8, in the information mask 0x29. Id 95 sets 0x10, in the points mask 0x31. Id 0 marks
     * the whole user; other ids return false.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a change that arrives mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userTotalPointsLeague = null;
        co.seldarel.squadr.models.runner.User user = this.user;
        java.lang.String informationText = null;
        int userProfileIs_captainViewVisibleViewInvisible = 0;
        java.lang.String firstNameLastNameStringConcatUserLastName = null;
        java.lang.String imageId = null;

        // 0x3f is the union of all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x21 means the avatar and the captain status follow only a new user or a full
            // refresh, never the four property ids.
            if ((dirtyFlags & 0x21L) != 0) {
                    // A null user or a null profile counts as not captain. INVISIBLE rather than
                    // GONE keeps the status label's space in the row.
                    Profile profile = null;
                    if (user != null) {
                        // read user.profile
                        profile = user.profile;
                        // read user.getImageId()
                        imageId = user.getImageId();
                    }

                    // read user.profile != null ? user.profile.is_captain : false
                    boolean profileIs_captain = (profile != null) ? profile.is_captain : false;
                if((dirtyFlags & 0x21L) != 0) {
                    if(profileIs_captain) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read user.profile.is_captain ? View.VISIBLE : View.INVISIBLE
                    userProfileIs_captainViewVisibleViewInvisible = ((profileIs_captain) ? (View.VISIBLE) : (View.INVISIBLE));
            }
                // Guarded by user != null, so with no user the points text is set to null.
                if((dirtyFlags & 0x31L) != 0 && user != null) {
                    // read user.totalPointsLeague
                    userTotalPointsLeague = user.getTotalPointsLeague();
                }
            // Joins the two names with one space. Java concatenation turns a null part into the
            // text "null", so a null user shows "null null".
            if ((dirtyFlags & 0x27L) != 0) {
                    java.lang.String firstName = null;
                    java.lang.String lastName = null;
                    if (user != null) {
                        // read user.firstName
                        firstName = user.getFirstName();
                        // read user.lastName
                        lastName = user.getLastName();
                    }

                    // read user.firstName + " " + user.lastName
                    firstNameLastNameStringConcatUserLastName = firstName + " " + lastName;
            }
            // Mask 0x29 ties the information line to property 28, as well as to a new user or a
            // full refresh.
            if ((dirtyFlags & 0x29L) != 0 && user != null) {

                    // read user.getInformation()
                    informationText = user.getInformation();
            }
        }
        // Each setter below tests the same mask as the read that feeds it, so a view is touched
        // only when its value was just recomputed.
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.informationText, informationText);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.statusText.setVisibility(userProfileIs_captainViewVisibleViewInvisible);
            // The avatar loads with the user's image id, "square" and a fixed 200.
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.avatar, imageId, "square", 200, false, 0, null);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, firstNameLastNameStringConcatUserLastName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPointsText, userTotalPointsLeague);
        }
    }

    public static ItemSquadMembersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSquadMembersBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for the
        // item_squad_members layout.
        return (ItemSquadMembersBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_squad_members, root, attachToRoot, bindingComponent);
    }

    public static ItemSquadMembersBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_squad_members layout marker, a null tag
        // included, by throwing a RuntimeException.
        if (!"layout/item_squad_members_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSquadMembersBinding(bindingComponent, view);
    }
}
