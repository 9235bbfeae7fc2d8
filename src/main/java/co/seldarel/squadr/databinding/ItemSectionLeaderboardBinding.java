package co.seldarel.squadr.databinding;

import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.referentials.Medal;

public class ItemSectionLeaderboardBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views with ids but no bound values get array slots 4 to 7, after the root at 0 and the
        // three bound views at 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rank_limit, 4);
        sViewsWithIds.put(R.id.separator_rank, 5);
        sViewsWithIds.put(R.id.section_title, 6);
        sViewsWithIds.put(R.id.arrow, 7);
    }
    private long mDirtyFlags = -1L;
    public final ImageView arrow;
    public final ConstraintLayout container;
    public final ImageView medalImage;
    public final TextView maxRankText;
    public final TextView minRankText;
    public final LinearLayout rankLimit;
    public final TextView sectionTitle;
    public final View separator;
    private Medal medal;

    public ItemSectionLeaderboardBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 1);
        // The array has eight slots. Only the root and the three bound views have their tags
        // cleared; the four id-only views are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.arrow = (ImageView) bindings[7];
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.medalImage = (ImageView) bindings[1];
        this.medalImage.setTag(null);
        this.maxRankText = (TextView) bindings[3];
        this.maxRankText.setTag(null);
        this.minRankText = (TextView) bindings[2];
        this.minRankText.setTag(null);
        this.rankLimit = (LinearLayout) bindings[4];
        this.sectionTitle = (TextView) bindings[6];
        this.separator = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. Since 0x1 and 0x2 both fall under mask 0x3, a
                // refresh does the same work as a medal change.
                mDirtyFlags = 0x2L;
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
     * Id 50 goes to setMedal and is reported as handled. Any other id returns false, so the caller
     * knows it was not consumed.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 50 :
                setMedal((Medal) variable);
                return true;
        }
        return false;
    }

    public void setMedal(Medal medal) {
        updateRegistration(0, medal);
        this.medal = medal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedal((Medal) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change, marks the medal dirty. Notifications for single
     * properties return false, so they leave the row as it is.
     */
    private boolean onChangeMedal(Medal Medal, int fieldId) {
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
        java.lang.Integer medalMaxRank = null;
        java.lang.Integer medalMinRank = null;
        java.lang.String medalMaxRankNullCharSequenceNullMedalMaxRank = null;
        co.seldarel.squadr.models.referentials.Medal medal = this.medal;
        java.lang.String medalMinRankString = null;
        java.lang.String medalImageId = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null medal all three values stay null, and the null ranks are still
                // passed through safeUnbox before formatting.
                if (medal != null) {
                    // read medal.minRank
                    medalMinRank = medal.getMinRank();
                    // read medal.maxRank
                    medalMaxRank = medal.getMaxRank();
                    // read medal.imageId
                    medalImageId = medal.getImageId();
                }

                // read Integer.toString(safeUnbox(medal.minRank))
                medalMinRankString = java.lang.Integer.toString(safeUnbox(medalMinRank));
                // read Integer.toString(safeUnbox(medal.maxRank))
                medalMaxRankNullCharSequenceNullMedalMaxRank = java.lang.Integer.toString(safeUnbox(medalMaxRank));
            }
        // Example: minRank 3 and maxRank 10 give the texts "3" and "10". A null medal or a null
        // rank gives "0" through safeUnbox.
        if ((dirtyFlags & 0x3L) != 0) {
            // The medal image is loaded with no shape and a fixed 120, where the other rows pass
            // 200.
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.medalImage, medalImageId, null, 120, false, 0, null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxRankText, medalMaxRankNullCharSequenceNullMedalMaxRank);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minRankText, medalMinRankString);
        }
    }

    /**
     * Uses the default binding component from DataBindingUtil; call the four-argument form to
     * supply a different one.
     */
    public static ItemSectionLeaderboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ItemSectionLeaderboardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning this binding type for the
        // item_section_leaderboard layout.
        return (ItemSectionLeaderboardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_section_leaderboard, root, attachToRoot, bindingComponent);
    }

    public static ItemSectionLeaderboardBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the item_section_leaderboard layout marker, a null tag
        // included, by throwing a RuntimeException.
        if (!"layout/item_section_leaderboard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSectionLeaderboardBinding(bindingComponent, view);
    }
}
