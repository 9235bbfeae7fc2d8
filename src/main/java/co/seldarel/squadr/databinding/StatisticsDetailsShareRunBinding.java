/*
 * Holds every view of the share-run screen and switches the background of the two radio buttons
 * between dark and light drawables. Most fields are plain view references for other code to wire
 * up; the only data-driven update is the radio backgrounds. setDarkMode sets a dirty bit and asks
 * for a rebind. executeBindings then takes and clears the bits under the lock and, when the
 * dark-mode or invalidation bit is set, loads one drawable per button and applies it. No
 * observable objects are registered, so field callbacks never cause a rebind. bind accepts only a
 * root with this layout's tag.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

public class StatisticsDetailsShareRunBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView backButton;
    public final LinearLayout iconsContainer;
    public final EditText commentEditText;
    public final TextColor header;
    public final ImageViewColor facebookIcon;
    public final ImageViewColor instaIcon;
    public final ImageView photoSelected;
    public final ImageViewColor saveIcon;
    public final ImageViewColor twitterIcon;
    public final ImageViewColor pickerPhotoStroke;
    public final RelativeLayout commentRelativeLayout;
    public final TextView shareActivityDesc;
    public final RadioButtonColor radioButtonOne;
    public final RadioButtonColor radioButtonTwo;
    public final RadioGroup segmentedMenu;
    public final TextView textViewPartageRunInfo;
    public final RelativeLayout topBar;
    private final RelativeLayout rootLayout;
    private boolean darkMode;
    /**
     * Bits: 0x1 for darkMode set and 0x2 for full invalidation; the starting -1 is replaced by 0x2
     * in the constructor's invalidateAll call.
     */
    private long dirtyFlags = -1;

    // view ids and their slot in the bindings array
    static {
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.share_run_segmented_menu, 6);
        sViewsWithIds.put(R.id.share_activity_desc, 7);
        sViewsWithIds.put(R.id.imageView_photo_selected, 8);
        sViewsWithIds.put(R.id.picker_photo_stroke, 9);
        sViewsWithIds.put(R.id.textView_partage_run_info, 10);
        sViewsWithIds.put(R.id.relativeLayout_commentaire, 11);
        sViewsWithIds.put(R.id.editText_commentaire, 12);
        sViewsWithIds.put(R.id.container_icons, 13);
        sViewsWithIds.put(R.id.imageView_facebook, 14);
        sViewsWithIds.put(R.id.imageView_twitter, 15);
        sViewsWithIds.put(R.id.imageView_insta, 16);
        sViewsWithIds.put(R.id.imageView_save, 17);
    }

    public StatisticsDetailsShareRunBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which is why onFieldChange has nothing to route and returns
        // false.
        super(bindingComponent, root, 0);
        // Eighteen slots, 0 to 17. Slot 0 is the root, slot 1 is radioButtonTwo and slot 2 is
        // radioButtonOne; these three are absent from sViewsWithIds and have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.backButton = (ImageView) bindings[4];
        this.iconsContainer = (LinearLayout) bindings[13];
        this.commentEditText = (EditText) bindings[12];
        this.header = (TextColor) bindings[5];
        this.facebookIcon = (ImageViewColor) bindings[14];
        this.instaIcon = (ImageViewColor) bindings[16];
        this.photoSelected = (ImageView) bindings[8];
        this.saveIcon = (ImageViewColor) bindings[17];
        this.twitterIcon = (ImageViewColor) bindings[15];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pickerPhotoStroke = (ImageViewColor) bindings[9];
        this.commentRelativeLayout = (RelativeLayout) bindings[11];
        this.shareActivityDesc = (TextView) bindings[7];
        this.radioButtonOne = (RadioButtonColor) bindings[2];
        this.radioButtonOne.setTag(null);
        this.radioButtonTwo = (RadioButtonColor) bindings[1];
        this.radioButtonTwo.setTag(null);
        this.segmentedMenu = (RadioGroup) bindings[6];
        this.textViewPartageRunInfo = (TextView) bindings[10];
        this.topBar = (RelativeLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 lies inside the 0x3 mask in executeBindings, so the
            // backgrounds are reapplied on the next pass even if darkMode was never set.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        synchronized (this) {
            // Only bit 0x1 is set, which is enough to pass the 0x3 mask and reload both
            // backgrounds.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so darkMode can be set only through setDarkMode.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and then zeroing under the lock keeps a setDarkMode call made during the
            // apply step as a pending bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean darkMode = this.darkMode;
        Drawable radioButtonOneDrawableOne = null;
        Drawable radioButtonTwoDrawableTwo = null;
        // Mask 0x3 joins darkMode (0x1) and full invalidation (0x2). After construction 0x2 & 0x3
        // = 2, and after setDarkMode 0x1 & 0x3 = 1, so either one reloads the drawables.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x8L | 0x20L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L;
                }
            }
            // Both buttons get the dark drawable when darkMode is true and the light one
            // otherwise. Each drawable is loaded through its own button, so the lookup uses that
            // view's resources.
            radioButtonOneDrawableOne = darkMode ? getDrawableFromResource(this.radioButtonOne, R.drawable.sr_radiobutton_dark) : getDrawableFromResource(this.radioButtonOne, R.drawable.sr_radiobutton_light);
            radioButtonTwoDrawableTwo = darkMode ? getDrawableFromResource(this.radioButtonTwo, R.drawable.sr_radiobutton_dark) : getDrawableFromResource(this.radioButtonTwo, R.drawable.sr_radiobutton_light);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both backgrounds are set under the same mask, so the two buttons always change
            // together.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonOne, radioButtonOneDrawableOne);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonTwo, radioButtonTwoDrawableTwo);
        }
    }

    public static StatisticsDetailsShareRunBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root that carries this layout's tag; any other tag, null included, throws
        // with that tag in the message.
        if (!"layout/fragment_statistics_details_share_run_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsDetailsShareRunBinding(bindingComponent, view);
    }
}
