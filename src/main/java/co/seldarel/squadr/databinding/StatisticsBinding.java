/*
 * Binds a statistics screen whose title text and points icon follow a season or overall choice and
 * whose two segment buttons follow a dark or light theme. Each setter stores its boolean, sets its
 * dirty bit, notifies property listeners and requests a rebind. executeBindings() then snapshots
 * and clears the bits and computes and applies only the part each bit covers. Both booleans start
 * false, so unless a setter runs first, the first pass shows the points-details title, hides the
 * icon and uses the light drawables.
 */
package co.seldarel.squadr.databinding;

import co.seldarel.SquadR.stef.R;

/**
 * Binds two booleans. Bit 0x1 is seasonSelected, 0x2 is darkTheme, and 0x4 is the full rebind from
 * invalidateAll(). Mask 0x5 therefore covers a season change or a full rebind, and 0x6 covers a theme change
 * or a full rebind.
 */
public class StatisticsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ImageView backButton;
    public final co.seldarel.squadr.customs.view.RadioButtonColor segmentButtonLeft;
    public final co.seldarel.squadr.customs.view.RadioButtonColor segmentButtonRight;
    public final android.widget.RadioGroup segmentedMenu;
    public final android.widget.FrameLayout statsContainer;
    public final android.widget.RelativeLayout topBar;
    public final co.seldarel.squadr.customs.view.TextColor titleText;
    private final android.widget.LinearLayout rootLayout;
    private boolean darkTheme;
    private boolean seasonSelected;
    /**
     * Starts with every bit set. The constructor's invalidateAll() narrows it to 0x4, which both
     * masks 0x5 and 0x6 include.
     */
    private long mDirtyFlags = -1;
    public final co.seldarel.squadr.customs.view.ImageViewColor pointsIcon;

    static {
        sIncludes = null;
        // These ids fill slots 5 to 8. Slots 1 to 4 hold the bound views found by tag and slot 0
        // is the root, nine slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.segmented_menu, 7);
        sViewsWithIds.put(R.id.stats_container, 8);
    }

    public StatisticsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // No observed fields, which matches onFieldChange() always returning false.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes,
                sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[6];

        this.titleText = (co.seldarel.squadr.customs.view.TextColor) bindings[1];
        // The title, both segment buttons and the points icon carry bound expressions, so their
        // lookup tags are cleared once they have been mapped.
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.segmentedMenu = (android.widget.RadioGroup) bindings[7];
        this.statsContainer = (android.widget.FrameLayout) bindings[8];
        this.segmentButtonLeft = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3];
        this.segmentButtonLeft.setTag(null);
        this.segmentButtonRight = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[4];
        this.segmentButtonRight.setTag(null);
        this.pointsIcon = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[2];
        this.pointsIcon.setTag(null);
        this.topBar = (android.widget.RelativeLayout) bindings[5];
        setRootTag(root);
        // Runs after every field is assigned, so the first pass can write the title, the icon and
        // both buttons.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // Whether a rebind is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setSeasonSelected(boolean seasonSelected) {
        // The field is written before the dirty bit is set. Because executeBindings() reads the field only after
        // clearing the flags, a racing call is applied either in this pass or in the next one.
        this.seasonSelected = seasonSelected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property id 32 changed. requestRebind() then
        // schedules executeBindings().
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public boolean isSeasonSelected() {
        return seasonSelected;
    }
    /**
     * Same order as setSeasonSelected(): store the value, set bit 0x2, notify with id 7, then
     * request a rebind.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Updates the title and points icon for the selected period and the segment backgrounds for the theme.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String stringViewPointsSeason = null;
        int viewPointsSeason = 0;
        android.graphics.drawable.Drawable androidSrcDrawableSrRadiobuttonDarkSegmentButtonLeft = null;
        android.graphics.drawable.Drawable androidSrcDrawableSrRadiobuttonDarkSegmentButtonRight = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so the computations and the writes below see one consistent value per
        // boolean.
        boolean seasonSelected = this.seasonSelected;
        boolean darkTheme = this.darkTheme;

        if ((dirtyFlags & 0x5L) != 0) {

                if (((dirtyFlags & 0x5L) != 0)) {
                    if (seasonSelected) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }


            // The strings come from the title view's resources: the season string when
            // seasonSelected is true, otherwise the points-details string.
            stringViewPointsSeason = seasonSelected ? titleText.getResources().getString(R.string.home_mypoints_season)
                    : titleText.getResources().getString(R.string.statistics_details_points);
            // INVISIBLE rather than GONE keeps the icon's space in the layout while it is hidden.
            viewPointsSeason = seasonSelected ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (((dirtyFlags & 0x6L) != 0)) {
                    if (darkTheme) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                }
            
                        // Example: setDarkTheme(true) alone leaves flags 0x2. 0x5 & 0x2 = 0, so
                        // the title and icon are left alone, while 0x6 & 0x2 = 0x2 loads the dark
                        // drawable for both buttons, each through its own view.
                        androidSrcDrawableSrRadiobuttonDarkSegmentButtonLeft = darkTheme ? 
                        getDrawableFromResource(this.segmentButtonLeft,
                        R.drawable.sr_radiobutton_dark)
                        : getDrawableFromResource(this.segmentButtonLeft,
                        R.drawable.sr_radiobutton_light);
                        androidSrcDrawableSrRadiobuttonDarkSegmentButtonRight = darkTheme ? 
                        getDrawableFromResource(this.segmentButtonRight,
                        R.drawable.sr_radiobutton_dark)
                        : getDrawableFromResource(this.segmentButtonRight,
                        R.drawable.sr_radiobutton_light);
        }
        // The writes are grouped by the same masks as the computations, so a theme change never
        // resets the title and a season change never touches the button backgrounds.
        if ((dirtyFlags & 0x5L) != 0) {

            this.pointsIcon.setVisibility(viewPointsSeason);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringViewPointsSeason);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.segmentButtonLeft, androidSrcDrawableSrRadiobuttonDarkSegmentButtonLeft);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.segmentButtonRight, androidSrcDrawableSrRadiobuttonDarkSegmentButtonRight);
        }
    }
    public static StatisticsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StatisticsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the statistics layout through DataBindingUtil and casts the result to this
        // binding type.
        return (StatisticsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_statistics, root, attachToRoot, bindingComponent);
    }
    public static StatisticsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag string. Any other tag, or none, throws
        // with the tag that was found.
        if (!"layout/fragment_statistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsBinding(bindingComponent, view);
    }
}
