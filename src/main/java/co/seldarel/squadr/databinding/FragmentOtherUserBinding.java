/*
 * Pushes a Squad, a User with its profile company, and a photo URL string into a fixed set of
 * views as texts and RoundImageLoader image loads. Setters and change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and updates
 * only the views whose masks they hit. Observable sources are tracked under local field ids 0
 * (company), 1 (squad) and 2 (user), and onFieldChange turns their notifications into per-property
 * bits. bind checks the root's tag before building the binding.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.RippleView;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class FragmentOtherUserBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no bound value,
     * here slots 10 to 35. Views with bound values take slots 0 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.me_photo_container, 10);
        sViewsWithIds.put(R.id.me_photo_global, 11);
        sViewsWithIds.put(R.id.top_bar, 12);
        sViewsWithIds.put(R.id.btn_management_squad, 13);
        sViewsWithIds.put(R.id.me_photo_padded, 14);
        sViewsWithIds.put(R.id.container_chat, 15);
        sViewsWithIds.put(R.id.icon_chat, 16);
        sViewsWithIds.put(R.id.container_boost, 17);
        sViewsWithIds.put(R.id.imageView2, 18);
        sViewsWithIds.put(R.id.label_boost, 19);
        sViewsWithIds.put(R.id.boost_remaining, 20);
        sViewsWithIds.put(R.id.divider, 21);
        sViewsWithIds.put(R.id.points_month_container, 22);
        sViewsWithIds.put(R.id.points_month_title, 23);
        sViewsWithIds.put(R.id.points_this_season, 24);
        sViewsWithIds.put(R.id.textView_points_season, 25);
        sViewsWithIds.put(R.id.home_mysquad, 26);
        sViewsWithIds.put(R.id.home_mysquad_not_lone, 27);
        sViewsWithIds.put(R.id.home_mysquad_not_lone_title, 28);
        sViewsWithIds.put(R.id.textView_squad_points_season, 29);
        sViewsWithIds.put(R.id.home_myleague, 30);
        sViewsWithIds.put(R.id.myleague_body, 31);
        sViewsWithIds.put(R.id.myleague_desc_container, 32);
        sViewsWithIds.put(R.id.home_myleague_title, 33);
        sViewsWithIds.put(R.id.myleague_desc, 34);
        sViewsWithIds.put(R.id.league_current, 35);
    }
    // views
    public final TextView boostRemaining;
    public final ImageViewColor btnManagementSquad;
    public final LinearLayout containerBoost;
    public final LinearLayout containerChat;
    public final android.view.View divider;
    public final RippleView homeMyleague;
    public final TextColor homeMyleagueTitle;
    public final RippleView homeMysquad;
    private final RelativeLayout mboundView0;
    public final ImageView squadImage;
    public final TextView squadName;
    public final TextColor userFirstName;
    public final ImageView iconChat;
    public final ImageView userPhoto;
    public final ImageView imageView2;
    public final ImageView userImage;
    public final TextView labelBoost;
    public final TextColor leagueCurrent;
    public final ImageView userAvatar;
    public final RelativeLayout mePhotoContainer;
    public final RelativeLayout mePhotoGlobal;
    public final RelativeLayout mePhotoPadded;
    public final RelativeLayout myleagueBody;
    public final TextView myleagueDesc;
    public final RelativeLayout myleagueDescContainer;
    public final ImageView companyLogo;
    public final RippleView pointsMonthContainer;
    public final TextColor pointsMonthTitle;
    public final TextView pointsThisSeason;
    public final TextColor totalPointsLeague;
    public final TextColor pointsSeason;
    public final TextColor squadPoints;
    public final TextColor squadPointsSeason;
    public final RelativeLayout topBar;
    public final RelativeLayout homeMysquadNotLone;
    public final TextColor homeMysquadNotLoneTitle;
    // variables
    private Squad mSquad;
    private String mPhotoUrl;
    private User mUser;
    /**
     * Pending-work bits are 0x1 company, 0x2 squad, 0x4 user, 0x8 photo URL, 0x10 squad name, 0x20
     * squad points, 0x40 first name, 0x80 league points, and 0x100 everything. Every mask tested
     * in executeBindings includes 0x100.
     */
    private long mDirtyFlags = -1L;

    public FragmentOtherUserBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 reserves listener slots for the observable local field ids 0, 1 and 2 that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3);
        // 36 is the total slot count, bound views 0 to 9 plus the id-only views 10 to 35.
        // mapBindings walks the view tree once and fills the array by index.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.boostRemaining = (TextView) bindings[20];
        this.btnManagementSquad = (ImageViewColor)bindings[13];
        this.containerBoost = (LinearLayout)bindings[17];
        this.containerChat = (LinearLayout)bindings[15];
        this.divider = (android.view.View)bindings[21];
        this.homeMyleague = (RippleView)bindings[30];
        this.homeMyleagueTitle = (TextColor)bindings[33];
        this.homeMysquad = (RippleView)bindings[26];
        this.squadImage = (ImageView)bindings[5];
        this.squadImage.setTag(null);
        this.squadName = (TextView)bindings[6];
        this.squadName.setTag(null);
        this.userFirstName = (TextColor)bindings[2];
        this.userFirstName.setTag(null);
        this.iconChat = (ImageView)bindings[16];
        this.userPhoto = (ImageView)bindings[9];
        this.userPhoto.setTag(null);
        this.imageView2 = (ImageView)bindings[18];
        this.userImage = (ImageView)bindings[3];
        this.userImage.setTag(null);
        this.labelBoost = (TextView)bindings[19];
        this.leagueCurrent = (TextColor) bindings[35];
        this.mboundView0 = (RelativeLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.userAvatar = (ImageView)bindings[1];
        this.userAvatar.setTag(null);
        this.mePhotoContainer = (RelativeLayout)bindings[10];
        this.mePhotoGlobal = (RelativeLayout)bindings[11];
        this.mePhotoPadded = (RelativeLayout)bindings[14];
        this.myleagueBody = (RelativeLayout)bindings[31];
        this.myleagueDesc = (TextView)bindings[34];
        this.myleagueDescContainer = (RelativeLayout)bindings[32];
        this.companyLogo = (ImageView)bindings[8];
        this.companyLogo.setTag(null);
        this.pointsMonthContainer = (RippleView) bindings[22];
        this.pointsMonthTitle = (TextColor) bindings[23];
        this.pointsThisSeason = (TextView)bindings[24];
        this.totalPointsLeague = (TextColor) bindings[4];
        this.totalPointsLeague.setTag(null);
        this.pointsSeason = (TextColor) bindings[25];
        this.squadPoints = (TextColor) bindings[7];
        this.squadPoints.setTag(null);
        this.squadPointsSeason = (TextColor) bindings[29];
        this.topBar = (RelativeLayout)bindings[12];
        this.homeMysquadNotLone = (RelativeLayout)bindings[27];
        this.homeMysquadNotLoneTitle = (TextColor)bindings[28];

        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes every bound view even before
        // any variable is set. Texts and image ids are then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This plain assignment replaces any pending bits. No information is lost, because
                // 0x100 alone satisfies every mask.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial -1 before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 82, 54 and 99 route to the three setters. Any other id returns false, telling the
        // caller this binding has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        if (82 == variableId) {
            setSquad((Squad) variable);
        }
        else if (54 == variableId) {
            setPhotoUrl((String) variable);
        }
        else if (99 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSquad(Squad Squad) {
        // Moves the field-1 listener to the new squad, so its later property changes reach
        // onChangeSquad.
        updateRegistration(1, Squad);
        this.mSquad = Squad;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    public void setPhotoUrl(String photoUrl) {
        // The photo URL is a plain String with no listener, so only calling this setter again
        // marks 0x8 and reloads userPhoto.
        this.mPhotoUrl = photoUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setUser(User User) {
        updateRegistration(2, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These cases match the updateRegistration calls: 0 is the company, registered inside
        // executeBindings, 1 the squad and 2 the user. Unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeUserProfileCompany((Company) object, fieldId);
            case 1 :
                return onChangeSquad((Squad) object, fieldId);
            case 2 :
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserProfileCompany(Company UserProfileCompany, int fieldId) {
        // Only a whole-object change (fieldId 0) counts. It sets 0x1, which passes the 0x105 mask
        // and reloads the company logo.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquad(Squad Squad, int fieldId) {
        // A whole-squad change sets 0x2, which every squad mask includes. Fields 85 and 66 set
        // narrower bits. For example, 66 gives 0x20, which passes 0x132 and 0x122 but not 0x112 or
        // 0x102, so only the squadPoints text is reset and the squad image is not reloaded.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(User User, int fieldId) {
        // A whole-user change sets 0x4, which every user mask includes. Field 19 gives 0x40, which
        // only 0x144 (first name) matches. Field 95 gives 0x80, which only 0x184 (league points)
        // matches.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and requests another rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Squad squad = mSquad;
        Company userProfileCompany = null;
        String userProfileCompanyLogoid = null;
        String userImageId = null;
        String squadPoints = null;
        String squadImageId = null;
        String squadSquadName = null;
        Profile userProfile = null;
        String totalPointsLeague = null;
        String firstname = null;
        String photoUrl = mPhotoUrl;
        User user = mUser;

        // 0x132 is the union of every bit that can change a squad-derived value.
        if ((dirtyFlags & 0x132L) != 0) {


            // With a null squad the value stays null, and the setters below still run, so the
            // views are cleared rather than left stale.
            if ((dirtyFlags & 0x112L) != 0 && squad != null) {
                        // read squad.squadName
                        squadSquadName = squad.getSquadName();
                    }
            if ((dirtyFlags & 0x122L) != 0 && squad != null) {
                        // read squad.points
                        squadPoints = squad.getPoints();
                    }
            if ((dirtyFlags & 0x102L) != 0 && squad != null) {
                        // read squad.imageId
                        squadImageId = squad.getImageId();
                    }
        }
        // 0x1c5 is the union of the user bits 0x4, 0x40 and 0x80, the company bit 0x1, and 0x100.
        if ((dirtyFlags & 0x1c5L) != 0) {


            // The company chain is walked only when the whole user or the company changed. Any
            // null link leaves the logo id null.
            if ((dirtyFlags & 0x105L) != 0) {
                if (user != null) {
                        // read user.profile
                        userProfile = user.profile;
                }

                if (userProfile != null) {
                    // read user.profile.company
                    userProfileCompany = userProfile.company;
                }

                        // Re-registers field 0 on whichever company is now reachable, so change
                        // events follow the current object. This runs even when the company is
                        // null.
                        updateRegistration(0, userProfileCompany);


                if (userProfileCompany != null) {
                    // read user.profile.company.logoid
                    userProfileCompanyLogoid = userProfileCompany.logoid;
                }
            }
            if ((dirtyFlags & 0x184L) != 0 && user != null) {
                        // read user.totalPointsLeague
                        totalPointsLeague = user.getTotalPointsLeague();
                    }
            if ((dirtyFlags & 0x144L) != 0 && user != null) {
                        // read user.firstName
                        firstname = user.getFirstName();
                    }
            if ((dirtyFlags & 0x104L) != 0 && user != null) {
                        // read user.imageId
                        userImageId = user.getImageId();
                    }
        }


        // Each view is written only when its mask meets the dirty bits. For example, a lone 0x40
        // updates userFirstName and nothing else.
        if ((dirtyFlags & 0x144L) != 0) {
            TextViewBindingAdapter.setText(this.userFirstName, firstname);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            RoundImageLoader.loadRoundImage(this.squadImage, squadImageId, "square", 200, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            TextViewBindingAdapter.setText(this.squadName, squadSquadName);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            RoundImageLoader.loadRoundImage(this.userPhoto, photoUrl, (String) null, 150, false, 0, (Uri) null);
        }
        // The same image id is loaded into two views, with "square" passed for userImage and null
        // for userAvatar.
        if ((dirtyFlags & 0x104L) != 0) {
            RoundImageLoader.loadRoundImage(this.userImage, userImageId, "square", 0, false, 0, (Uri) null);
            RoundImageLoader.loadRoundImage(this.userAvatar, userImageId, (String) null, 0, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            RoundImageLoader.loadRoundImage(this.companyLogo, userProfileCompanyLogoid, "square", 0, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            TextViewBindingAdapter.setText(this.totalPointsLeague, totalPointsLeague);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            TextViewBindingAdapter.setText(this.squadPoints, squadPoints);
        }
    }
    public static FragmentOtherUserBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag check ensures the view was inflated from this layout. Otherwise a
        // RuntimeException names the tag actually found.
        if (!"layout/fragment_other_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOtherUserBinding(bindingComponent, view);
    }

}
