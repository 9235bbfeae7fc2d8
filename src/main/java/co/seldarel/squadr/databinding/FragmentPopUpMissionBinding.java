/*
 * Binds the fragment_pop_up_mission layout. The constructor collects typed references to 23 views,
 * and the two variables, darkTheme and imageId, drive the only view updates. Each setter stores
 * its value, sets its own dirty bit under the lock, notifies listeners and asks for a rebind.
 * executeBindings then takes the bits and re-applies only what they cover: the content panel's
 * background colour and the round image. invalidateAll raises a third bit that makes both updates
 * run, which is how the first pass applies the defaults before any setter has been called.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.RoundCornerButton;

/**
 * Binding for the mission pop-up: pending, accepted and result states. darkTheme colours the
 * content panel; imageId loads the mission picture.
 */
public class FragmentPopUpMissionBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 22 ids take slots 1 to 22 and the root takes slot 0, which is why 23 is passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.icon_image, 4);
        sViewsWithIds.put(R.id.image_container, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.special_icon, 7);
        sViewsWithIds.put(R.id.title_text, 8);
        sViewsWithIds.put(R.id.subtitle_text, 9);
        sViewsWithIds.put(R.id.mission_text, 10);
        sViewsWithIds.put(R.id.message_text, 11);
        sViewsWithIds.put(R.id.progress_container, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.mission_progress, 14);
        sViewsWithIds.put(R.id.progress_label_text, 15);
        sViewsWithIds.put(R.id.time_left_text, 16);
        sViewsWithIds.put(R.id.optional_layout, 17);
        sViewsWithIds.put(R.id.footer_layout, 18);
        sViewsWithIds.put(R.id.action_layout, 19);
        sViewsWithIds.put(R.id.action_button, 20);
        sViewsWithIds.put(R.id.secondary_layout, 21);
        sViewsWithIds.put(R.id.later_button, 22);
    }
    // views
    public final RoundCornerButton actionButton;
    public final LinearLayout actionLayout;
    public final ImageView closeButton;
    public final LinearLayout contentLayout;
    /**
     * The root LinearLayout from slot 0, which has no entry in sViewsWithIds.
     */
    public final LinearLayout contentRoot;
    public final LinearLayout footerLayout;
    public final TextView headerText;
    public final ImageView iconImage;
    public final ImageView image;
    public final RelativeLayout imageContainer;
    public final Button laterButton;
    public final TextView messageText;
    public final ProgressBar missionProgress;
    public final TextView missionText;
    public final LinearLayout optionalLayout;
    public final ProgressBar progressBar;
    public final LinearLayout progressContainer;
    public final TextView progressLabelText;
    public final LinearLayout secondaryLayout;
    public final ImageView specialIcon;
    public final TextView subtitleText;
    public final TextView timeLeftText;
    public final TextView titleText;
    // variables
    private boolean darkTheme;
    private String imageId;

    /**
     * The bits are 0x1 for darkTheme, 0x2 for imageId and 0x4 for a full rebind. The starting
     * value of -1 marks every bit until invalidateAll resets it to 0x4.
     */
    private long dirtyFlags = -1;
    public FragmentPopUpMissionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.actionButton = (RoundCornerButton) bindings[20];
        this.actionLayout = (LinearLayout) bindings[19];
        this.closeButton = (ImageView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentRoot = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks; setRootTag then stores this binding on the root.
        this.contentRoot.setTag(null);
        this.footerLayout = (LinearLayout) bindings[18];
        this.headerText = (TextView) bindings[3];
        this.iconImage = (ImageView) bindings[4];
        this.image = (ImageView) bindings[6];
        this.imageContainer = (RelativeLayout) bindings[5];
        this.laterButton = (Button) bindings[22];
        this.messageText = (TextView) bindings[11];
        this.missionProgress = (ProgressBar) bindings[14];
        this.missionText = (TextView) bindings[10];
        this.optionalLayout = (LinearLayout) bindings[17];
        this.progressBar = (ProgressBar) bindings[13];
        this.progressContainer = (LinearLayout) bindings[12];
        this.progressLabelText = (TextView) bindings[15];
        this.secondaryLayout = (LinearLayout) bindings[21];
        this.specialIcon = (ImageView) bindings[7];
        this.subtitleText = (TextView) bindings[9];
        this.timeLeftText = (TextView) bindings[16];
        this.titleText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Both masks in executeBindings include it, so
                // every view update runs.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Raises only bit 0x1, so the next pass recolours the panel and leaves the image alone.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies property listeners under id 7, the same id that setVariable routes to this
        // setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDarkTheme() {
        return darkTheme;
    }

    /**
     * Raises only bit 0x2, so the image reloads but the panel is not recoloured. Two calls before
     * a pass lead to a single load, using the last value.
     */
    public void setImageId(String imageId) {
        this.imageId = imageId;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners are notified under id 30, which setVariable dispatches here.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public String getImageId() {
        return imageId;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // The cast unboxes, so a null value throws NullPointerException and a value that is
            // not a Boolean throws ClassCastException.
            setDarkTheme((Boolean) variable);
        } else if (30 == variableId) {
            setImageId((String) variable);
        } else {
            // Unknown ids return false and change nothing.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and clears the flags under the lock. A setter called during the pass
        // sets bits for the next pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x5 means darkTheme or a full rebind. For example, after setDarkTheme(true) alone the
        // flags are 0x1: 0x1 & 0x5 is 1, so the dark colour is applied, and 0x1 & 0x6 is 0, so no
        // image is loaded.
        if ((dirtyFlags & 0x5L) != 0) {
            // Resolves one of the two colour resources, turns it into a drawable and sets it as
            // the background of contentLayout, not of the root.
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(darkTheme
                    ? getColorFromResource(this.contentLayout, R.color.dark_background) : getColorFromResource(this.contentLayout, R.color.light_background)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 means imageId or a full rebind. imageId is passed as it stands, null included,
            // and the other arguments are fixed.
            RoundImageLoader.loadRoundImage(this.image, imageId, null, 200, false, 0, null);
        }
    }
    public static FragmentPopUpMissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPopUpMissionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPopUpMissionBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_mission, root, attachToRoot, bindingComponent);
    }
    public static FragmentPopUpMissionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's tag.
        if (!"layout/fragment_pop_up_mission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPopUpMissionBinding(bindingComponent, view);
    }
}
