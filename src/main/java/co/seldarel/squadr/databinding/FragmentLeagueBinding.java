/*
 * Binds the league screen layout by mapping the inflated view tree into typed fields and holding
 * two inputs: a dark-theme flag and an image URL. When the binding framework runs executeBindings,
 * those inputs are pushed onto the views. Each setter stores its value, sets a bit in dirtyFlags
 * under the instance lock and requests a rebind. executeBindings then takes and clears those bits
 * and updates only the views tied to bits that were set. Two included row layouts are held as
 * child bindings: they are invalidated along with this one, executed at the end of every pass, and
 * their change callbacks also mark bits here. Instances come from bind, which checks the root tag,
 * or from inflate through DataBindingUtil.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.RadioButtonColor;
import co.seldarel.squadr.customs.view.TextColor;

public class FragmentLeagueBinding extends ViewDataBinding {
    /**
     * Include table: for each tagged slot that hosts an included layout, it records which slot
     * receives the included binding and which layout that is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding tag to their slot in the bindings array; these
     * slots run from 8 to 29.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appbar;
    public final ImageView btnBack;
    public final CollapsingToolbarLayout collapsingSponsoContainer;
    /**
     * Input set by setDark, dirty bit 0x4; it chooses dark or light backgrounds for both radio
     * buttons.
     */
    private boolean dark;
    public final View divider;
    // bit set of bindings that still have to be executed
    private long dirtyFlags = -1L;
    public final TextColor header;
    /**
     * Input set by setImageUrl, dirty bit 0x8; it is handed to the round image loader for
     * sponsoIcon.
     */
    private String imageUrl;
    public final ImageView sponsoIcon;
    public final ImageView sponsoImage;
    public final View containerMySquadDivider;
    public final LinearLayout rankHeader;
    public final LinearLayout rankLeagueHeader;
    /**
     * Binding of the row included inside rankHeader; it is observed as local field 0.
     */
    public final ItemChildLeaderboardRankBinding rankItem;
    /**
     * Binding of the row included inside rankLeagueHeader; it is observed as local field 1.
     */
    public final ItemChildLeaderboardRankLeagueBinding rankLeagueItem;
    public final TextColor mySquadLabel;
    public final ProgressBar progressBar;
    public final RadioButtonColor radioButtonRank;
    public final RadioButtonColor radioButtonRankLeague;
    public final RecyclerView recyclerViewRank;
    public final RecyclerView recyclerViewRankLeague;
    public final TextView remainingTime;
    public final RelativeLayout remainingTimeContainer;
    private final LinearLayout root;
    public final RadioGroup segmentedControl;
    public final ConstraintLayout sponsoContainer;
    public final TextView sponsoText;
    public final ConstraintLayout sponsoTextContainer;
    public final TextView squadProgression;
    public final RelativeLayout topBar;
    public final LinearLayout containerRank;
    public final LinearLayout containerRankLeague;
    public final LinearLayout containerWorldwideRankings;

    static {
        // 30 slots in all: 0 to 5 are tagged views, 6 and 7 are the two included bindings, and 8
        // to 29 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Slot 5, which becomes rankLeagueHeader, contains the item_child_leaderboard_rank_league
        // layout, and that layout's binding goes to slot 7.
        sIncludes.setIncludes(5, new String[]{"item_child_leaderboard_rank_league"}, new int[]{7}, new int[]{R.layout.item_child_leaderboard_rank_league});
        // Slot 4, which becomes rankHeader, contains the item_child_leaderboard_rank layout, and
        // that layout's binding goes to slot 6.
        sIncludes.setIncludes(4, new String[]{"item_child_leaderboard_rank"}, new int[]{6}, new int[]{R.layout.item_child_leaderboard_rank});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.btn_back, 9);
        sViewsWithIds.put(R.id.header, 10);
        sViewsWithIds.put(R.id.segmented_control, 11);
        sViewsWithIds.put(R.id.appbar, 12);
        sViewsWithIds.put(R.id.collapsing_sponso_container, 13);
        sViewsWithIds.put(R.id.sponso_container, 14);
        sViewsWithIds.put(R.id.sponso_text_container, 15);
        sViewsWithIds.put(R.id.sponso_text, 16);
        // The view with id imageView fills slot 17, which the constructor stores as sponsoImage.
        sViewsWithIds.put(R.id.imageView, 17);
        sViewsWithIds.put(R.id.remaining_time_container, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.remaining_time, 20);
        sViewsWithIds.put(R.id.container_rank, 21);
        sViewsWithIds.put(R.id.container_worldwide_rankings, 22);
        sViewsWithIds.put(R.id.recycler_view_rank, 23);
        sViewsWithIds.put(R.id.container_rank_league, 24);
        sViewsWithIds.put(R.id.my_squad_label, 25);
        sViewsWithIds.put(R.id.container_my_squad_divider, 26);
        sViewsWithIds.put(R.id.squad_progression, 27);
        sViewsWithIds.put(R.id.recycler_view_rank_league, 28);
        sViewsWithIds.put(R.id.progress_bar, 29);
    }

    public FragmentLeagueBinding(final DataBindingComponent bindingComponent, final View view) {
        // The 2 is the number of observed local fields: rankItem as 0 and rankLeagueItem as 1.
        // These match the cases in onFieldChange.
        super(bindingComponent, view, 2);
        // Walks the view tree once and fills each slot either from a view's binding tag or from
        // the id table above; included layouts become binding objects in slots 6 and 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 30, FragmentLeagueBinding.sIncludes, FragmentLeagueBinding.sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[12];
        this.btnBack = (ImageView) bindings[9];
        this.collapsingSponsoContainer = (CollapsingToolbarLayout) bindings[13];
        this.containerMySquadDivider = (View) bindings[26];
        this.containerRank = (LinearLayout) bindings[21];
        this.containerRankLeague = (LinearLayout) bindings[24];
        this.containerWorldwideRankings = (LinearLayout) bindings[22];
        this.divider = (View) bindings[19];
        this.header = (TextColor) bindings[10];
        this.sponsoIcon = (ImageView) bindings[3];
        // A view found through its binding tag has that tag cleared once it is mapped, as every
        // tagged slot here is.
        this.sponsoIcon.setTag((Object) null);
        this.sponsoImage = (ImageView) bindings[17];
        this.rankHeader = (LinearLayout) bindings[4];
        this.rankHeader.setTag((Object) null);
        this.rankItem = (ItemChildLeaderboardRankBinding) bindings[6];
        // Registers the included binding as a child of this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.rankItem);
        this.rankLeagueHeader = (LinearLayout) bindings[5];
        this.rankLeagueHeader.setTag((Object) null);
        this.rankLeagueItem = (ItemChildLeaderboardRankLeagueBinding) bindings[7];
        this.setContainedBinding(this.rankLeagueItem);
        this.mySquadLabel = (TextColor) bindings[25];
        this.progressBar = (ProgressBar) bindings[29];
        this.radioButtonRank = (RadioButtonColor) bindings[1];
        this.radioButtonRank.setTag((Object) null);
        this.radioButtonRankLeague = (RadioButtonColor) bindings[2];
        this.radioButtonRankLeague.setTag((Object) null);
        this.recyclerViewRank = (RecyclerView) bindings[23];
        this.recyclerViewRankLeague = (RecyclerView) bindings[28];
        this.remainingTime = (TextView) bindings[20];
        this.remainingTimeContainer = (RelativeLayout) bindings[18];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.segmentedControl = (RadioGroup) bindings[11];
        this.sponsoContainer = (ConstraintLayout) bindings[14];
        this.sponsoText = (TextView) bindings[16];
        this.sponsoTextContainer = (ConstraintLayout) bindings[15];
        this.squadProgression = (TextView) bindings[27];
        this.topBar = (RelativeLayout) bindings[8];
        // Stores this binding on the root view so it can be found from the view later.
        this.setRootTag(view);
        // Replaces the starting value of -1 with the invalidate-all bit and schedules the first
        // pass, so the radio buttons and the icon get their initial values.
        this.invalidateAll();
    }

    public static FragmentLeagueBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Only a root tagged layout/fragment_league_0 is accepted; any other tag, including null,
        // ends in a RuntimeException that shows the tag found.
        if ("layout/fragment_league_0".equals(view.getTag())) {
            return new FragmentLeagueBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static FragmentLeagueBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Delegates to the four-argument form, using the default binding component.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentLeagueBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final DataBindingComponent dataBindingComponent) {
        // Inflates fragment_league through DataBindingUtil and casts the binding it returns to
        // this type.
        return (FragmentLeagueBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_league, viewGroup, attachToParent, dataBindingComponent);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a setter that runs during this pass marks
        // fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The inputs are copied into locals once, so the whole pass works from one consistent pair
        // of values.
        final boolean dark = this.dark;
        final String imageUrl = this.imageUrl;
        Drawable value = null;
        Drawable value2 = null;
        // Mask 0x14 is the dark bit 0x4 or the invalidate-all bit 0x10. Example: after
        // setDark(true) alone the flags are 0x4. Then 0x4 & 0x14 is nonzero, so both buttons get
        // dark drawables, while 0x4 & 0x18 is zero, so the image is not reloaded.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            if ((dirtyFlags & 0x14L) != 0x0L) {
                if (dark) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L;
                }
                else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L;
                }
            }
            // Both radio buttons use the same pair of drawable resources, but each drawable is
            // resolved against its own view.
            if (dark) {
                value2 = getDrawableFromResource(this.radioButtonRankLeague, R.drawable.sr_radiobutton_dark);
            }
            else {
                value2 = getDrawableFromResource(this.radioButtonRankLeague, R.drawable.sr_radiobutton_light);
            }
            if (dark) {
                value = getDrawableFromResource(this.radioButtonRank, R.drawable.sr_radiobutton_dark);
            }
            else {
                value = getDrawableFromResource(this.radioButtonRank, R.drawable.sr_radiobutton_light);
            }
        }
        // Mask 0x18 is the image bit 0x8 or the invalidate-all bit 0x10; a null imageUrl is passed
        // on unchanged.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            RoundImageLoader.loadRoundImage(this.sponsoIcon, imageUrl, (String) null, 0, false, 0, (Uri) null);
        }
        // Uses the same mask as the computation above, so backgrounds are only set when value and
        // value2 were actually resolved.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ViewBindingAdapter.setBackground(this.radioButtonRank, value);
            ViewBindingAdapter.setBackground(this.radioButtonRankLeague, value2);
        }
        // The included bindings run on every pass, whichever bits were set here.
        executeBindingsOn(this.rankItem);
        executeBindingsOn(this.rankLeagueItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while this binding has bits of its own; only when these are all clear does
        // the result depend on the two children.
        boolean b = true;
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return b;
            }
        }
        // With no bits of its own, the binding is pending if either included binding still is.
        if (!this.rankItem.hasPendingBindings() && !this.rankLeagueItem.hasPendingBindings()) {
            b = false;
        }
        return b;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 0x10, which passes both masks in
            // executeBindings.
            this.dirtyFlags = 16L;
        }
        // The children are invalidated as well, so a full refresh also redraws the included rows.
        this.rankItem.invalidateAll();
        this.rankLeagueItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the observed slot: 0 is rankItem and 1 is rankLeagueItem. Any other id
        // reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeRankItem((ItemChildLeaderboardRankBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeRankLeagueItem((ItemChildLeaderboardRankLeagueBinding) object, fieldId);
            }
        }
    }

    private boolean onChangeRankItem(final ItemChildLeaderboardRankBinding rankItem, final int fieldId) {
        boolean b;
        // Only field id 0 of the child counts; it marks bit 0x1 and returns true to signal that a
        // rebind is needed. Any other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                b = true;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    private boolean onChangeRankLeagueItem(final ItemChildLeaderboardRankLeagueBinding rankLeagueItem, final int fieldId) {
        boolean b;
        // Same rule as for rankItem, but field id 0 marks bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                b = true;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    public boolean setVariable(int variableId, final Object value) {
        boolean b = true;
        // Ids 7 and 24 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false. For id 7 the value must be a non-null Boolean, because the cast unboxes
        // it.
        if (7 == variableId) {
            this.setDark((boolean) value);
        }
        else if (24 == variableId) {
            this.setImageUrl((String) value);
        }
        else {
            b = false;
        }
        return b;
    }

    public void setDark(final boolean dark) {
        // The field is written before the lock is taken; only the dirty bit is set under it. The
        // order is: notify property 7, then schedule a pass.
        this.dark = dark;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setImageUrl(final String imageUrl) {
        // A null URL is accepted here; setting bit 0x8 makes the next pass hand it to the image
        // loader.
        this.imageUrl = imageUrl;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
}
