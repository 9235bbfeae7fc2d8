/*
 * Binds a team-management pop-up. The header and top-bar backgrounds and the text colours of three
 * buttons follow a dark/light boolean, and a round image is loaded from a URI, an id string and a
 * shape string. Each setter stores its value, sets its bit, notifies observers and requests a
 * rebind. The framework later runs executeBindings, which takes and clears the bits and redraws
 * only the groups whose bits are set. The theme group reacts to the dark bit or a full rebind, and
 * the image group reacts to the other three bits or a full rebind.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ProgressBarDots;

/**
 * Binds the team management pop-up. It has four variables, each with a bit: imageUri 0x1, dark
 * 0x2, squadImgId 0x4 and imageShape 0x8. Bit 0x10 means rebind everything.
 */
public class FragmentPopUpTeamManagementBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without a binding tag to slots 7 to 17; the tagged views take slots 0 to
     * 6.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_close, 7);
        sViewsWithIds.put(android.support.v4.R.id.title, 8);
        sViewsWithIds.put(R.id.subtitle, 9);
        sViewsWithIds.put(R.id.container_img_text, 10);
        sViewsWithIds.put(R.id.description_2, 11);
        sViewsWithIds.put(R.id.description, 12);
        sViewsWithIds.put(R.id.container_1_button, 13);
        sViewsWithIds.put(R.id.container_1_progress_bar, 14);
        sViewsWithIds.put(R.id.container_2_button, 15);
        sViewsWithIds.put(R.id.container_2_progress_bar, 16);
        sViewsWithIds.put(android.support.v4.R.id.icon, 17);
    }

    public final RelativeLayout container1Button;
    public final ButtonColor container1Button1;
    public final ProgressBarDots container1ProgressBar;
    public final LinearLayout container2Button;
    public final ButtonColor container2Button1;
    public final ButtonColor container2Button2;
    public final ProgressBarDots container2ProgressBar;
    public final ImageView closeButton;
    public final LinearLayout containerImgText;
    public final TextView description;
    public final TextView description2;
    public final ImageView icon;
    /**
     * Every bit is set until the constructor's invalidateAll replaces them with 0x10.
     */
    private long dirtyFlags = -1L;
    public final ImageView image;

    public final LinearLayout topBar;

    public final TextView subtitle;

    public final TextView title;
    private final RelativeLayout rootLayout;
    private final RelativeLayout headerLayout;

    public FragmentPopUpTeamManagementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills an 18-slot array in one tree walk. Slots 0 to 6 hold the tagged views (root, top
        // bar, header, image and the three buttons), and slots 7 to 17 hold the id-mapped ones.
        Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[7];
        this.container1Button = (RelativeLayout) bindings[13];
        this.container1Button1 = (ButtonColor) bindings[4];
        // Each tagged view has its binding tag cleared once captured; id-mapped views keep theirs.
        this.container1Button1.setTag(null);
        this.container1ProgressBar = (ProgressBarDots) bindings[14];
        this.container2Button = (LinearLayout) bindings[15];
        this.container2Button1 = (ButtonColor) bindings[5];
        this.container2Button1.setTag(null);
        this.container2Button2 = (ButtonColor) bindings[6];
        this.container2Button2.setTag(null);
        this.container2ProgressBar = (ProgressBarDots) bindings[16];
        this.containerImgText = (LinearLayout) bindings[10];
        this.description = (TextView) bindings[12];
        this.description2 = (TextView) bindings[11];
        this.icon = (ImageView) bindings[17];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[2];
        // The header and root are private, and the header's background is written only by
        // executeBindings.
        this.headerLayout.setTag(null);
        this.topBar = (LinearLayout) bindings[1];
        this.topBar.setTag(null);
        this.image = (ImageView) bindings[3];
        this.image.setTag(null);
        this.title = (TextView) bindings[8];
        this.subtitle = (TextView) bindings[9];
        setRootTag(root);
        // Must run after all fields are assigned, so the first pass finds the image, bars and
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set here, and 0x10 is in both the theme mask 0x12 and the image
                // mask 0x1d, so a full rebind redraws the colours and also reloads the image.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after any setter until the
            // next pass.
            return dirtyFlags != 0;
        }
    }

    /**
     * Passed as is to the image loader, together with the id and shape strings.
     */
    private Uri imageUri;

    /**
     * Each setter marks its own bit. A change to imageUri, squadImgId or imageShape causes the round
     * image to be reloaded.
     */
    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Schedules a rebind rather than binding now, so several setters called in a row are
        // applied in one later pass.
        super.requestRebind();
    }

    /**
     * Returns the stored value, which can be ahead of what is on screen while a rebind is pending.
     */
    public Uri getImageUri() {
        return imageUri;
    }
    private boolean dark;

    public void setDark(boolean dark) {
        this.dark = dark;
        // The bit is set under the same lock that executeBindings uses to take and clear the
        // flags, so a change is not dropped between the snapshot and the clear.
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDark() {
        return dark;
    }
    /**
     * The image loader receives this value and imageShape on every reload, so both take part in
     * choosing the picture.
     */
    private String squadImgId;

    public void setSquadImgId(String squadImgId) {
        this.squadImgId = squadImgId;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public String getSquadImgId() {
        return squadImgId;
    }
    private String imageShape;

    public void setImageShape(String imageShape) {
        this.imageShape = imageShape;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public String getImageShape() {
        return imageShape;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that runs during
            // this pass sets its bit afresh, and the next pass picks it up.
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so later steps in this pass use that value even
        // if the field changes meanwhile.
        Uri imageUri = this.imageUri;
        boolean dark = this.dark;
        int headerLayoutBackgroundColor = 0;
        int buttonTwoGetColorButtonTwoAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonTwoGetColorAndroidRColorWhite = 0;
        Drawable topBarJavaLangObjectNullTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_darkTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_light = null;
        String squadImgId = this.squadImgId;
        int buttonThreeGetColorButtonThreeAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonThreeGetColorAndroidRColorWhite = 0;
        boolean darkJavaLangObjectNull = false;
        String imageShape = this.imageShape;
        int buttonOneGetColorButtonOneAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonOneGetColorAndroidRColorWhite = 0;
        darkJavaLangObjectNull = dark;
        // Example: setDark(true) alone gives flags 0x2. Since 0x2 & 0x12 is non-zero, the theme
        // values are computed, while 0x2 & 0x1d is zero, so the image is not reloaded.
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (darkJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
                if (darkJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
                if (darkJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
                if (darkJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
                if (darkJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            // Dark mode gives the header the dark_background colour, and light mode gives it
            // light_header.
            if (darkJavaLangObjectNull) {
                headerLayoutBackgroundColor = getColorFromResource(headerLayout, R.color.dark_background);
            } else {
                headerLayoutBackgroundColor = getColorFromResource(headerLayout, R.color.light_header);
            }
            // All three buttons take dark_background text in dark mode and white in light mode,
            // each resolved against its own view.
            if ((dirtyFlags & 0x12L) != 0) {
                if (darkJavaLangObjectNull) {
                    buttonTwoGetColorButtonTwoAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonTwoGetColorAndroidRColorWhite = getColorFromResource(container2Button1, R.color.dark_background);
                } else {
                    buttonTwoGetColorButtonTwoAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonTwoGetColorAndroidRColorWhite = getColorFromResource(container2Button1, android.R.color.white);
                }
                if (darkJavaLangObjectNull) {
                    buttonThreeGetColorButtonThreeAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonThreeGetColorAndroidRColorWhite = getColorFromResource(container2Button2, R.color.dark_background);
                } else {
                    buttonThreeGetColorButtonThreeAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonThreeGetColorAndroidRColorWhite = getColorFromResource(container2Button2, android.R.color.white);
                }
                if (darkJavaLangObjectNull) {
                    buttonOneGetColorButtonOneAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonOneGetColorAndroidRColorWhite = getColorFromResource(container1Button1, R.color.dark_background);
                } else {
                    buttonOneGetColorButtonOneAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonOneGetColorAndroidRColorWhite = getColorFromResource(container1Button1, android.R.color.white);
                }
            }
            // The top bar gets a whole drawable rather than a colour, switching between the dark
            // and light rounded-corner resources.
            if (darkJavaLangObjectNull) {
                topBarJavaLangObjectNullTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_darkTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_light = getDrawableFromResource(topBar, R.drawable.layout_pop_up_rounded_corner_topbar_dark);
            } else {
                topBarJavaLangObjectNullTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_darkTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_light = getDrawableFromResource(topBar, R.drawable.layout_pop_up_rounded_corner_topbar_light);
            }
        }
        // Guarded by the same 0x12 mask as the compute block, so views are written only with
        // values computed in this pass. A pass with only image bits leaves the colours untouched
        // instead of writing zeros and nulls.
        if ((dirtyFlags & 0x12L) != 0) {
            this.container1Button1.setTextColor(buttonOneGetColorButtonOneAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonOneGetColorAndroidRColorWhite);
            this.container2Button1.setTextColor(buttonTwoGetColorButtonTwoAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonTwoGetColorAndroidRColorWhite);
            this.container2Button2.setTextColor(buttonThreeGetColorButtonThreeAGetColorCoSeldarelSquadrStefRColorDark_backgroundButtonThreeGetColorAndroidRColorWhite);
            // The colour int is wrapped in a drawable because setBackground takes a Drawable.
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(headerLayoutBackgroundColor));
            ViewBindingAdapter.setBackground(this.topBar, topBarJavaLangObjectNullTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_darkTopBarCoAGetDrawableTopBarCoSeldarelSquadrStefRDrawableLayout_pop_up_rounded_corner_topbar_light);
        }
        // 0x1d is 0x1 + 0x4 + 0x8 + 0x10: imageUri, squadImgId, imageShape or a full rebind. Toggling
        // dark alone does not reload the image.
        if ((dirtyFlags & 0x1dL) != 0) {
            // The current squadImgId and imageShape are passed along with the URI, so changing either one
            // reloads the image even when the URI is the same.
            RoundImageLoader.loadRoundImage(image, squadImgId, imageShape, 200, false, 0, imageUri);
        }
    }

    /**
     * Convenience overload that supplies the default binding component.
     */
    public static FragmentPopUpTeamManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPopUpTeamManagementBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil and casts the binding it returns to this
        // class, so the layout must map to this binding.
        return (FragmentPopUpTeamManagementBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_team_management, root, attachToRoot, bindingComponent);
    }

    public static FragmentPopUpTeamManagementBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise a RuntimeException reports the
        // tag found.
        if (!"layout/fragment_pop_up_team_management_0".equals(view.getTag())) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        } else {
            return new FragmentPopUpTeamManagementBinding(bindingComponent, view);
        }
    }
}
