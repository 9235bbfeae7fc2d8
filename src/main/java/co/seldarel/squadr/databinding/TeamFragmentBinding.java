/*
 * Binds a squad screen. It shows the squad's member ratio and image, round images for the gold,
 * silver and bronze medals, and dark or light theme colors for the header and three text views.
 * Setters and change events OR bits into mDirtyFlags and request a rebind. executeBindings takes a
 * snapshot of the bits, clears them, and updates each group of views only when that group's mask
 * matches. Medals are reached through MedalAmount values, and executeBindings registers each medal
 * in its own observable slot, so later medal changes set bits 1, 2 or 8. Bit 512 is the
 * full-invalidation bit and is part of every mask.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.glide.RoundImageLoader;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.models.runner.MedalAmount;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;

public class TeamFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit layout: 1 gold medal, 2 bronze medal, 4 squad, 8 silver medal, 16 user, 32 dark, 64 gold
     * amount, 128 silver amount, 256 bronze amount, 512 everything. All access happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private Squad mSquad;
    private boolean mDark;
    private User mUser;
    private MedalAmount mGoldAmount;
    private MedalAmount mSilverAmount;
    private MedalAmount mBronzeAmount;
    public final RelativeLayout rootLayout;
    public final ImageView accessMedalArrow;
    public final AppBarLayout appBar;
    public final LinearLayout blazonsContainer;
    public final ImageView bronzeBlazon;
    public final LinearLayout bronzeBlazonContainer;
    public final ImageView btnBack;
    public final ImageView btnJoin;
    public final View divider;
    public final ImageView goldBlazon;
    public final LinearLayout goldBlazonContainer;
    public final TextColor header;
    private final RelativeLayout contentLayout;
    public final RelativeLayout mePhotoContainer;
    public final ImageView goldImage;
    public final ImageView bronzeImage;
    public final ImageView silverImage;
    public final TextView membersCountText;
    public final TextView nameText;
    public final TextView labelText;
    public final TextView titleText;
    public final LinearLayout noMedalsContainer;
    public final ImageView noMedalsImage;
    public final TextView noMedalsText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final ImageView silverBlazon;
    public final LinearLayout silverBlazonContainer;
    public final ImageView squadImage;
    public final SwipeRefreshLayout swipeContainer;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;
    public final RelativeLayout topBar;

    public TeamFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Five observable slots, matching the local field ids 0 to 4 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 5);
        // 33 slots: indices 0 to 9 are the bound views whose tags are cleared below, and 10 to 32
        // are the id-only views listed in sViewsWithIds.
        Object[] os = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) os[2];
        this.rootLayout.setTag((Object) null);
        this.accessMedalArrow = (ImageView) os[23];
        this.appBar = (AppBarLayout) os[10];
        this.blazonsContainer = (LinearLayout) os[13];
        this.bronzeBlazon = (ImageView) os[19];
        this.bronzeBlazonContainer = (LinearLayout) os[18];
        this.btnBack = (ImageView) os[26];
        this.btnJoin = (ImageView) os[28];
        this.divider = (View) os[29];
        this.goldBlazon = (ImageView) os[15];
        this.goldBlazonContainer = (LinearLayout) os[14];
        this.header = (TextColor) os[27];
        this.contentLayout = (RelativeLayout) os[0];
        this.contentLayout.setTag((Object) null);
        this.mePhotoContainer = (RelativeLayout) os[12];
        this.goldImage = (ImageView) os[3];
        this.goldImage.setTag((Object) null);
        this.bronzeImage = (ImageView) os[5];
        this.bronzeImage.setTag((Object) null);
        this.silverImage = (ImageView) os[7];
        this.silverImage.setTag((Object) null);
        this.membersCountText = (TextView) os[9];
        this.membersCountText.setTag((Object) null);
        this.nameText = (TextView) os[8];
        this.nameText.setTag((Object) null);
        this.labelText = (TextView) os[4];
        this.labelText.setTag((Object) null);
        this.titleText = (TextView) os[6];
        this.titleText.setTag((Object) null);
        this.noMedalsContainer = (LinearLayout) os[20];
        this.noMedalsImage = (ImageView) os[21];
        this.noMedalsText = (TextView) os[22];
        this.progressBar = (ProgressBar) os[32];
        this.recyclerView = (RecyclerView) os[31];
        this.silverBlazon = (ImageView) os[17];
        this.silverBlazonContainer = (LinearLayout) os[16];
        this.squadImage = (ImageView) os[1];
        this.squadImage.setTag((Object) null);
        this.swipeContainer = (SwipeRefreshLayout) os[30];
        this.toolbar = (Toolbar) os[24];
        this.toolbarLayout = (CollapsingToolbarLayout) os[11];
        this.topBar = (RelativeLayout) os[25];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 alone passes every mask in executeBindings, so the first bind fills every bound
            // view and loads all four images.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setSquad(Squad Squad) {
        // The squad is watched through slot 2. Both this setter and the squad's own change events
        // set bit 4, which only mask 516 accepts.
        this.updateRegistration(2, Squad);
        this.mSquad = Squad;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(82);
        super.requestRebind();
    }

    public void setDark(boolean Dark) {
        // Bit 32 falls only into mask 544, so switching the theme recolors the header and texts
        // without reloading any image.
        this.mDark = Dark;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setUser(User User) {
        this.mUser = User;
    }

    public void setGoldAmount(MedalAmount GoldAmount) {
        // Bit 64 matches only mask 577, so only the gold image reloads. The medal inside the
        // amount is read again and registered again there.
        this.mGoldAmount = GoldAmount;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setSilverAmount(MedalAmount SilverAmount) {
        // Bit 128 matches only mask 648, so only the silver image reloads.
        this.mSilverAmount = SilverAmount;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(53);
        super.requestRebind();
    }

    public void setBronzeAmount(MedalAmount BronzeAmount) {
        // Bit 256 matches only mask 770, so only the bronze image reloads.
        this.mBronzeAmount = BronzeAmount;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }

        this.notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onGoldChange((Medal) object, fieldId);
            case 1:
                return this.onBronzeChange((Medal) object, fieldId);
            case 2:
                return this.onSquadChange((Squad) object, fieldId);
            case 3:
                return this.onSilverChange((Medal) object, fieldId);
            case 4:
                return this.onUserChange((User) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 counts. It sets bit 1, which mask 577 turns into a gold image reload.
     */
    private boolean onGoldChange(Medal goldMedal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 sets bit 2, which mask 770 turns into a bronze image reload.
     */
    private boolean onBronzeChange(Medal bronzeMedal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 sets bit 4, which refreshes the member label and the squad image through mask
     * 516.
     */
    private boolean onSquadChange(Squad Squad, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 sets bit 8, which mask 648 turns into a silver image reload.
     */
    private boolean onSilverChange(Medal silverMedal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onUserChange(User user, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change made during binding sets fresh bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int StringSquadMemberCount = 0;
        Squad Squad = this.mSquad;
        boolean Dark = this.mDark;
        String CurrentSquadImageId = null;
        int StringSquadMinimumSquadMembers = 0;
        MedalAmount goldAmount = this.mGoldAmount;
        MedalAmount silverAmount = this.mSilverAmount;
        MedalAmount bronzeAmount = this.mBronzeAmount;
        String membersCountLabel;

        // Mask 516 means the squad has changed or everything is invalid.
        if ((dirtyFlags & 516L) != 0L) {
            // A null squad leaves the count and slots at 0 and the image id null, so the label
            // reads "0/0 Squaddies".
            if (Squad != null) {
                StringSquadMemberCount = Squad.members_count;
                CurrentSquadImageId = Squad.getImageId();
                StringSquadMinimumSquadMembers = Squad.members_slots;
            }
            // Example: members_count 3 and members_slots 5 build "3/", then "3/5", and finally
            // "3/5 Squaddies".
            String membersCountPrefix = StringSquadMemberCount + "/";
            String membersRatio = membersCountPrefix + StringSquadMinimumSquadMembers;
            membersCountLabel = membersRatio + " Squaddies";
        } else {
            // These nulls are never applied, because the text and the squad image are set only
            // under the same mask 516.
            membersCountLabel = null;
            CurrentSquadImageId = null;
        }

        int headerBackgroundColor;
        int titleTextColor;
        int nameTextColor;
        int labelTextColor;

        // Theme colors depend on the dark flag
        if ((dirtyFlags & 544L) != 0L) {

            if ((dirtyFlags & 544L) != 0L) {
                if (Dark) {
                    dirtyFlags |= 2048L | 8192L | 32768L | 131072L;
                } else {
                    dirtyFlags |= 1024L | 4096L | 16384L | 65536L;
                }
            }

            // Each color is chosen between a dark and a light resource and resolved through the
            // context of the view it will be applied to. With Dark true, the title and label get
            // light_background and the name gets light_background_text.
            headerBackgroundColor = Dark ? getColorFromResource(this.rootLayout, R.color.dark_top_bar_transparent_40)
                    : getColorFromResource(this.rootLayout, R.color.light_top_bar_transparent_40);
            titleTextColor = Dark ? getColorFromResource(this.titleText, R.color.light_background)
                    : getColorFromResource(this.titleText, R.color.dark_background);
            nameTextColor = Dark ? getColorFromResource(this.nameText, R.color.light_background_text)
                    : getColorFromResource(this.nameText, R.color.dark_background_text);
            labelTextColor = Dark ? getColorFromResource(this.labelText, R.color.light_background)
                    : getColorFromResource(this.labelText, R.color.dark_background);
        } else {
            // The zeros are placeholders, because the colors are applied only under mask 544.
            labelTextColor = 0;
            nameTextColor = 0;
            titleTextColor = 0;
            headerBackgroundColor = 0;
        }

        String goldImageId = null;
        // Mask 577 means the gold amount changed, the gold medal changed, or everything is
        // invalid.
        if ((dirtyFlags & 577L) != 0L) {
            Medal goldMedal = null;
            if (goldAmount != null) {
                goldMedal = goldAmount.getMedal();
            }
            // Registers the medal reached through the current amount in slot 0. Once an amount is
            // replaced, the old medal's changes no longer set bit 1.
            updateRegistration(0, goldMedal);
            if (goldMedal != null) {
                goldImageId = goldMedal.getImageId();
            }
        }

        String silverImageId = null;
        if ((dirtyFlags & 648L) != 0L) {
            Medal silverMedal = null;
            if (silverAmount != null) {
                silverMedal = silverAmount.getMedal();
            }
            // Silver uses slot 3 and bit 8, matching onSilverChange.
            updateRegistration(3, silverMedal);
            if (silverMedal != null) {
                silverImageId = silverMedal.getImageId();
            }
        }

        String bronzeImageId = null;
        if ((dirtyFlags & 770L) != 0L) {
            Medal bronzeMedal = null;
            if (bronzeAmount != null) {
                bronzeMedal = bronzeAmount.getMedal();
            }
            // Bronze uses slot 1 and bit 2, matching onBronzeChange.
            updateRegistration(1, bronzeMedal);
            if (bronzeMedal != null) {
                bronzeImageId = bronzeMedal.getImageId();
            }
        }


        if ((dirtyFlags & 544L) != 0L) {
            // The header color is applied to rootLayout as a color drawable, and the three text
            // colors use the same mask 544.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(headerBackgroundColor));
            this.nameText.setTextColor(nameTextColor);
            this.labelText.setTextColor(labelTextColor);
            this.titleText.setTextColor(titleTextColor);
        }


        if ((dirtyFlags & 577L) != 0L) {
            // A null amount or medal passes a null image id to the loader, at size 150 like the
            // other medal images.
            RoundImageLoader.loadRoundImage(this.goldImage, goldImageId, (String) null, 150, false, 0, (Uri) null);
        }

        if ((dirtyFlags & 770L) != 0L) {
            RoundImageLoader.loadRoundImage(this.bronzeImage, bronzeImageId, (String) null, 150, false, 0, (Uri) null);
        }

        if ((dirtyFlags & 648L) != 0L) {
            RoundImageLoader.loadRoundImage(this.silverImage, silverImageId, (String) null, 150, false, 0, (Uri) null);
        }

        if ((dirtyFlags & 516L) != 0L) {

            TextViewBindingAdapter.setText(this.membersCountText, membersCountLabel);
            // The squad image is loaded at size 0, while the medal images use 150.
            RoundImageLoader.loadRoundImage(this.squadImage, CurrentSquadImageId, (String) null, 0, false, 0, (Uri) null);
        }
    }

    public static TeamFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TeamFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (TeamFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_team, root, attachToRoot, bindingComponent);
    }

    public static TeamFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. Any other view throws, and the message
        // includes the tag that was found.
        if (!"layout/fragment_team_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new TeamFragmentBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Maps the ids of views held only as fields to the fixed slots 10 through 32.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 10);
        sViewsWithIds.put(R.id.toolbar_layout, 11);
        sViewsWithIds.put(R.id.me_photo_container, 12);
        sViewsWithIds.put(R.id.blazons_container, 13);
        sViewsWithIds.put(R.id.gold_blazon_container, 14);
        sViewsWithIds.put(R.id.gold_blazon, 15);
        sViewsWithIds.put(R.id.silver_blazon_container, 16);
        sViewsWithIds.put(R.id.silver_blazon, 17);
        sViewsWithIds.put(R.id.bronze_blazon_container, 18);
        sViewsWithIds.put(R.id.bronze_blazon, 19);
        sViewsWithIds.put(R.id.no_medals_container, 20);
        sViewsWithIds.put(R.id.no_medals_img, 21);
        sViewsWithIds.put(R.id.no_medals_txt, 22);
        sViewsWithIds.put(R.id.access_medal_arrow, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.top_bar, 25);
        sViewsWithIds.put(R.id.btn_back, 26);
        sViewsWithIds.put(R.id.header, 27);
        sViewsWithIds.put(R.id.btn_join, 28);
        sViewsWithIds.put(R.id.divider, 29);
        sViewsWithIds.put(R.id.swipe_container, 30);
        sViewsWithIds.put(R.id.recyclerview, 31);
        sViewsWithIds.put(R.id.progress_bar, 32);
    }
}
