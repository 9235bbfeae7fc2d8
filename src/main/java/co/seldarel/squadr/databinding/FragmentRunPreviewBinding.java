/*
 * Binds the run preview layout by mapping the inflated view tree into 28 slots, exposing each view
 * as a field and scheduling a first binding pass. The only bound values depend on a dark flag set
 * through setDark: executeBindings picks a color resource from it and applies it as the text color
 * of textViewActivity and, on API 21 and above, as the tint of imageViewIcon. Setters, the
 * field-change callback and executeBindings share mDirtyFlags, a bit set written under the
 * object's monitor and cleared at the start of each pass. Instances come from the inflate methods,
 * or from bind after it checks the root view's tag.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class FragmentRunPreviewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 0 to 2 are absent
     * because those views are found by tag, and every number here must match the cast on that
     * index in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.btn_synchro, 6);
        sViewsWithIds.put(R.id.custom_elevation, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.statsHeader, 9);
        sViewsWithIds.put(R.id.relative_km, 10);
        // This id comes from the support library's R class rather than the app's, so slot 11 is
        // filled only if the layout uses that id.
        sViewsWithIds.put(android.support.v4.R.id.chronometer, 11);
        sViewsWithIds.put(R.id.textView_time_txt, 12);
        sViewsWithIds.put(R.id.textView_kmh_txt, 13);
        sViewsWithIds.put(R.id.textView_kmh, 14);
        sViewsWithIds.put(R.id.relativeLayout, 15);
        sViewsWithIds.put(R.id.textView_km, 16);
        sViewsWithIds.put(R.id.textView_km_txt, 17);
        sViewsWithIds.put(R.id.layoutStart, 18);
        sViewsWithIds.put(R.id.start, 19);
        sViewsWithIds.put(R.id.image_activity_run, 20);
        sViewsWithIds.put(R.id.image_activity_bike, 21);
        sViewsWithIds.put(R.id.layoutGpsStatus, 22);
        sViewsWithIds.put(R.id.layout_gps, 23);
        sViewsWithIds.put(R.id.gps_status_img_below, 24);
        sViewsWithIds.put(R.id.gps_status_img, 25);
        sViewsWithIds.put(R.id.gps_status_txt, 26);
        sViewsWithIds.put(R.id.progress, 27);
    }
    // views
    public final android.widget.ImageView btnBack;
    public final co.seldarel.squadr.customs.view.ImageViewColor btnSynchro;
    public final android.widget.Chronometer chronometer;
    public final android.widget.FrameLayout customElevation;
    public final android.widget.ImageView gpsStatusImg;
    public final android.widget.ImageView gpsStatusImgBelow;
    public final android.widget.TextView gpsStatusTxt;
    public final co.seldarel.squadr.customs.view.TextColor header;
    public final android.widget.ImageView imageActivityBike;
    public final android.widget.ImageView imageActivityRun;
    public final android.widget.RelativeLayout layoutGps;
    public final android.widget.RelativeLayout layoutGpsStatus;
    public final android.widget.LinearLayout layoutStart;
    public final android.widget.TextView textViewActivity;
    public final com.google.android.gms.maps.MapView mapView;
    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.ImageView imageViewIcon;
    public final android.widget.RelativeLayout progress;
    public final android.widget.RelativeLayout relativeKm;
    public final android.widget.RelativeLayout relativeLayout;
    public final co.seldarel.squadr.tools.PushScale start;
    public final android.widget.RelativeLayout statsHeader;
    public final co.seldarel.squadr.customs.view.TextColor textViewKm;
    public final android.widget.TextView textViewKmTxt;
    public final android.widget.TextView textViewKmh;
    public final android.widget.TextView textViewKmhTxt;
    public final android.widget.TextView textViewTimeTxt;
    public final android.widget.RelativeLayout topBar;
    // variables
    private co.seldarel.squadr.models.runner.User user;
    /**
     * Read once at the start of each executeBindings pass and false by default, which selects
     * white for both bound colors.
     */
    private boolean dark;
    // bit set of bindings that still need to be rebound
    private long mDirtyFlags = -1L;

    public FragmentRunPreviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable local field, which onFieldChange handles as local field 0.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns 28 entries: id views at the indices from
        // sViewsWithIds and tagged views at 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.btnBack = (android.widget.ImageView) bindings[4];
        this.btnSynchro = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[6];
        this.chronometer = (android.widget.Chronometer) bindings[11];
        this.customElevation = (android.widget.FrameLayout) bindings[7];
        this.gpsStatusImg = (android.widget.ImageView) bindings[25];
        this.gpsStatusImgBelow = (android.widget.ImageView) bindings[24];
        this.gpsStatusTxt = (android.widget.TextView) bindings[26];
        this.header = (co.seldarel.squadr.customs.view.TextColor) bindings[5];
        this.imageActivityBike = (android.widget.ImageView) bindings[21];
        this.imageActivityRun = (android.widget.ImageView) bindings[20];
        this.layoutGps = (android.widget.RelativeLayout) bindings[23];
        this.layoutGpsStatus = (android.widget.RelativeLayout) bindings[22];
        this.layoutStart = (android.widget.LinearLayout) bindings[18];
        this.textViewActivity = (android.widget.TextView) bindings[1];
        // The root, textViewActivity and imageViewIcon were located through their binding tags,
        // and each tag is cleared once the view is found.
        this.textViewActivity.setTag(null);
        this.mapView = (com.google.android.gms.maps.MapView) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageViewIcon = (android.widget.ImageView) bindings[2];
        this.imageViewIcon.setTag(null);
        this.progress = (android.widget.RelativeLayout) bindings[27];
        this.relativeKm = (android.widget.RelativeLayout) bindings[10];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[15];
        this.start = (co.seldarel.squadr.tools.PushScale) bindings[19];
        this.statsHeader = (android.widget.RelativeLayout) bindings[9];
        this.textViewKm = (co.seldarel.squadr.customs.view.TextColor) bindings[16];
        this.textViewKmTxt = (android.widget.TextView) bindings[17];
        this.textViewKmh = (android.widget.TextView) bindings[14];
        this.textViewKmhTxt = (android.widget.TextView) bindings[13];
        this.textViewTimeTxt = (android.widget.TextView) bindings[12];
        this.topBar = (android.widget.RelativeLayout) bindings[3];
        // Attaches this binding to the root view as its tag.
        setRootTag(root);
        // Schedules a full pass so the dark-dependent colors are applied even if setDark is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so the initial -1 (all bits set) and any pending
                // bits become 0x4. Bit 0x1 is a user field change, 0x2 a dark change and 0x4 a
                // full rebind, and executeBindings treats 0x4 like a dark change because it tests
                // mask 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any bit is set, including bit 0x1 alone, although executeBindings writes
        // no view for that bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is written before bit 0x2 is marked, so the pass scheduled by requestRebind reads
     * the new value. Listeners are notified with property id 7.
     */
    public void setDark(boolean dark) {
        this.dark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public boolean getDark() {
        return dark;
    }
    public void setUser(co.seldarel.squadr.models.runner.User user) {
        this.user = user;
    }

    public co.seldarel.squadr.models.runner.User getUser() {
        return user;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused with false and nothing is stored, so dark can only change through
        // setDark.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is recognised and routed to onChangeUser; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeUser((co.seldarel.squadr.models.runner.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User User, int fieldId) {
        // Only field id 0 marks bit 0x1 and reports a change; other field ids return false and
        // leave the flags alone.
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
        // Copies and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits and trigger another pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dark = this.dark;
        int darkStartButtonIconFromInt = 0;
        int darkStartButtonIconBlackInt = 0;

        // Mask 0x6 covers a dark change (0x2) and a full rebind (0x4), so a change with only bit
        // 0x1 skips every step below. The branch bits 0x8 to 0x40 are added to the local copy
        // only.
        if ((dirtyFlags & 0x6L) != 0) {
            // record which branch of the dark flag is bound
            if (dark) {
                dirtyFlags |= 0x10L | 0x40L;
            } else {
                dirtyFlags |= 0x8L | 0x20L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (dark) {
                    // Example: after setDark(true) the flags hold 0x2, and 0x2 & 0x6 is nonzero,
                    // so both colors resolve to dark_background. With dark false, both resolve to
                    // white.
                    darkStartButtonIconFromInt = getColorFromResource(this.textViewActivity, R.color.dark_background);
                } else {
                    darkStartButtonIconFromInt = getColorFromResource(this.textViewActivity, android.R.color.white);
                }
                if (dark) {
                    darkStartButtonIconBlackInt = getColorFromResource(this.imageViewIcon, R.color.dark_background);
                } else {
                    darkStartButtonIconBlackInt = getColorFromResource(this.imageViewIcon, android.R.color.white);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.textViewActivity.setTextColor(darkStartButtonIconFromInt);
            // setImageTintList exists only from API 21, so on older devices the icon tint is left
            // unchanged while the text color is still set.
            if(getBuildSdkInt() >= 21) {
                this.imageViewIcon.setImageTintList(android.databinding.adapters.Converters.convertColorToColorStateList(darkStartButtonIconBlackInt));
            }
        }
    }
    /**
     * Inflates using DataBindingUtil's default DataBindingComponent.
     */
    public static FragmentRunPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRunPreviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates fragment_run_preview, and DataBindingUtil builds this binding for the resulting
        // root.
        return (FragmentRunPreviewBinding)android.databinding.DataBindingUtil.<FragmentRunPreviewBinding>inflate(inflater, R.layout.fragment_run_preview, root, attachToRoot, bindingComponent);
    }
    public static FragmentRunPreviewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for fragment_run_preview. Any other tag, including
        // null, throws before the constructor runs, and the message includes that tag.
        if (!"layout/fragment_run_preview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRunPreviewBinding(bindingComponent, view);
    }
}
