/*
 * Binds one league leaderboard row: it keeps references to the row's views and loads a squad image
 * and a league image from two URL strings through RoundImageLoader. Each setter stores its URL,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock and reloads only the images whose masks match. Nothing is observed, so only the
 * setters and invalidateAll create work.
 */
package co.seldarel.squadr.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class ItemChildLeaderboardRankLeagueBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 of the bindings array come from these ids; slots 0 to 2 are the root and the
     * two image views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rank_league, 3);
    sViewsWithIds.put(R.id.name_squad, 4);
    sViewsWithIds.put(R.id.points_month_squad, 5);
    sViewsWithIds.put(R.id.points_month_label_squad, 6);
    sViewsWithIds.put(R.id.separator_battle_result, 7);
    }
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout constraintRoot;
    @NonNull
    public final android.widget.ImageView leagueImage;
    @NonNull
    public final android.widget.ImageView squadImage;
    // variables
    private String mSquadImageUrl;
    private String mLeagueImageUrl;
    @NonNull
    public final android.widget.TextView squadName;
    @NonNull
    public final android.widget.TextView pointsMonthLabel;
    @NonNull
    public final android.widget.TextView pointsMonthSquad;
    @NonNull
    public final android.widget.TextView rankLeague;
    @NonNull
    public final android.view.View separatorBattleResult;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemChildLeaderboardRankLeagueBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero listener slots: both variables are plain strings, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.constraintRoot = (android.support.constraint.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.leagueImage = (android.widget.ImageView) bindings[1];
        this.leagueImage.setTag(null);
        this.squadImage = (android.widget.ImageView) bindings[2];
        this.squadImage.setTag(null);
        this.squadName = (android.widget.TextView) bindings[4];
        this.pointsMonthLabel = (android.widget.TextView) bindings[6];
        this.pointsMonthSquad = (android.widget.TextView) bindings[5];
        this.rankLeague = (android.widget.TextView) bindings[3];
        this.separatorBattleResult = (android.view.View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both image masks, so a full pass reloads both pictures.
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
     * Variable id 86 sets the squad URL and 55 sets the league URL; any other id returns false
     * without touching state, and a non-String value fails the cast.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            if (86 == variableId) {
                setSquadImageUrl((String) variable);
            }
            else if (55 == variableId) {
                setLeagueImageUrl((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 alone triggers only the squad image reload, since 0x1 & 0x6 is 0.
     */
    public void setSquadImageUrl(@Nullable String SquadImageUrl) {
        this.mSquadImageUrl = SquadImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    /**
     * Bit 0x2 alone triggers only the league image reload, since 0x2 & 0x5 is 0.
     */
    public void setLeagueImageUrl(@Nullable String LeagueImageUrl) {
        this.mLeagueImageUrl = LeagueImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String squadImageUrl = mSquadImageUrl;
        java.lang.String leagueImageUrl = mLeagueImageUrl;

        // Mask 0x6 is the league URL plus the full pass. This load passes 50 where the squad load
        // passes 100, and a null URL is handed to the loader unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.leagueImage, leagueImageUrl, (java.lang.String) null, 50, (boolean) false, 0, (android.net.Uri) null);
        }
        // Mask 0x5 is the squad URL plus the full pass.
        if ((dirtyFlags & 0x5L) != 0) {
            co.seldarel.squadr.customs.glide.RoundImageLoader.loadRoundImage(this.squadImage, squadImageUrl, (java.lang.String) null, 100, (boolean) false, 0, (android.net.Uri) null);
        }
    }
    @NonNull
    public static ItemChildLeaderboardRankLeagueBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemChildLeaderboardRankLeagueBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ItemChildLeaderboardRankLeagueBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_child_leaderboard_rank_league, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemChildLeaderboardRankLeagueBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_child_leaderboard_rank_league_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemChildLeaderboardRankLeagueBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): squadImageUrl
        flag 1 (0x2L): leagueImageUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
