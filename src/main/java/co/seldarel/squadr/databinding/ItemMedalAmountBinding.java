/*
 * Binds one medal row: from a Medal it fills the min and max rank texts and loads a medal picture,
 * choosing the medal's normal image when enabled is true and its disabled image otherwise.
 * setMedal registers the Medal in listener slot 0, so a whole-object change on it reruns both the
 * texts and the picture. executeBindings copies and clears mDirtyFlags, then derives two more
 * bits, 0x10 for enabled and 0x8 for disabled. These exist only in its local copy and pick which
 * image id to read.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class ItemMedalAmountBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 come from these ids; slots 0 to 3 are the root, the two rank texts and the
     * medal image, whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.separator_rank, 4);
    sViewsWithIds.put(R.id.medal_title, 5);
    sViewsWithIds.put(R.id.amount_medals, 6);
    sViewsWithIds.put(R.id.divider, 7);
    }
    // views
    @NonNull
    public final android.widget.TextView amountMedals;
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView maxRankText;
    @NonNull
    private final android.widget.ImageView medalImage;
    // variables
    private co.seldarel.squadr.models.referentials.Medal mMedal;
    /**
     * Defaults to false, so until setEnabled is called the disabled image id is the one read.
     */
    private boolean mEnabled;
    @NonNull
    public final android.widget.TextView medalTitle;
    @NonNull
    public final android.widget.TextView minRankText;
    @NonNull
    public final android.widget.TextView separatorRank;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemMedalAmountBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One listener slot, used for the Medal.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.amountMedals = (android.widget.TextView) bindings[6];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.maxRankText = (android.widget.TextView) bindings[2];
        this.maxRankText.setTag(null);
        this.medalImage = (android.widget.ImageView) bindings[3];
        this.medalImage.setTag(null);
        this.medalTitle = (android.widget.TextView) bindings[5];
        this.minRankText = (android.widget.TextView) bindings[1];
        this.minRankText.setTag(null);
        this.separatorRank = (android.widget.TextView) bindings[4];
        // root here is the constructor parameter, which shadows the field of the same name.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of both the 0x5 text mask and the 0x7 image mask, so a full pass
                // redoes both.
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

    /**
     * Id 50 sets the Medal and 33 sets the enabled flag; other ids return false. The (boolean)
     * cast unboxes, so a null value for id 33 throws NullPointerException and a non-Boolean throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            if (50 == variableId) {
                setMedal((co.seldarel.squadr.models.referentials.Medal) variable);
            }
            else if (33 == variableId) {
                setEnabled((boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Registers the new Medal in slot 0 before storing it, so its later changes reach
     * onChangeMedal. With a null Medal there is nothing to read, and both rank texts become "0".
     */
    public void setMedal(@Nullable co.seldarel.squadr.models.referentials.Medal Medal) {
        updateRegistration(0, Medal);
        this.mMedal = Medal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bit 0x2 lies outside the 0x5 text mask, so toggling enabled only reloads the picture.
     */
    public void setEnabled(boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedal((co.seldarel.squadr.models.referentials.Medal) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the Medal dirty with bit 0x1 and returns true; other field ids return
     * false.
     */
    private boolean onChangeMedal(co.seldarel.squadr.models.referentials.Medal Medal, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        co.seldarel.squadr.models.referentials.Medal medal = mMedal;
        java.lang.Integer medalMinRank = null;
        boolean enabled = mEnabled;
        java.lang.String androidWidgetTextViewAndroidTextMaxRankTextMedal0MaxRank = null;
        java.lang.Integer medalMaxRank = null;
        java.lang.String androidWidgetTextViewAndroidTextMinRankTextMedal0MinRank = null;
        java.lang.String androidDataBindingModelsReferentialsMedalGetImageIdMedal10 = null;
        java.lang.String medalImageUrl = null;
        java.lang.String androidDataBindingModelsReferentialsMedalGetImageDisableIdMedal30 = null;

        // Example: a Medal with minRank 1 and maxRank null gives the texts "1" and "0", because
        // safeUnbox turns null into 0; a null Medal gives "0" for both.
        if ((dirtyFlags & 0x5L) != 0) {
                if (medal != null) {
                    // read medal.minRank
                    medalMinRank = medal.getMinRank();
                    // read medal.maxRank
                    medalMaxRank = medal.getMaxRank();
                }
                // unbox medal.maxRank, null becomes 0
                int androidDataBindingModelsReferentialsMedalMaxRank = safeUnbox(medalMaxRank);
                // unbox medal.minRank, null becomes 0
                int androidDataBindingModelsReferentialsMedalMinRank = safeUnbox(medalMinRank);


                androidWidgetTextViewAndroidTextMaxRankTextMedal0MaxRank = java.lang.Integer.toString(androidDataBindingModelsReferentialsMedalMaxRank);
                androidWidgetTextViewAndroidTextMinRankTextMedal0MinRank = java.lang.Integer.toString(androidDataBindingModelsReferentialsMedalMinRank);
        }
        // Adds 0x10 or 0x8 to the local copy only. The setters, onChangeMedal and invalidateAll
        // never set these bits in mDirtyFlags, so the choice is recomputed from enabled on each
        // pass that hits 0x7.
        if (((dirtyFlags & 0x7L) != 0)) {
            if (enabled) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // Only the image id for the chosen branch is read, so a disabled medal never calls
        // getImageId. Example: setEnabled(false) alone gives flags 0x2. That matches 0x7, adds 0x8
        // and reads getImageDisableId, while the rank texts are skipped because 0x2 & 0x5 is 0.
        if (((dirtyFlags & 0x18L) != 0)) {

                if (((dirtyFlags & 0x10L) != 0)) {
                        if (medal != null) {
                            // read medal.imageId
                            androidDataBindingModelsReferentialsMedalGetImageIdMedal10 = medal.getImageId();
                        }
                }
                if (((dirtyFlags & 0x8L) != 0)) {
                        if (medal != null) {
                            // read medal.imageDisableId
                            androidDataBindingModelsReferentialsMedalGetImageDisableIdMedal30 = medal.getImageDisableId();
                        }
                }
        }
        // medalImageUrl stays null when the Medal is null, and the loader receives that null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (enabled) {
                medalImageUrl = androidDataBindingModelsReferentialsMedalGetImageIdMedal10;
            } else {
                medalImageUrl = androidDataBindingModelsReferentialsMedalGetImageDisableIdMedal30;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxRankText, androidWidgetTextViewAndroidTextMaxRankTextMedal0MaxRank);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minRankText, androidWidgetTextViewAndroidTextMinRankTextMedal0MinRank);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.medalImage, medalImageUrl, (java.lang.String) null, 150, (boolean) false, 0, (android.net.Uri) null);
        }
    }
    @NonNull
    public static ItemMedalAmountBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_medal_amount_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMedalAmountBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): medal
        flag 1 (0x2L): enabled
        flag 2 (0x4L): null
        flag 3 (0x8L): !enabled, medal.imageDisableId
        flag 4 (0x10L): enabled, medal.imageId
    flag mapping end*/
}
