/*
 * Connects the sign-up photo screen's view tree to two inputs, a User and a dark-theme flag. The
 * constructor finds every view once through mapBindings and marks all bindings dirty. setUser,
 * setIsDarkTheme and the User change callback each set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings then takes and clears those bits and updates only what they cover: the theme
 * flag sets the action button's text color, and the user sets the full-name text. mDirtyFlags is
 * read and written only inside blocks synchronized on this binding.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class SignUpPhotoFragmentBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns. Slots 0 to 2 (root,
     * full-name text, action button) are not listed here; those are the views the bindings write
     * to, and the constructor clears their tags after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.login_known_user_gradient_top, 5);
        sViewsWithIds.put(android.support.v4.R.id.info, 6);
        sViewsWithIds.put(R.id.sign_in_4_photo_placeholder, 7);
        sViewsWithIds.put(R.id.sign_in_4_camera, 8);
        sViewsWithIds.put(R.id.sign_in_4_photo, 9);
        sViewsWithIds.put(R.id.btn_skip, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
    
    // views
    public final android.widget.Button actionButton;
    public final android.widget.TextView skipText;
    public final co.seldarel.squadr.customs.view.TextColor headerText;
    public final android.widget.TextView infoText;
    public final android.view.View gradientTop;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ProgressBar progressBar;
    public final co.seldarel.squadr.customs.view.ImageViewColor cameraImage;
    public final co.seldarel.squadr.customs.view.TextColor fullNameText;
    public final co.seldarel.squadr.customs.view.SquareImageView photoImage;
    public final co.seldarel.squadr.customs.view.SquareImageView photoPlaceholder;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean isDarkTheme;
    /**
     * Set by setUser and read once in each executeBindings pass; the same object is watched as
     * observable local field 0.
     */
    private co.seldarel.squadr.models.runner.User user;
    /**
     * Dirty bits: 0x1 user, 0x2 isDarkTheme, 0x4 invalidate-all. The initial -1 sets every bit
     * until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public SignUpPhotoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable local fields; the user takes field 0.
        super(bindingComponent, root, 1);
        // 12 slots: the root at 0, the two bound views at 1 and 2, and nine id-mapped views at 3
        // to 11.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[2];
        // Clears the tag that was used to find this view, now that the binding holds a reference
        // to it.
        this.actionButton.setTag(null);
        this.skipText = (android.widget.TextView) bindings[10];
        this.headerText = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.infoText = (android.widget.TextView) bindings[6];
        this.gradientTop = (android.view.View) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[11];
        this.cameraImage = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[8];
        this.fullNameText = (co.seldarel.squadr.customs.view.TextColor) bindings[1];
        this.fullNameText.setTag(null);
        this.photoImage = (co.seldarel.squadr.customs.view.SquareImageView) bindings[9];
        this.photoPlaceholder = (co.seldarel.squadr.customs.view.SquareImageView) bindings[7];
        this.topBar = (android.widget.RelativeLayout) bindings[3];
        setRootTag(root);
        // Marks everything dirty so the first pass writes both the button color and the name text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 falls inside both the 0x6 theme mask and the 0x5
                // user mask, so the next pass recomputes every expression.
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

    public void setIsDarkTheme(boolean IsDarkTheme) {
        this.isDarkTheme = IsDarkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setUser(co.seldarel.squadr.models.runner.User User) {
        // Moves the change listener from the previous user to this one in local field 0. Later
        // changes to the user then reach onFieldChange with localFieldId 0.
        updateRegistration(0, User);
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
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
            return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        // field id 0 means the whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the bits in one locked step. A setter that runs during this pass
            // therefore records bits for the next pass and does not lose them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFirstName = null;
        boolean isDarkTheme = this.isDarkTheme;
        java.lang.String userLastName = null;
        int isDarkThemeColorDarkHeaderColorLightHeader = 0;
        co.seldarel.squadr.models.runner.User user = this.user;
        java.lang.String userFirstNameSpace = null;
        java.lang.String userFullName = null;

        // 0x6 is theme bit 0x2 or invalidate-all bit 0x4. After only setIsDarkTheme, dirtyFlags is
        // 0x2: 0x2 & 0x6 is nonzero, so the color is recomputed, while 0x2 & 0x5 is zero, so the
        // name is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                if (((dirtyFlags & 0x6L) != 0)) {
                    if(isDarkTheme) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read isDarkTheme ? @color/dark_header : @color/light_header
                isDarkThemeColorDarkHeaderColorLightHeader = (isDarkTheme) ? getColorFromResource(this.actionButton, R.color.dark_header) : getColorFromResource(this.actionButton, R.color.light_header);
        }
        // 0x5 is user bit 0x1 or invalidate-all bit 0x4. The name parts are joined with one space,
        // so first name Ana and last name Ruiz give Ana Ruiz.
        if ((dirtyFlags & 0x5L) != 0) {

                if (user != null) {
                    // read user.first_name
                    userFirstName = user.first_name;
                    // read user.last_name
                    userLastName = user.last_name;
                }

                // read user.first_name + " "
                userFirstNameSpace = userFirstName + " ";

                // read user.first_name + " " + user.last_name
                userFullName = userFirstNameSpace + userLastName;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The color was resolved through the action button's own context: dark_header when the
            // flag is true and light_header otherwise.
            this.actionButton.setTextColor(isDarkThemeColorDarkHeaderColorLightHeader);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Goes through the binding adapter, which leaves the view untouched when its current
            // text already equals the new value.
            TextViewBindingAdapter.setText(this.fullNameText, userFullName);
        }
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpPhotoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Factory method for binding with LayoutInflater.
     */
    public static SignUpPhotoFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SignUpPhotoFragmentBinding>inflate(inflater, R.layout.fragment_sign_up_photo, root, attachToRoot, bindingComponent);
    }
    /**
     * Factory method for binding.
     */
    public static SignUpPhotoFragmentBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag; a view from any other layout fails here.
        if ("layout/fragment_sign_up_photo_0".equals(view.getTag())) {
            return new SignUpPhotoFragmentBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
