/*
 * Binds the profile-details layout to one observed User and writes its email, first name, last
 * name, information text and image into the bound views. setUser and property notifications from
 * that User OR bits into the shared dirtyFlags mask under the object's lock and schedule a rebind.
 * executeBindings takes and clears the mask, then reads from the User only the values whose bits
 * are set. The constructor captures 29 views by slot and marks everything dirty, so the first pass
 * fills every bound view.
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

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.User;

public class FragmentSettingsProfileDetailsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 6 to 28. Slots 0 to 5 (root, image, first name, last name, information, email)
     * are found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private User user;
    /**
     * Bits: 1 whole user, 8/16/32/64 one user property each, 128 everything. Starts at -1 until
     * the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;
    public final ImageView backButton;
    public final ImageViewColor cameraButton;
    public final RelativeLayout emailButton;
    public final RelativeLayout firstNameButton;
    public final RelativeLayout infoButton;
    public final RelativeLayout lastNameButton;
    public final RelativeLayout passwordButton;
    public final ButtonColor saveButton;
    public final TextView femaleLabel;
    public final TextView maleLabel;
    public final View elevationView;
    public final View divider1;
    public final View divider2;
    public final TextColor emailText;
    public final TextColor firstNameText;
    public final TextColor headerText;
    public final TextColor accountHeader;
    public final TextColor infoText;
    public final TextColor lastNameText;
    /**
     * Slot 0, the layout root. It is only captured and has its tag cleared.
     */
    private final LinearLayout rootLayout;
    public final TextColor passwordText;
    public final ImageView profileImage;
    public final ImageView emailArrow;
    public final ImageView firstNameArrow;
    public final TextView genderSeparator;
    public final ImageView infoArrow;
    public final ImageView nameArrow;
    public final ImageView passwordArrow;
    public final RelativeLayout topBar;

    static {
        sViewsWithIds.put(R.id.top_bar, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.btn_camera, 9);
        sViewsWithIds.put(R.id.divider1, 10);
        sViewsWithIds.put(R.id.btn_firstname, 11);
        sViewsWithIds.put(R.id.settings_firstname_arrow, 12);
        sViewsWithIds.put(R.id.btn_lastname, 13);
        sViewsWithIds.put(R.id.settings_name_arrow, 14);
        sViewsWithIds.put(R.id.btn_settings_gender_male, 15);
        sViewsWithIds.put(R.id.settings_gender_separator, 16);
        sViewsWithIds.put(R.id.btn_settings_gender_female, 17);
        sViewsWithIds.put(R.id.btn_info, 18);
        sViewsWithIds.put(R.id.settings_info_arrow, 19);
        sViewsWithIds.put(R.id.divider2, 20);
        sViewsWithIds.put(R.id.header_account, 21);
        sViewsWithIds.put(R.id.btn_email, 22);
        sViewsWithIds.put(R.id.settings_email_arrow, 23);
        sViewsWithIds.put(R.id.btn_password, 24);
        sViewsWithIds.put(R.id.password, 25);
        sViewsWithIds.put(R.id.settings_password_arrow, 26);
        sViewsWithIds.put(R.id.btn_save, 27);
        sViewsWithIds.put(R.id.custom_elevation, 28);
    }

    public FragmentSettingsProfileDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // A single observer slot, 0, used for the User.
        super(bindingComponent, root, 1);
        // Returns 29 views indexed by slot: the tagged slots 0 to 5 plus every id in the table
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[7];
        this.cameraButton = (ImageViewColor) bindings[9];
        this.emailButton = (RelativeLayout) bindings[22];
        this.firstNameButton = (RelativeLayout) bindings[11];
        this.infoButton = (RelativeLayout) bindings[18];
        this.lastNameButton = (RelativeLayout) bindings[13];
        this.passwordButton = (RelativeLayout) bindings[24];
        this.saveButton = (ButtonColor) bindings[27];
        this.femaleLabel = (TextView) bindings[17];
        this.maleLabel = (TextView) bindings[15];
        this.elevationView = (View) bindings[28];
        this.divider1 = (View) bindings[10];
        this.divider2 = (View) bindings[20];
        this.emailText = (TextColor) bindings[5];
        // Each tagged view has its tag cleared once captured.
        this.emailText.setTag(null);
        this.firstNameText = (TextColor) bindings[2];
        this.firstNameText.setTag(null);
        this.headerText = (TextColor) bindings[8];
        this.accountHeader = (TextColor) bindings[21];
        this.infoText = (TextColor) bindings[4];
        this.infoText.setTag(null);
        this.lastNameText = (TextColor) bindings[3];
        this.lastNameText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Taken from the id table, not a tagged slot, so executeBindings never writes to it.
        this.passwordText = (TextColor) bindings[25];
        this.profileImage = (ImageView) bindings[1];
        this.profileImage.setTag(null);
        this.emailArrow = (ImageView) bindings[23];
        this.firstNameArrow = (ImageView) bindings[12];
        this.genderSeparator = (TextView) bindings[16];
        this.infoArrow = (ImageView) bindings[19];
        this.nameArrow = (ImageView) bindings[14];
        this.passwordArrow = (ImageView) bindings[26];
        this.topBar = (RelativeLayout) bindings[6];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 alone suffices, because every mask in executeBindings (249, 193, 137, 129,
            // 161, 145) contains it.
            this.dirtyFlags = 128L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void setUser(User User) {
        // Moves the observer to the new User before storing it. Bit 1 is in every mask, so all
        // five bound views refresh.
        this.updateRegistration(0, User);
        this.user = User;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the User can be set only through setUser.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeUser((User) object, fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to bits that each feed one view: 19 first name (mask 137), 39 last name
     * (145), 28 information (161), 16 email (193). 0 means the whole object changed. Example:
     * fieldId 16 sets 64, and 64 appears only in masks 249 and 193, so only emailText is
     * rewritten.
     */
    private boolean onChangeUser(User User, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        if (fieldId == 19) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        if (fieldId == 16) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long DirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock lets changes that arrive during the update set
            // fresh bits for the next pass.
            DirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String userEmail = null;
        String userFirstName = null;
        User user = this.user;
        String userImageId = null;
        String userInformation = null;
        String userLastName = null;
        // 249 is the union of all bits this class sets, so extraction is skipped only when nothing
        // is dirty.
        if ((DirtyFlags & 249L) != 0) {
            if ((DirtyFlags & 193L) != 0) {
                // With a null user every value stays null, and those nulls are passed on to the
                // text views and the image loader.
                if (user != null) {
                    userEmail = user.getEmail();
                }
            }
            if ((DirtyFlags & 137L) != 0) {
                if (user != null) {
                    userFirstName = user.getFirstName();
                }
            }
            if ((DirtyFlags & 129L) != 0) {
                if (user != null) {
                    userImageId = user.getImageId();
                }
            }
            if ((DirtyFlags & 161L) != 0) {
                if (user != null) {
                    userInformation = user.getInformation();
                }
            }
            if ((DirtyFlags & 145L) != 0) {
                if (user != null) {
                    userLastName = user.getLastName();
                }
            }
        }
        if ((DirtyFlags & 193L) != 0) {
            TextViewBindingAdapter.setText(this.emailText, userEmail);
        }
        if ((DirtyFlags & 137L) != 0) {
            TextViewBindingAdapter.setText(this.firstNameText, userFirstName);
        }
        if ((DirtyFlags & 161L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, userInformation);
        }
        if ((DirtyFlags & 145L) != 0) {
            TextViewBindingAdapter.setText(this.lastNameText, userLastName);
        }
        // The image reloads only for a new User or a full refresh; no single property id reaches
        // mask 129.
        if ((DirtyFlags & 129L) != 0) {
            RoundImageLoader.loadRoundImage(this.profileImage, userImageId, "circle", 150, false, 0, (Uri) null);
        }
    }

    public static FragmentSettingsProfileDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return FragmentSettingsProfileDetailsBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsProfileDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentSettingsProfileDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings_profile_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentSettingsProfileDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's binding tag. A view from another layout, or one with
        // no tag, throws.
        if ("layout/fragment_settings_profile_details_0".equals(view.getTag())) {
            return new FragmentSettingsProfileDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
