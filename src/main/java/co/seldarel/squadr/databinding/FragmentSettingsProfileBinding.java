/*
 * Binds the settings-profile layout to a User, the Company on that user's profile, and a language
 * string, and keeps references to the layout's views for callers. Setters and change callbacks
 * from the observed Company (slot 0) and User (slot 1) OR bits into one shared dirtyFlags mask
 * under the object's lock, then request a rebind. executeBindings later takes and clears that
 * mask, reads only the values whose bits are set, and updates only the matching views. Instances
 * come from inflate or bind, and the constructor marks everything dirty so the first pass fills
 * every bound view.
 */
package co.seldarel.squadr.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.company.Support;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.models.runner.User;

public class FragmentSettingsProfileBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 6 to 35 of the bindings array. Slots 0 to 5 are the bound views,
     * which mapBindings finds by their binding tags, so the two together fill the 36 slots passed
     * to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Written only into valueText. Changing it marks only bit 8, so no other view refreshes.
     */
    private String language;
    private boolean editable;
    private User user;
    /**
     * Bits of what must be rebound: 1 company, 2 whole user, 8 language, 32/64/128 one user
     * property each, 256 everything. Starts at -1 (all bits set) until the constructor's
     * invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    /**
     * Each public view is cast from the slot its id maps to in sViewsWithIds, or from a tagged
     * slot between 0 and 5.
     */
    public final RelativeLayout contactButton;
    public final RelativeLayout applicationsButton;
    public final ImageViewColor genderButton;
    public final RelativeLayout languageButton;
    public final ButtonColor logoutButton;
    public final TextColor emailText;
    public final TextView audioOffLabel;
    public final TextView audioOnLabel;
    public final TextView paceLabel;
    public final TextView privacyAllLabel;
    public final TextView privacyMeLabel;
    public final TextView speedLabel;
    public final TextView metersLabel;
    public final TextView milesLabel;
    public final RelativeLayout termsButton;
    public final View elevationView;
    public final View divider2;
    public final View divider7;
    public final View divider8;
    public final TextColor aboutHeader;
    public final TextColor activityHeader;
    public final TextColor informationText;
    /**
     * Slot 0, the layout root. It is kept private and only has its tag cleared.
     */
    private final FrameLayout rootLayout;
    public final TextView fullNameText;
    public final RelativeLayout nameContainer;
    public final ImageView profileImage;
    public final RelativeLayout privacyContainer;
    public final ImageView applicationsArrow;
    public final TextView audioSeparator;
    public final ImageView contactArrow;
    public final TextColor valueText;
    public final ImageView languageArrow;
    public final TextView privacySeparator;
    public final TextView speedSeparator;
    public final ImageView termsArrow;
    public final TextView unitsSeparator;

    static {
        sViewsWithIds.put(R.id.btn_gender, 6);
        sViewsWithIds.put(R.id.name_container, 7);
        sViewsWithIds.put(R.id.btn_language, 8);
        sViewsWithIds.put(R.id.settings_language_arrow, 9);
        sViewsWithIds.put(R.id.divider2, 10);
        sViewsWithIds.put(R.id.header_activity, 11);
        sViewsWithIds.put(R.id.btn_settings_units_miles, 12);
        sViewsWithIds.put(R.id.settings_units_separator, 13);
        sViewsWithIds.put(R.id.btn_settings_units_meters, 14);
        sViewsWithIds.put(R.id.btn_settings_pace, 15);
        sViewsWithIds.put(R.id.settings_speed_separator, 16);
        sViewsWithIds.put(R.id.btn_settings_speed, 17);
        sViewsWithIds.put(R.id.btn_settings_audio_on, 18);
        sViewsWithIds.put(R.id.settings_audio_separator, 19);
        sViewsWithIds.put(R.id.btn_settings_audio_off, 20);
        sViewsWithIds.put(R.id.privacy_container, 21);
        sViewsWithIds.put(R.id.btn_settings_privacy_all, 22);
        sViewsWithIds.put(R.id.settings_privacy_separator, 23);
        sViewsWithIds.put(R.id.btn_settings_privacy_me, 24);
        sViewsWithIds.put(R.id.divider7, 25);
        sViewsWithIds.put(R.id.btn_applications_connect, 26);
        sViewsWithIds.put(R.id.settings_applications_arrow, 27);
        sViewsWithIds.put(R.id.divider8, 28);
        sViewsWithIds.put(R.id.header_about, 29);
        sViewsWithIds.put(R.id.btn_terms, 30);
        sViewsWithIds.put(R.id.settings_terms_arrow, 31);
        sViewsWithIds.put(R.id.btn_about_contact, 32);
        sViewsWithIds.put(R.id.settings_contact_arrow, 33);
        sViewsWithIds.put(R.id.btn_logout, 34);
        sViewsWithIds.put(R.id.custom_elevation, 35);
    }

    public FragmentSettingsProfileBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observer slots, 0 for the Company and 1 for the User, matching the
        // switch in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the view tree once and returns the 36 views indexed by slot, so later code needs
        // no id lookups.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.contactButton = (RelativeLayout) bindings[32];
        this.applicationsButton = (RelativeLayout) bindings[26];
        this.genderButton = (ImageViewColor) bindings[6];
        this.languageButton = (RelativeLayout) bindings[8];
        this.logoutButton = (ButtonColor) bindings[34];
        this.emailText = (TextColor) bindings[5];
        // Views in slots 0 to 5 are located through their tags; each tag is cleared once the view
        // has been captured.
        this.emailText.setTag(null);
        this.audioOffLabel = (TextView) bindings[20];
        this.audioOnLabel = (TextView) bindings[18];
        this.paceLabel = (TextView) bindings[15];
        this.privacyAllLabel = (TextView) bindings[22];
        this.privacyMeLabel = (TextView) bindings[24];
        this.speedLabel = (TextView) bindings[17];
        this.metersLabel = (TextView) bindings[14];
        this.milesLabel = (TextView) bindings[12];
        this.termsButton = (RelativeLayout) bindings[30];
        this.elevationView = (View) bindings[35];
        this.divider2 = (View) bindings[10];
        this.divider7 = (View) bindings[25];
        this.divider8 = (View) bindings[28];
        this.aboutHeader = (TextColor) bindings[29];
        this.activityHeader = (TextColor) bindings[11];
        this.informationText = (TextColor) bindings[3];
        this.informationText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.fullNameText = (TextView) bindings[2];
        this.fullNameText.setTag(null);
        this.nameContainer = (RelativeLayout) bindings[7];
        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.privacyContainer = (RelativeLayout) bindings[21];
        this.applicationsArrow = (ImageView) bindings[27];
        this.audioSeparator = (TextView) bindings[19];
        this.contactArrow = (ImageView) bindings[33];
        this.valueText = (TextColor) bindings[4];
        this.valueText.setTag(null);
        this.languageArrow = (ImageView) bindings[9];
        this.privacySeparator = (TextView) bindings[23];
        this.speedSeparator = (TextView) bindings[16];
        this.termsArrow = (ImageView) bindings[31];
        this.unitsSeparator = (TextView) bindings[13];
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        this.setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, so the bound views get filled
        // without any setter being called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 256 alone is enough, because every mask tested in
            // executeBindings (483, 259, 354, 258, 386, 264) contains it.
            this.dirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including from construction until the first pass has run.
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Refreshes only valueText, through mask 264. notifyPropertyChanged tells this binding's own
     * listeners that the variable changed.
     */
    public void setLanguage(String Language) {
        this.language = Language;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(38);
        super.requestRebind();
    }

    public void setEditable(boolean Editable) {
        this.editable = Editable;
    }

    public void setUser(User User) {
        // Moves the slot-1 observer to the new User before storing it, so later property changes
        // on that object reach onChangeUser.
        this.updateRegistration(1, User);
        this.user = User;
        synchronized (this) {
            // Bit 2 is in every user-related mask, so a new User refreshes the email, name, image
            // and information views, but not valueText.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the company, 1 for the user.
        // Any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeCompany((Company) object, fieldId);
            case 1:
                return this.onChangeUser((User) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change, marks bit 1. Any single-property notification from
     * the Company returns false and triggers no rebind.
     */
    private boolean onChangeCompany(Company Company, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Turns User property ids into bits. 0 means the whole object and sets bit 2; 19 and 39 feed
     * the full name (mask 354); 28 feeds the information view (mask 386). Example: fieldId 39 sets
     * 64. 64 & 354 is nonzero, so the name is rebuilt; 64 & 386 is zero, so the information view
     * is left alone.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long DirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets fresh bits for the next pass instead of being wiped.
            DirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Profile userProfile = null;
        Company userProfileCompany = null;
        String emailCompanySupport = null;
        String language = this.language;
        String runnerFNameSRunnerLName = null;
        User user = this.user;
        String userImageId = null;
        String userFirstName = null;
        String userLastName = null;
        String runnerInformation = null;
        int runnerInformationEmpty = 0;
        // 483 is the union of every company and user bit (1, 2, 32, 64, 128, 256). A language-only
        // change (bit 8) skips all value extraction.
        if ((DirtyFlags & 483L) != 0) {
            if ((DirtyFlags & 259L) != 0) {
                if (user != null) {
                    userProfile = user.profile;
                }
                if (userProfile != null) {
                    userProfileCompany = userProfile.company;
                }
                // Points slot 0 at whichever Company the current profile holds, so a replaced
                // company is the one observed. A null user or profile passes null here.
                this.updateRegistration(0, userProfileCompany);
                // Walks user → profile → company → support without dereferencing null; any missing
                // link leaves the email text null.
                Support companySupport = userProfileCompany != null ? userProfileCompany.support : null;
                if (companySupport != null) {
                    emailCompanySupport = companySupport.getEmail();
                }
            }
            if ((DirtyFlags & 354L) != 0) {
                if (user != null) {
                    userFirstName = user.getFirstName();
                    userLastName = user.getLastName();
                }
                // The concatenation sits outside the null check, so each missing part becomes the
                // text "null". For example, a null user gives "null null".
                runnerFNameSRunnerLName = userFirstName + " " + userLastName;
            }
            // The image reloads only for a new User or a full refresh (mask 258); property ids 19,
            // 28 and 39 never reach it.
            if ((DirtyFlags & 258L) != 0) {
                if (user != null) {
                    userImageId = user.getImageId();
                }
            }
            if ((DirtyFlags & 386L) != 0) {
                if (user != null) {
                    runnerInformation = user.getInformation();
                }
                // 1 means the user has no information; this flag picks the visibility of
                // informationText below.
                runnerInformationEmpty = (runnerInformation == null ? 1 : 0);
                if ((DirtyFlags & 386L) != 0) {
                    DirtyFlags |= ((runnerInformationEmpty != 0) ? 1024L : 512L);
                }
            }
        }

        if ((DirtyFlags & 259L) != 0) {
            // Also runs on company changes, since mask 259 includes bit 1.
            TextViewBindingAdapter.setText(this.emailText, emailCompanySupport);
        }
        if ((DirtyFlags & 386L) != 0) {
            TextViewBindingAdapter.setText(this.informationText, runnerInformation);
            // 4 = View.INVISIBLE when the user has no information
            this.informationText.setVisibility(((runnerInformationEmpty != 0) ? 4 : 0));
        }
        if ((DirtyFlags & 354L) != 0) {
            TextViewBindingAdapter.setText(this.fullNameText, runnerFNameSRunnerLName);
        }
        if ((DirtyFlags & 258L) != 0) {
            // userImageId is null when there is no user. The other arguments are fixed for this
            // view.
            RoundImageLoader.loadRoundImage(this.profileImage, userImageId, "circle", 150, false, 0, (Uri) null);
        }
        if ((DirtyFlags & 264L) != 0) {
            // The only place the language is applied, on bit 8 or a full refresh.
            TextViewBindingAdapter.setText(this.valueText, language);
        }
    }

    /**
     * Delegates to the four-argument overload with DataBindingUtil's default component.
     */
    public static FragmentSettingsProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentSettingsProfileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsProfileBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_profile, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsProfileBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag. A view from any other layout, or one with
        // no tag, throws.
        if ("layout/fragment_settings_profile_0".equals(view.getTag())) {
            return new FragmentSettingsProfileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
