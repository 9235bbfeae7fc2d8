/*
 * Binds the squad settings layout to a User and an access-open flag, and rewrites only the views
 * whose inputs changed. Setters and change callbacks OR bits into mDirtyFlags under the instance
 * lock and ask for a rebind. executeBindings() then takes and clears those bits in one step. From
 * the User it derives the company options, captain status and squad, and writes view visibility,
 * the squad name and the squad image. The Company and Squad reached through the User are
 * registered in observer slots 0 and 2 during each pass, so a change to either comes back through
 * onFieldChange() as bit 0x1 or 0x4.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.company.CompanyOptions;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class SettingsSquadBinding extends android.databinding.ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings() receives null here.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once in the static block at class load, so it is ready before any constructor calls
     * mapBindings().
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView accessSeparator;
    public final RelativeLayout accessContainer;
    public final View accessDividerView;
    public final ImageView squadImage;
    public final RelativeLayout photoContainer;
    public final ImageViewColor squadColorImage;
    public final RelativeLayout nameContainer;
    public final TextView squadNameText;
    public final TextView openAccessButton;
    private final View creationDivider;
    public final RelativeLayout creationContainer;
    public final View elevationView;
    public final TextView closeAccessButton;
    private final View captainDivider;
    public final RelativeLayout captainContainer;
    private final ImageView squadShadowImage;
    public final LinearLayout actionsContainer;
    /**
     * Root view of the layout, held in slot 0.
     */
    private final RelativeLayout mboundView0;
    /**
     * Pending-change bits: 0x1 company, 0x2 user, 0x4 squad, 0x10 accessOpen, 0x20 full rebind.
     * Higher bits are per-pass branch markers that executeBindings() ORs into its local copy.
     */
    private long mDirtyFlags = -1L;
    /**
     * May be null. executeBindings() then treats every derived value as absent: no company
     * options, not captain and no squad.
     */
    private User mUser;
    /**
     * Affects a view only while the user is captain. For a non-captain user, the captain container
     * stays GONE whatever this holds.
     */
    private boolean mAccessOpen;

    /**
     * Slots 0–8 are the views executeBindings() writes to and whose tags are cleared here. Slots 9–17 are the
     * ones listed by resource id in the static block, so the two sets must stay in step with the
     * layout.
     */
    public SettingsSquadBinding(android.databinding.DataBindingComponent component, View root) {
        // Three observer slots: 0 company, 1 user and 2 squad, matching the cases in
        // onFieldChange().
        super(component, root, 3);
        // The array has 18 entries for slots 0–17, and each cast below must match the view type in
        // the layout or it throws ClassCastException.
        Object[] obj1 = mapBindings(component, root, 18, sIncludes, sViewsWithIds);
        this.accessSeparator = (TextView) obj1[14];
        this.accessContainer = (RelativeLayout) obj1[12];
        this.accessDividerView = (View) obj1[16];
        this.squadImage = (ImageView) obj1[1];
        this.photoContainer = (RelativeLayout) obj1[9];
        this.squadColorImage = (ImageViewColor) obj1[2];
        this.nameContainer = (RelativeLayout) obj1[10];
        this.squadNameText = (TextView) obj1[3];
        this.openAccessButton = (TextView) obj1[13];
        this.creationDivider = (View) obj1[8];
        this.creationContainer = (RelativeLayout) obj1[7];
        this.elevationView = (View) obj1[17];
        this.closeAccessButton = (TextView) obj1[15];
        this.captainDivider = (View) obj1[6];
        this.captainContainer = (RelativeLayout) obj1[5];
        this.squadShadowImage = (ImageView) obj1[4];
        this.actionsContainer = (LinearLayout) obj1[11];
        this.mboundView0 = (RelativeLayout) obj1[0];
        // Clears the layout tags that mapBindings() used to locate the bound slots, so none of
        // these views keeps one after mapping.
        this.mboundView0.setTag(null);
        this.squadShadowImage.setTag(null);
        this.captainDivider.setTag(null);
        this.creationDivider.setTag(null);
        this.squadNameText.setTag(null);
        this.squadImage.setTag(null);
        this.captainContainer.setTag(null);
        this.squadColorImage.setTag(null);
        this.creationContainer.setTag(null);
        // Attaches this binding to the root view so that DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        // Replaces the initial -1 flags, so the first pass writes every bound view.
        invalidateAll();
    }
    /**
     * 0x20 appears in every mask executeBindings() tests (0x37, 0x23, 0x32, 0x26, 0x22), so this one bit forces
     * every view to be rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing loses nothing, because bit 0x20 alone already reaches
            // every branch.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    /**
     * True while any change bit is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves the slot-1 observer to the new User and marks bit 0x2. Because 0x2 falls in masks
     * 0x23, 0x32 and 0x26, the next pass re-derives the company, captain status and squad, and
     * refreshes their observer slots.
     */
    public void setUser(User User) {
        updateRegistration(1, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls only in masks 0x37 and 0x32, so this refreshes only the captain container and
     * its divider. For example, a captain with access set to true gets both set to GONE.
     */
    public void setAccessOpen(boolean accessOpen) {
        this.mAccessOpen = accessOpen;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * Slot numbers match the calls updateRegistration(0, company), updateRegistration(1, User) and updateRegistration(2, squad) in this class.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable by id, so the user and the access state arrive only through the
        // typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration(). An unknown slot
        // returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeCompany((Company) object, fieldId);
            case 1 :
                return onChangeUser((User) object, fieldId);
            case 2 :
                return onChangeSquad((Squad) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompany(Company CompanyObj, int fieldId) {
        // Only field id 0 is handled. A change reported under any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(User UserObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns the company-options, captain and squad branches on the next
                    // pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSquad(Squad SquadObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 falls only in masks 0x37 and 0x26, so a squad change rewrites only
                    // the squad name and image.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags inside one lock means a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompanyOptions companyOptions = null;
        int captainContainerVisibility = 0;
        String squadName = null;
        boolean squadInvitation = false;
        Company company = null;
        boolean userIsCaptain = false;
        int captainOnlyVisibility = 0;
        boolean squadCreation = false;
        // The fields are read once into locals, so a setter call during the pass takes effect on
        // the next one.
        User user = mUser;
        boolean accessOpen = mAccessOpen;
        String squadImageId = null;

        // 0x37 is the union of every input bit plus the full-rebind bit.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                Profile profile;
                if (user != null) {
                    profile = user.profile;
                } else {
                    profile = null;
                }
                if (profile != null) {
                    company = profile.company;
                }
                // Called even when company is null, so slot 0 always follows whatever company is
                // currently reached through user.profile.
                updateRegistration(0, company);
                if (company != null) {
                    companyOptions = company.options;
                }
                // safeUnbox turns a missing Boolean into false, so absent options count as
                // invitation off.
                squadInvitation = safeUnbox((companyOptions != null) ? companyOptions.getSquadInvitation() : null);
                if ((dirtyFlags & 0x23L) != 0) {
                    if (squadInvitation) {
                            // These marker bits record the branch taken in this pass only. 0x4000
                            // later gates the squad-creation read.
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (user != null) {
                    // Left false when there is no user.
                    userIsCaptain = user.isCaptain();
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    if (userIsCaptain) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if (userIsCaptain) {
                            // Bit 0x2000 is set only for a captain, and it lets the access flag
                            // decide captainActionsShown further down.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x22L) != 0) {
                    // The colour and shadow images are shown to a captain and hidden (GONE) for
                    // everyone else.
                    captainOnlyVisibility = (userIsCaptain) ? (View.VISIBLE) : (View.GONE);
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                Squad squad = user != null ? user.getSquad() : null;
                // Registered even when squad is null, so slot 2 always tracks the squad currently
                // returned by user.getSquad().
                updateRegistration(2, squad);
                if (squad != null) {
                    squadName = squad.name;
                    // Both stay null without a user or squad, and are still written to the views
                    // below.
                    squadImageId = squad.getImageId();
                }
            }
        }
        // only read when the squad invitation is off
        if ((dirtyFlags & 0x4000L) != 0) {
            // With the invitation on, this read is skipped because squadCreation is forced to true
            // further down.
            squadCreation = safeUnbox((companyOptions != null) ? companyOptions.getSquadCreation() : null);
        }
        // captain actions are shown only while the access is closed
        boolean captainActionsShown = false;
        // Worked case: a captain with accessOpen false gives true here, so the container becomes
        // VISIBLE. With accessOpen true the result is false, so it is GONE.
        if ((dirtyFlags & 0x2000L) != 0) {
            captainActionsShown = !accessOpen;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            if (!userIsCaptain) {
                captainActionsShown = false;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (captainActionsShown) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // A non-captain always ends here with GONE, whatever the access flag.
            captainContainerVisibility = (captainActionsShown) ? (View.VISIBLE) : (View.GONE);
        }
        int creationVisibility = 0;
        // Creation is shown when invitation is on, or when it is off and the creation option is
        // true. For example, invitation false with null options gives false, so GONE. Invitation
        // true gives VISIBLE regardless of the creation option.
        if ((dirtyFlags & 0x23L) != 0) {
            if (squadInvitation) {
                squadCreation = true;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (squadCreation) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            creationVisibility = (squadCreation) ? (View.VISIBLE) : (View.GONE);
        }
        // Each write group uses the same mask as the computation it depends on, so a view is
        // touched only in a pass where its value was freshly derived.
        if ((dirtyFlags & 0x22L) != 0) {
            this.squadColorImage.setVisibility(captainOnlyVisibility);
            this.squadShadowImage.setVisibility(captainOnlyVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.captainContainer.setVisibility(captainContainerVisibility);
            this.captainDivider.setVisibility(captainContainerVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.creationContainer.setVisibility(creationVisibility);
            this.creationDivider.setVisibility(creationVisibility);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // squadName may be null here, for instance when there is no user or no squad.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.squadNameText, squadName);
            // Runs on every squad, user or full change, and passes squadImageId even when it is
            // null.
            RoundImageLoader.loadRoundImage(this.squadImage, squadImageId, "square", 150, false, 0, (Uri) null);
        }
    }
    public static SettingsSquadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static SettingsSquadBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding through its own lookup, which
        // ends in the constructor above.
        return (SettingsSquadBinding)android.databinding.DataBindingUtil.inflate(inflater, co.seldarel.SquadR.stef.R.layout.fragment_settings_squad, root, attachToRoot, bindingComponent);
    }
    public static SettingsSquadBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag. Any other tag, including none, throws before
        // a binding is built.
        if (!"layout/fragment_settings_squad_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingsSquadBinding(bindingComponent, view);
    }
    static {
        // Views listed here carry no binding expression and are found by resource id instead of by
        // layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.photo_container, 9);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.name_container, 10);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_actions, 11);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.container_access, 12);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_access_open, 13);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.settings_access_separator, 14);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.btn_access_close, 15);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.divider_access_container, 16);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.custom_elevation, 17);
    }
}
