/*
 * Keeps the home-screen views in step with a squad, a user, a photo URL and an avatar id. Each
 * setter stores its value, sets a bit in dirtyFlags and asks for a rebind. Observed objects report
 * their changes through onFieldChange, which sets narrower bits for single fields. executeBindings
 * takes and clears the bits under the lock, reads only the values whose masks are hit, and writes
 * them into the matching views. On those passes it also re-registers the user's company and the
 * user's own squad as observed objects, so their later changes reach the views too.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.RippleView;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class HomeMeFragmentBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other bound layouts.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array for views that have an id but no bound
     * expression.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The squad passed in through setSquad, observed in slot 1; it is separate from the user's own
     * squad, which is observed in slot 3.
     */
    private co.seldarel.squadr.models.runner.Squad squad;
    public final TextView boostRemaining;
    public final ImageView btnHelp;
    public final ImageView btnSearch;
    public final LinearLayout containerBoost;
    public final LinearLayout containerMission;
    public final LinearLayout containerPoints;
    public final LinearLayout containerQuizz;
    public final ConstraintLayout containerTimer;
    public final View divider;
    public final View divider1;
    public final View divider2;
    public final TextColor firstName;
    public final co.seldarel.squadr.customs.RippleView homeMyleague;
    public final TextColor homeMyleagueTitle;
    public final co.seldarel.squadr.customs.RippleView homeMysquad;
    public final ImageView squareImage;
    public final RelativeLayout homeMysquadLone;
    public final RelativeLayout homeMysquadLoneContent;
    public final ImageView blazonImage;
    public final RelativeLayout homeMysquadNotLone;
    public final TextColor homeMysquadNotLoneTitle;
    public final TextView squadName;
    public final ImageView iconMission;
    public final ImageView iconQuizz;
    public final ImageView photo;
    public final ImageView boostImage;
    private final RelativeLayout rootLayout;
    public final ImageView mePhoto;
    public final RelativeLayout mePhotoContainer;
    public final RelativeLayout mePhotoGlobal;
    public final TextView missionText;
    public final ImageView profileImage;
    public final RelativeLayout myleagueBody;
    public final TextColor myleagueCurrent;
    public final ImageView companyLogo;
    public final TextView mypointsBaseline;
    public final co.seldarel.squadr.customs.RippleView pointsMonthContainer;
    public final TextColor pointsMonthTitle;
    public final RelativeLayout pointsText;
    public final ProgressBar progressBar;
    public final ImageView avatar;
    public final SwipeRefreshLayout swipeContainer;
    public final TextColor totalPointsLeague;
    public final TextColor pointsSeasonText;
    public final TextColor squadPoints;
    public final TextColor squadPointsSeason;
    public final TextView timerEndSeason;
    public final ImageView timerImage;
    public final RelativeLayout topBar;
    private boolean loading;
    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass. Bits: 0x1 company,
     * 0x2 squad, 0x4 user, 0x8 user's squad, 0x20 photoUrl, 0x40 avatarId, 0x80/0x100/0x200/0x400
     * single-field changes, 0x800 everything.
     */
    private long dirtyFlags = -1;
    private String photoUrl;
    private co.seldarel.squadr.models.runner.User user;
    private String avatarId;
    static {
        // These indices run from 12 to 48; indices 0 to 11 belong to the views with bindings,
        // which mapBindings finds by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.me_photo_container, 12);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.me_photo_global, 13);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.top_bar, 14);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_search, 15);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_help, 16);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_quizz, 17);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.icon_quizz, 18);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_mission, 19);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.icon_mission, 20);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.mission_text, 21);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_boost, 22);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.imageView2, 23);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.boost_remaining, 24);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.divider, 25);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.swipe_container, 26);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.points_month_container, 27);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.points_text, 28);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.points_month_title, 29);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.mypoints_baseline, 30);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.textView_points_season, 31);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.divider1, 32);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_mysquad, 33);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_mysquad_not_lone, 34);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_points, 35);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.textView_squad_points_season, 36);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_mysquad_not_lone_title, 37);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_mysquad_lone, 38);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_mysquad_lone_content, 39);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.divider2, 40);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_myleague, 41);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.myleague_body, 42);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.home_myleague_title, 43);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_timer, 44);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.timer_image, 45);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.timer_end_season, 46);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.myleague_current, 47);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.progress_bar, 48);
    }
    public HomeMeFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four observable slots, matching localFieldId 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4);
        // 49 is the count of indices 0 to 48 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds);
        this.boostRemaining = (TextView) bindings[24];
        this.btnHelp = (ImageView) bindings[16];
        this.btnSearch = (ImageView) bindings[15];
        this.containerBoost = (LinearLayout) bindings[22];
        this.containerMission = (LinearLayout) bindings[19];
        this.containerPoints = (LinearLayout) bindings[35];
        this.containerQuizz = (LinearLayout) bindings[17];
        this.containerTimer = (ConstraintLayout) bindings[44];
        this.divider = (View) bindings[25];
        this.divider1 = (View) bindings[32];
        this.divider2 = (View) bindings[40];
        this.firstName = (TextColor) bindings[2];
        // Each bound view (indices 0 to 11) has its binding tag cleared once it has been resolved.
        this.firstName.setTag(null);
        this.homeMyleague = (co.seldarel.squadr.customs.RippleView) bindings[41];
        this.homeMyleagueTitle = (TextColor) bindings[43];
        this.homeMysquad = (co.seldarel.squadr.customs.RippleView) bindings[33];
        this.squareImage = (ImageView) bindings[6];
        this.squareImage.setTag(null);
        this.homeMysquadLone = (RelativeLayout) bindings[38];
        this.homeMysquadLoneContent = (RelativeLayout) bindings[39];
        this.blazonImage = (ImageView) bindings[8];
        this.blazonImage.setTag(null);
        this.homeMysquadNotLone = (RelativeLayout) bindings[34];
        this.homeMysquadNotLoneTitle = (TextColor) bindings[37];
        this.squadName = (TextView) bindings[7];
        this.squadName.setTag(null);
        this.iconMission = (ImageView) bindings[20];
        this.iconQuizz = (ImageView) bindings[18];
        this.photo = (ImageView) bindings[11];
        this.photo.setTag(null);
        this.boostImage = (ImageView) bindings[23];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mePhoto = (ImageView) bindings[1];
        this.mePhoto.setTag(null);
        this.mePhotoContainer = (RelativeLayout) bindings[12];
        this.mePhotoGlobal = (RelativeLayout) bindings[13];
        this.missionText = (TextView) bindings[21];
        this.profileImage = (ImageView) bindings[3];
        this.profileImage.setTag(null);
        this.myleagueBody = (RelativeLayout) bindings[42];
        this.myleagueCurrent = (TextColor) bindings[47];
        this.companyLogo = (ImageView) bindings[9];
        this.companyLogo.setTag(null);
        this.mypointsBaseline = (TextView) bindings[30];
        this.pointsMonthContainer = (co.seldarel.squadr.customs.RippleView) bindings[27];
        this.pointsMonthTitle = (TextColor) bindings[29];
        this.pointsText = (RelativeLayout) bindings[28];
        this.progressBar = (ProgressBar) bindings[48];
        this.avatar = (ImageView) bindings[10];
        this.avatar.setTag(null);
        this.swipeContainer = (SwipeRefreshLayout) bindings[26];
        this.totalPointsLeague = (TextColor) bindings[4];
        this.totalPointsLeague.setTag(null);
        this.pointsSeasonText = (TextColor) bindings[31];
        this.squadPoints = (TextColor) bindings[5];
        this.squadPoints.setTag(null);
        this.squadPointsSeason = (TextColor) bindings[36];
        this.timerEndSeason = (TextView) bindings[46];
        this.timerImage = (ImageView) bindings[45];
        this.topBar = (RelativeLayout) bindings[14];
        // Stores this binding on the root view so later lookups of the root can find it.
        setRootTag(root);
        // Replaces the initial -1 with 0x800 and schedules the first full bind.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x800 is part of every mask in
                // executeBindings, so this bit alone makes every view update.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including the -1 start value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes a variable by its id to the matching setter. It returns false for an id it does not
     * know, so the caller can tell that nothing was stored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (82 == variableId) {
                setSquad((co.seldarel.squadr.models.runner.Squad) variable);
            }
            else if (7 == variableId) {
                // The cast unboxes the value, so a null value here throws NullPointerException.
                setLoading((boolean) variable);
            }
            else if (54 == variableId) {
                setPhotoUrl((String) variable);
            }
            else if (99 == variableId) {
                setUser((co.seldarel.squadr.models.runner.User) variable);
            }
            else if (81 == variableId) {
                setAvatarId((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setSquad(co.seldarel.squadr.models.runner.Squad Squad) {
        // Moves the observer in slot 1 onto the new squad, so that squad's field changes come back
        // with localFieldId 1 and the previous squad is no longer watched through that slot.
        updateRegistration(1, Squad);
        this.squad = Squad;
        synchronized(this) {
            // 0x2 hits masks 0x882 and 0x802, so the squad name and both squad images refresh.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        // Schedules executeBindings instead of running it here, so several setters called in a row
        // are covered by one pass.
        super.requestRebind();
    }
    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }
    public void setPhotoUrl(String PhotoUrl) {
        this.photoUrl = PhotoUrl;
        synchronized(this) {
            // 0x20 only hits mask 0x820, so only the photo view reloads.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setUser(co.seldarel.squadr.models.runner.User User) {
        // Slot 2 now observes the new user; field changes on the user come back through
        // onChangeUser.
        updateRegistration(2, User);
        this.user = User;
        synchronized(this) {
            // 0x4 is part of every user mask (0x905, 0xa04, 0x904, 0x804, 0xc0c and 0x805), so the
            // name, league points, squad points, both user images and the company logo all
            // refresh.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setAvatarId(String AvatarId) {
        this.avatarId = AvatarId;
        synchronized(this) {
            // 0x40 only hits mask 0x840, so only the avatar view reloads.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true marks the change as handled, and the base class then requests a rebind.
        // An unknown slot returns false and nothing is redrawn.
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((co.seldarel.squadr.models.company.Company) object, fieldId);
            case 1 :
                return onChangeSquad((co.seldarel.squadr.models.runner.Squad) object, fieldId);
            case 2 :
                return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
            case 3 :
                return onChangeSquadPoints((co.seldarel.squadr.models.runner.Squad) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompany(co.seldarel.squadr.models.company.Company Company, int fieldId) {
        // Field id 0 is the whole-object change id. Any other company field is ignored, because
        // the view reads only the logo id.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquad(co.seldarel.squadr.models.runner.Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 85) {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            else if (fieldId == 95) {
                    synchronized(this) {
                            dirtyFlags |= 0x200L;
                    }
                    return true;
                }
        return false;
    }
    private boolean onChangeSquadPoints(co.seldarel.squadr.models.runner.Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by a setter while this pass
        // runs are kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userImageId = null;
        java.lang.String userProfileFirstName = null;
        java.lang.String squadName = null;
        java.lang.String userProfileCompanyLogoid = null;
        java.lang.String squad0Points = null;
        java.lang.String squadImageId = null;
        java.lang.String userTotalPointsLeague = null;
        Profile userProfile = null;
        Company userProfileCompany = null;
        // Each field is read into a local once, so the whole pass works from the same values even
        // if a setter runs meanwhile.
        co.seldarel.squadr.models.runner.Squad squad0 = squad;
        java.lang.String photoUrl = this.photoUrl;
        User user = this.user;
        java.lang.String avatarId = this.avatarId;
        Squad userSquad = null;

        // The squad name is read when the squad is replaced (0x2), when its field 85 changes
        // (0x80) or on a full refresh (0x800).
        if ((dirtyFlags & 0x882L) != 0) {
                if (squad0 != null) {
                    squadName = squad0.getSquadName();
                }
                if ((dirtyFlags & 0x802L) != 0) {
                    if (squad0 != null) {
                        squadImageId = squad0.getImageId();
                    }
                }
        }
        if ((dirtyFlags & 0xf0dL) != 0) {


                if ((dirtyFlags & 0x805L) != 0) {

                        // The user to profile to company chain is walked with null checks; a null
                        // at any step leaves the logo id null.
                        if (user != null) {
                            userProfile = user.profile;
                        }
                        if (userProfile != null) {
                            userProfileCompany = userProfile.company;
                        }

                        // This call is made even when the company is null, which drops any
                        // previously observed company. Because it runs on every user or company
                        // change, slot 0 always follows the current user's company.
                        updateRegistration(0, userProfileCompany);


                        if (userProfileCompany != null) {
                            userProfileCompanyLogoid = userProfileCompany.logoid;
                        }
                }
                if ((dirtyFlags & 0xa04L) != 0) {

                        if (user != null) {
                            userTotalPointsLeague = user.getTotalPointsLeague();
                        }
                }
                if ((dirtyFlags & 0x904L) != 0) {

                        if (user != null) {
                            userProfileFirstName = user.getFirstName();
                        }
                }
                if ((dirtyFlags & 0x804L) != 0) {

                        if (user != null) {
                            userImageId = user.getImageId();
                        }
                }
                // 0xc0c covers a new user (0x4), a replaced user squad (0x8), that squad's field
                // 66 (0x400) and a full refresh.
                if ((dirtyFlags & 0xc0cL) != 0) {

                        if (user != null) {
                            userSquad = user.getSquad();
                        }

                        // Same re-registration pattern for slot 3: it tracks the user's squad,
                        // which is a different object from the squad variable in slot 1.
                        updateRegistration(3, userSquad);


                        if (userSquad != null) {
                            squad0Points = userSquad.getPoints();
                        }
                }
        }
        // Each view's mask is the same one used to read its value above, so a view is never
        // written with a value that was skipped and left null.
        if ((dirtyFlags & 0x904L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, userProfileFirstName);
        }
        if ((dirtyFlags & 0x802L) != 0) {

            // Both squad images receive the same image id and differ only in the third argument. A
            // null id is still passed on when the squad is null.
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.squareImage, squadImageId, "square", 200, false, 0, (Uri) null);
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.blazonImage, squadImageId, "blazon", 200, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x882L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.squadName, squadName);
        }
        if ((dirtyFlags & 0x820L) != 0) {

            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.photo, photoUrl, (String) null, 150, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            // The same user image id is loaded into two views with different arguments.
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.mePhoto, userImageId, (String) null, 0, false, 0, (Uri) null);
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.profileImage, userImageId, "square", 200, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.companyLogo, userProfileCompanyLogoid, "square", 200, false, 0, (Uri) null);
        }
        // The avatar is driven only by the avatarId variable, not by the user.
        if ((dirtyFlags & 0x840L) != 0) {

            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.avatar, avatarId, "square", 200, false, 0, (Uri) null);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPointsLeague, userTotalPointsLeague);
        }
        if ((dirtyFlags & 0xc0cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.squadPoints, squad0Points);
        }
    }
    public static HomeMeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static HomeMeFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the fragment_home_me layout and returns its binding, which is
        // cast to this class.
        return (HomeMeFragmentBinding)android.databinding.DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_home_me, root, attachToRoot, bindingComponent);
    }
    public static HomeMeFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other tag, or none, throws a
        // RuntimeException that includes the actual tag.
        if (!"layout/fragment_home_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeMeFragmentBinding(bindingComponent, view);
    }
}
