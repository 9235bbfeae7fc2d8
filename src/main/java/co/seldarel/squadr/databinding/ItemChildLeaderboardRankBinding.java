/*
 * Binds one leaderboard rank row: it holds typed references to the row's views, keeps a squad
 * image URL and three medal amounts, and loads the squad picture and the three medal pictures into
 * their image views through RoundImageLoader. Each setter stores a value, sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and redoes only the image loads whose masks they hit. Each amount's Medal is also
 * observed through a listener slot, so a whole-object change on a Medal marks just that medal's
 * image dirty. Views must be mapped before invalidateAll schedules the first full pass, which is
 * the order the constructor keeps.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class ItemChildLeaderboardRankBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array; these fill slots 5 to 14, while slots 0
     * to 4 are the views whose tags the constructor clears, so the two ranges must not overlap and
     * together must cover the 15 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rank, 5);
    sViewsWithIds.put(R.id.name_squad, 6);
    sViewsWithIds.put(R.id.nb_blazons, 7);
    sViewsWithIds.put(R.id.container_medal_1, 8);
    sViewsWithIds.put(R.id.nb_medal_1, 9);
    sViewsWithIds.put(R.id.container_medal_2, 10);
    sViewsWithIds.put(R.id.nb_medal_2, 11);
    sViewsWithIds.put(R.id.container_medal_3, 12);
    sViewsWithIds.put(R.id.nb_medal_3, 13);
    sViewsWithIds.put(R.id.separator_battle_result, 14);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.LinearLayout containerMedal1;
    @NonNull
    public final android.widget.LinearLayout containerMedal2;
    @NonNull
    public final android.widget.LinearLayout containerMedal3;
    @NonNull
    public final android.widget.ImageView squadImage;
    // variables
    private String mSquadImageUrl;
    private co.seldarel.squadr.models.runner.MedalAmount mMedalAmount1;
    private co.seldarel.squadr.models.runner.MedalAmount mMedalAmount2;
    private co.seldarel.squadr.models.runner.MedalAmount mMedalAmount3;
    @NonNull
    public final android.widget.ImageView medalImage1;
    @NonNull
    public final android.widget.ImageView medalImage3;
    @NonNull
    public final android.widget.ImageView medalImage2;
    @NonNull
    public final android.widget.TextView squadName;
    @NonNull
    public final android.widget.LinearLayout blazonsContainer;
    @NonNull
    public final android.widget.TextView nbMedal1;
    @NonNull
    public final android.widget.TextView nbMedal2;
    @NonNull
    public final android.widget.TextView nbMedal3;
    @NonNull
    public final android.widget.TextView rankText;
    @NonNull
    public final android.view.View separatorBattleResult;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemChildLeaderboardRankBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 reserves three listener slots, which updateRegistration and onFieldChange use for
        // the Medal objects of the three amounts.
        super(bindingComponent, root, 3);
        // Fills a 15-element array: index 0 is the root, 1 to 4 are the tagged image views, and 5
        // to 14 are the ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.constraintRoot.setTag(null);
        this.containerMedal1 = (android.widget.LinearLayout) bindings[8];
        this.containerMedal2 = (android.widget.LinearLayout) bindings[10];
        this.containerMedal3 = (android.widget.LinearLayout) bindings[12];
        this.squadImage = (android.widget.ImageView) bindings[1];
        this.squadImage.setTag(null);
        this.medalImage1 = (android.widget.ImageView) bindings[2];
        this.medalImage1.setTag(null);
        this.medalImage3 = (android.widget.ImageView) bindings[3];
        this.medalImage3.setTag(null);
        this.medalImage2 = (android.widget.ImageView) bindings[4];
        this.medalImage2.setTag(null);
        this.squadName = (android.widget.TextView) bindings[6];
        this.blazonsContainer = (android.widget.LinearLayout) bindings[7];
        this.nbMedal1 = (android.widget.TextView) bindings[9];
        this.nbMedal2 = (android.widget.TextView) bindings[11];
        this.nbMedal3 = (android.widget.TextView) bindings[13];
        this.rankText = (android.widget.TextView) bindings[5];
        this.separatorBattleResult = (android.view.View) bindings[14];
        setRootTag(root);
        // Schedules the first full bind by setting bit 0x80, which every mask in executeBindings
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here, since 0x80 alone already makes
                // every block in executeBindings run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, the internal 0x80 included, means executeBindings still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for any id this layout does not
     * declare; note that 52 goes to the third amount and 53 to the second. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            if (86 == variableId) {
                setSquadImageUrl((String) variable);
            }
            else if (51 == variableId) {
                setMedalAmount1((co.seldarel.squadr.models.runner.MedalAmount) variable);
            }
            else if (53 == variableId) {
                setMedalAmount2((co.seldarel.squadr.models.runner.MedalAmount) variable);
            }
            else if (52 == variableId) {
                setMedalAmount3((co.seldarel.squadr.models.runner.MedalAmount) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Only bit 0x8 is set, so the next pass reloads the squad image and skips the medal blocks; a
     * null URL is stored as it is and handed to the loader.
     */
    public void setSquadImageUrl(@Nullable String SquadImageUrl) {
        this.mSquadImageUrl = SquadImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Sets bit 0x10. The Medal inside the amount is not registered here but when executeBindings
     * next reads it, so changes on that Medal are observed only after that pass.
     */
    public void setMedalAmount1(@Nullable co.seldarel.squadr.models.runner.MedalAmount MedalAmount1) {
        this.mMedalAmount1 = MedalAmount1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public co.seldarel.squadr.models.runner.MedalAmount getMedalAmount1() {
        return mMedalAmount1;
    }
    /**
     * Sets bit 0x20, which only the 0xa4 mask of the second medal image contains.
     */
    public void setMedalAmount2(@Nullable co.seldarel.squadr.models.runner.MedalAmount MedalAmount2) {
        this.mMedalAmount2 = MedalAmount2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    public co.seldarel.squadr.models.runner.MedalAmount getMedalAmount2() {
        return mMedalAmount2;
    }
    /**
     * Sets bit 0x40, which only the 0xc2 mask of the third medal image contains.
     */
    public void setMedalAmount3(@Nullable co.seldarel.squadr.models.runner.MedalAmount MedalAmount3) {
        this.mMedalAmount3 = MedalAmount3;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public co.seldarel.squadr.models.runner.MedalAmount getMedalAmount3() {
        return mMedalAmount3;
    }

    /**
     * Called with the listener slot of a changed observable: slot 0 holds the first amount's
     * Medal, slot 2 the second's and slot 1 the third's, as registered in executeBindings. So slot
     * 2 reaches onChangeMedalAmount3 and sets 0x4, which sits in the second image's 0xa4 mask, and
     * slot 1 sets 0x2, which sits in the third image's 0xc2 mask.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMedalAmount1((co.seldarel.squadr.models.referentials.Medal) object, fieldId);
            case 1 :
                return onChangeMedalAmount2((co.seldarel.squadr.models.referentials.Medal) object, fieldId);
            case 2 :
                return onChangeMedalAmount3((co.seldarel.squadr.models.referentials.Medal) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the medal dirty and returns true; any other field id returns false and
     * adds no work.
     */
    private boolean onChangeMedalAmount1(co.seldarel.squadr.models.referentials.Medal MedalAmount1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMedalAmount2(co.seldarel.squadr.models.referentials.Medal MedalAmount2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMedalAmount3(co.seldarel.squadr.models.referentials.Medal MedalAmount3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter that runs after the copy leaves
        // its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start null, so a block skipped by its mask leaves its image untouched, and a
        // block that runs with a null amount or medal passes null to the loader.
        java.lang.String androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount2Medal30 = null;
        java.lang.String androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount1Medal10 = null;
        // Each field is read into a local once, so every block in this pass sees the same value.
        java.lang.String squadImageUrl = mSquadImageUrl;
        co.seldarel.squadr.models.runner.MedalAmount medalAmount1 = mMedalAmount1;
        co.seldarel.squadr.models.runner.MedalAmount medalAmount2 = mMedalAmount2;
        co.seldarel.squadr.models.referentials.Medal medalAmount1Medal = null;
        java.lang.String androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount3Medal20 = null;
        co.seldarel.squadr.models.runner.MedalAmount medalAmount3 = mMedalAmount3;
        co.seldarel.squadr.models.referentials.Medal medalAmount2Medal = null;
        co.seldarel.squadr.models.referentials.Medal medalAmount3Medal = null;

        // Mask 0x91 is the first amount (0x10), its observed Medal (0x1) and the full pass (0x80).
        // Example: after setMedalAmount1 alone the flags are 0x10, so 0x10 & 0x91 runs this block,
        // while 0x10 & 0xa4 and 0x10 & 0xc2 are 0 and the other medals are skipped.
        if ((dirtyFlags & 0x91L) != 0) {
                if (medalAmount1 != null) {
                    // read co.seldarel.squadr.models.referentials.Medal
                    medalAmount1Medal = medalAmount1.getMedal();
                }
                // Points listener slot 0 at the Medal just read, so later changes on it reach
                // onFieldChange with slot 0.
                updateRegistration(0, medalAmount1Medal);

                if (medalAmount1Medal != null) {
                    // read co.seldarel.squadr.models.referentials.Medal.imageId
                    androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount1Medal10 = medalAmount1Medal.getImageId();
                }
        }
        if ((dirtyFlags & 0xa4L) != 0) {
                if (medalAmount2 != null) {
                    // read co.seldarel.squadr.models.referentials.Medal
                    medalAmount2Medal = medalAmount2.getMedal();
                }
                // The second amount's Medal goes in slot 2, matching the 0x4 bit in this block's
                // 0xa4 mask.
                updateRegistration(2, medalAmount2Medal);

                if (medalAmount2Medal != null) {
                    // read co.seldarel.squadr.models.referentials.Medal.imageId
                    androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount2Medal30 = medalAmount2Medal.getImageId();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                if (medalAmount3 != null) {
                    // read co.seldarel.squadr.models.referentials.Medal
                    medalAmount3Medal = medalAmount3.getMedal();
                }
                // The third amount's Medal goes in slot 1, matching the 0x2 bit in this block's
                // 0xc2 mask.
                updateRegistration(1, medalAmount3Medal);

                if (medalAmount3Medal != null) {
                    // read co.seldarel.squadr.models.referentials.Medal.imageId
                    androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount3Medal20 = medalAmount3Medal.getImageId();
                }
        }
        // 0x88 is the squad URL bit plus the full pass, so no medal bit triggers this load.
        if ((dirtyFlags & 0x88L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.squadImage, squadImageUrl, (java.lang.String) null, 100, (boolean) false, 0, (android.net.Uri) null);
        }
        // Uses the same 0x91 mask as the read above, so the image is loaded exactly when its id
        // was recomputed.
        if ((dirtyFlags & 0x91L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.medalImage1, androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount1Medal10, (java.lang.String) null, 100, (boolean) false, 0, (android.net.Uri) null);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.medalImage3, androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount3Medal20, (java.lang.String) null, 100, (boolean) false, 0, (android.net.Uri) null);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.medalImage2, androidDataBindingModelsRunnerMedalAmountGetImageIdMedalAmount2Medal30, (java.lang.String) null, 100, (boolean) false, 0, (android.net.Uri) null);
        }
    }
    @NonNull
    public static ItemChildLeaderboardRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChildLeaderboardRankBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the rank row layout; DataBindingUtil returns the binding for that layout, which
        // is cast to this class.
        return (ItemChildLeaderboardRankBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_child_leaderboard_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChildLeaderboardRankBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_child_leaderboard_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChildLeaderboardRankBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): co.seldarel.squadr.models.referentials.Medal
        flag 1 (0x2L): co.seldarel.squadr.models.referentials.Medal
        flag 2 (0x4L): co.seldarel.squadr.models.referentials.Medal
        flag 3 (0x8L): squadImageUrl
        flag 4 (0x10L): medalAmount1
        flag 5 (0x20L): medalAmount2
        flag 6 (0x40L): medalAmount3
        flag 7 (0x80L): null
    flag mapping end*/
}
