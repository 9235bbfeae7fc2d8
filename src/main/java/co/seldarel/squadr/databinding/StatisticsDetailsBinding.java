/*
 * Binds a statistics-details screen that has a top bar, back and help buttons, three segmented
 * tabs, a fragment container and a progress bar, and restyles the three tabs for the theme.
 * setDarkTheme() stores the flag, sets bit 0x1, notifies property id 7 and requests a rebind. When
 * mask 0x3 is hit, executeBindings() snapshots and clears the flags, loads a dark or light
 * drawable for each tab and sets it as that tab's background. Only the theme is bound, and the
 * other views are exposed as fields without being written here.
 */
package co.seldarel.squadr.databinding;

import co.seldarel.SquadR.stef.R;

/**
 * Binds one boolean, darkTheme. Bit 0x1 marks a theme change and 0x2 the full rebind from invalidateAll().
 * Mask 0x3 covers both cases.
 */
public class StatisticsDetailsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.ImageView backButton;
    public final android.widget.ImageView helpButton;
    public final android.widget.FrameLayout fragmentContainer;
    public final co.seldarel.squadr.customs.view.TextColor headerText;
    public final android.widget.LinearLayout menuTabs;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RadioGroup segmentedControl;
    public final co.seldarel.squadr.customs.view.RadioButtonColor tabButtonFirst;
    public final co.seldarel.squadr.customs.view.RadioButtonColor tabButtonSecond;
    public final co.seldarel.squadr.customs.view.RadioButtonColor tabButtonThird;
    public final android.widget.RelativeLayout topBar;

    private final android.widget.RelativeLayout rootLayout;
    private boolean darkTheme;
    /**
     * Starts with every bit set, so the first pass includes the theme. The constructor's invalidateAll() call
     * narrows it to 0x2, which mask 0x3 also covers.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // These ids fill slots 4 to 11. The three tabs in slots 1 to 3 are found by tag and slot 0
        // is the root, twelve slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.btn_help, 7);
        sViewsWithIds.put(R.id.menu_tabs, 8);
        sViewsWithIds.put(R.id.segmented_control, 9);
        sViewsWithIds.put(R.id.fragment_container, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }

    public StatisticsDetailsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed fields, which matches onFieldChange() always returning false.
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds);
        this.backButton = (android.widget.ImageView) bindings[5];
        this.helpButton = (android.widget.ImageView) bindings[7];
        this.fragmentContainer = (android.widget.FrameLayout) bindings[10];
        this.headerText = (co.seldarel.squadr.customs.view.TextColor) bindings[6];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.menuTabs = (android.widget.LinearLayout) bindings[8];
        this.progressBar = (android.widget.ProgressBar) bindings[11];
        this.segmentedControl = (android.widget.RadioGroup) bindings[9];
        this.tabButtonFirst = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[1];
        // Only the three tabs carry bound expressions, so only they and the root have their lookup
        // tags cleared.
        this.tabButtonFirst.setTag(null);
        this.tabButtonSecond = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[2];
        this.tabButtonSecond.setTag(null);
        this.tabButtonThird = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[3];
        this.tabButtonThird.setTag(null);
        this.topBar = (android.widget.RelativeLayout) bindings[4];
        setRootTag(root);
        // Scheduled after all fields are set, because the first pass writes the tab backgrounds.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // No setter sets 0x2, so this bit marks only a full rebind. Either it or the theme bit
            // 0x1 hits mask 0x3.
            mDirtyFlags = 0x2L;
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

    public void setDarkTheme(boolean darkTheme) {
        // The field is written before its dirty bit is set. executeBindings() reads the field only after
        // clearing the flags, so a change racing a pass is applied in that pass or in the next.
        this.darkTheme = darkTheme;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 7 matches the id that StatisticsBinding uses for its own darkTheme setter.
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

    // Updates the tab backgrounds for the current theme.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        android.graphics.drawable.Drawable androidSrcDrawableSrRadiobuttonDarkTabButtonThree = null;
        android.graphics.drawable.Drawable androidSrcDrawableSrRadiobuttonDarkTabButtonOne = null;
        android.graphics.drawable.Drawable androidSrcDrawableSrRadiobuttonDarkTabButtonTwo = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so all three tabs get the same theme in this pass.
        boolean darkTheme = this.darkTheme;

        if ((dirtyFlags & 0x3L) != 0) {

                if (((dirtyFlags & 0x3L) != 0)) {
                    if (darkTheme) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
            
                        // Example: after invalidateAll() the flags are 0x2 and darkTheme is false,
                        // so 0x3 & 0x2 = 0x2 and every tab gets sr_radiobutton_light, loaded
                        // through that tab's own view.
                        androidSrcDrawableSrRadiobuttonDarkTabButtonThree = darkTheme ? 
                        getDrawableFromResource(this.tabButtonThird,
                        R.drawable.sr_radiobutton_dark)
                        : getDrawableFromResource(this.tabButtonThird,
                        R.drawable.sr_radiobutton_light);
                        androidSrcDrawableSrRadiobuttonDarkTabButtonOne = darkTheme ? 
                        getDrawableFromResource(this.tabButtonFirst,
                        R.drawable.sr_radiobutton_dark)
                        : getDrawableFromResource(this.tabButtonFirst,
                        R.drawable.sr_radiobutton_light);
                        androidSrcDrawableSrRadiobuttonDarkTabButtonTwo = darkTheme ? 
                        getDrawableFromResource(this.tabButtonSecond,
                        R.drawable.sr_radiobutton_dark)
                        : getDrawableFromResource(this.tabButtonSecond,
                        R.drawable.sr_radiobutton_light);
        }
        // Uses the same 0x3 mask as the computation, so the tabs are written only in passes that
        // computed their drawables. In any other pass the backgrounds stay as they were.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tabButtonFirst, androidSrcDrawableSrRadiobuttonDarkTabButtonOne);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tabButtonSecond, androidSrcDrawableSrRadiobuttonDarkTabButtonTwo);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tabButtonThird, androidSrcDrawableSrRadiobuttonDarkTabButtonThree);
        }
    }
    public static StatisticsDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static StatisticsDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the statistics-details layout through DataBindingUtil and casts the result to
        // this binding type.
        return (StatisticsDetailsBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details, root, attachToRoot, bindingComponent);
    }
    public static StatisticsDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag string. Any other tag, or none, throws
        // with the tag that was found.
        if (!"layout/fragment_statistics_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsDetailsBinding(bindingComponent, view);
    }
}
