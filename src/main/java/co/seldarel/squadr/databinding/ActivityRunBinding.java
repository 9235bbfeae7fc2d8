/*
 * Holds typed references to the run screen's views and recolours the run, pause and resume icons
 * and labels from one darkTheme flag. The constructor maps the inflated view tree once through the
 * static id table, stores each view and then calls invalidateAll, so a first bind is always
 * scheduled. setDarkTheme and invalidateAll set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits and applies the colours
 * whenever bit 0x1 or 0x2 is set. bind checks the root's layout tag before it builds an instance.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.util.SparseIntArray;
import android.view.View;

import co.seldarel.SquadR.stef.R;

public class ActivityRunBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to their slots in the array that mapBindings returns. Slots 0 to 6 are
     * not in this table; the constructor reads them from the array like the others and then resets
     * the tag on each of them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.custom_elevation, 9);
        sViewsWithIds.put(R.id.statsHeader, 10);
        sViewsWithIds.put(R.id.relative_km, 11);
        sViewsWithIds.put(android.support.v4.R.id.chronometer, 12);
        sViewsWithIds.put(R.id.textView_time_txt, 13);
        sViewsWithIds.put(R.id.textView_kmh_txt, 14);
        sViewsWithIds.put(R.id.textView_kmh, 15);
        sViewsWithIds.put(R.id.relativeLayout, 16);
        sViewsWithIds.put(R.id.textView_km, 17);
        sViewsWithIds.put(R.id.textView_km_txt, 18);
        sViewsWithIds.put(R.id.layoutRunning, 19);
        sViewsWithIds.put(R.id.layoutplaypause, 20);
        sViewsWithIds.put(R.id.lresume, 21);
        sViewsWithIds.put(R.id.resume, 22);
        sViewsWithIds.put(R.id.lpause, 23);
        sViewsWithIds.put(R.id.pause, 24);
        sViewsWithIds.put(R.id.stop, 25);
        sViewsWithIds.put(R.id.layoutGpsStatus, 26);
        sViewsWithIds.put(R.id.layout_gps, 27);
        sViewsWithIds.put(R.id.gps_status_img_below, 28);
        sViewsWithIds.put(R.id.gps_status_img, 29);
        sViewsWithIds.put(R.id.gps_status_txt, 30);
        sViewsWithIds.put(R.id.progress, 31);
    }
    // views
    public final android.widget.Chronometer chronometer;
    public final android.widget.FrameLayout customElevation;
    public final android.widget.ImageView gpsStatusImage;
    public final android.widget.ImageView gpsStatusImageBelow;
    public final android.widget.TextView gpsStatusText;
    public final co.seldarel.squadr.customs.view.TextColor header;
    public final android.widget.RelativeLayout layoutGps;
    public final android.widget.RelativeLayout layoutGpsStatus;
    public final android.widget.ImageView runIcon;
    public final android.widget.TextView runLabel;
    public final android.widget.RelativeLayout layoutRunning;
    public final android.widget.RelativeLayout layoutPlayPause;
    public final android.widget.RelativeLayout layoutPause;
    public final android.widget.ImageView pauseIcon;
    public final android.widget.TextView pauseLabel;
    public final android.widget.RelativeLayout layoutResume;
    public final android.widget.ImageView resumeIcon;
    public final android.widget.TextView resumeLabel;
    public final co.seldarel.squadr.tools.PushScale pauseButton;
    public final android.widget.RelativeLayout progressLayout;
    public final android.widget.RelativeLayout relativeKm;
    public final android.widget.RelativeLayout relativeLayout;
    public final co.seldarel.squadr.tools.PushScale resumeButton;
    public final android.widget.RelativeLayout statsHeader;
    public final co.seldarel.squadr.tools.PushScale stopButton;
    public final co.seldarel.squadr.customs.view.TextColor textViewKm;
    public final android.widget.TextView textViewKmTxt;
    public final android.widget.TextView textViewKmh;
    public final android.widget.TextView textViewKmhTxt;
    public final android.widget.TextView textViewTimeTxt;
    public final android.widget.RelativeLayout topBar;
    // variables
    private boolean mDarkTheme;
    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before the
     * constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * The layout's root view, held in slot 0.
     */
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The 32 passed to mapBindings is the array size, one slot for each index from 0 to 31 read
     * below. If that size disagreed with the indices, the casts would read the wrong slots or
     * slots past the end of the array. The zero passed to super means no observable fields are
     * watched, so onFieldChange never has work to do.
     */
    public ActivityRunBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.chronometer = (android.widget.Chronometer) bindings[12];
        this.customElevation = (android.widget.FrameLayout) bindings[9];
        this.gpsStatusImage = (android.widget.ImageView) bindings[29];
        this.gpsStatusImageBelow = (android.widget.ImageView) bindings[28];
        this.gpsStatusText = (android.widget.TextView) bindings[30];
        this.header = (co.seldarel.squadr.customs.view.TextColor) bindings[8];
        this.layoutGps = (android.widget.RelativeLayout) bindings[27];
        this.layoutGpsStatus = (android.widget.RelativeLayout) bindings[26];
        this.runIcon = (android.widget.ImageView) bindings[6];
        // Views in slots 0 to 6 get their tag reset right after mapping.
        this.runIcon.setTag(null);
        this.runLabel = (android.widget.TextView) bindings[5];
        this.runLabel.setTag(null);
        this.layoutRunning = (android.widget.RelativeLayout) bindings[19];
        this.layoutPlayPause = (android.widget.RelativeLayout) bindings[20];
        this.layoutPause = (android.widget.RelativeLayout) bindings[23];
        this.pauseIcon = (android.widget.ImageView) bindings[4];
        this.pauseIcon.setTag(null);
        this.pauseLabel = (android.widget.TextView) bindings[3];
        this.pauseLabel.setTag(null);
        this.layoutResume = (android.widget.RelativeLayout) bindings[21];
        this.resumeIcon = (android.widget.ImageView) bindings[2];
        this.resumeIcon.setTag(null);
        this.resumeLabel = (android.widget.TextView) bindings[1];
        this.resumeLabel.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pauseButton = (co.seldarel.squadr.tools.PushScale) bindings[24];
        this.progressLayout = (android.widget.RelativeLayout) bindings[31];
        this.relativeKm = (android.widget.RelativeLayout) bindings[11];
        this.relativeLayout = (android.widget.RelativeLayout) bindings[16];
        this.resumeButton = (co.seldarel.squadr.tools.PushScale) bindings[22];
        this.statsHeader = (android.widget.RelativeLayout) bindings[10];
        this.stopButton = (co.seldarel.squadr.tools.PushScale) bindings[25];
        this.textViewKm = (co.seldarel.squadr.customs.view.TextColor) bindings[17];
        this.textViewKmTxt = (android.widget.TextView) bindings[18];
        this.textViewKmh = (android.widget.TextView) bindings[15];
        this.textViewKmhTxt = (android.widget.TextView) bindings[14];
        this.textViewTimeTxt = (android.widget.TextView) bindings[13];
        this.topBar = (android.widget.RelativeLayout) bindings[7];
        // Links the root view back to this binding.
        setRootTag(root);
        // Must come last, once every field is assigned, because it schedules the first
        // executeBindings, which reads these views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Stores the value, sets bit 0x1, notifies listeners under property id 7 and requests a
     * rebind. Calling it again with the same value still recolours every control.
     */
    public void setDarkTheme(boolean darkTheme) {
        this.mDarkTheme = darkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
        int resumeIconAndroidColorDarkBackground = 0;
        int runLabelAndroidColorDarkBackground = 0;
        int pauseIconAndroidColorDarkBackground = 0;
        int pauseLabelAndroidColorDarkBackground = 0;
        boolean darkTheme = mDarkTheme;
        int runIconAndroidColorDarkBackground = 0;
        int resumeLabelAndroidColorDarkBackground = 0;

        // Example: after setDarkTheme(true) the flags are 0x1, and 0x1 & 0x3 is nonzero. All six
        // colours then resolve to R.color.dark_background. With false they resolve to white.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (darkTheme) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
            // dark theme tints the controls with the dark background colour, otherwise white
            resumeIconAndroidColorDarkBackground = darkTheme ? getColorFromResource(resumeIcon, R.color.dark_background) : getColorFromResource(resumeIcon, android.R.color.white);
            runLabelAndroidColorDarkBackground = darkTheme ? getColorFromResource(runLabel, R.color.dark_background) : getColorFromResource(runLabel, android.R.color.white);
            pauseIconAndroidColorDarkBackground = darkTheme ? getColorFromResource(pauseIcon, R.color.dark_background) : getColorFromResource(pauseIcon, android.R.color.white);
            pauseLabelAndroidColorDarkBackground = darkTheme ? getColorFromResource(pauseLabel, R.color.dark_background) : getColorFromResource(pauseLabel, android.R.color.white);
            runIconAndroidColorDarkBackground = darkTheme ? getColorFromResource(runIcon, R.color.dark_background) : getColorFromResource(runIcon, android.R.color.white);
            resumeLabelAndroidColorDarkBackground = darkTheme ? getColorFromResource(resumeLabel, R.color.dark_background) : getColorFromResource(resumeLabel, android.R.color.white);
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // setImageTintList exists only from API 21. Below that the icons keep their layout
                // tint, while the labels after this block are still recoloured.
                if (getBuildSdkInt() >= 21) {
                    runIcon.setImageTintList(Converters.convertColorToColorStateList(runIconAndroidColorDarkBackground));
                    pauseIcon.setImageTintList(Converters.convertColorToColorStateList(pauseIconAndroidColorDarkBackground));
                    resumeIcon.setImageTintList(Converters.convertColorToColorStateList(resumeIconAndroidColorDarkBackground));
                }
            this.runLabel.setTextColor(runLabelAndroidColorDarkBackground);
            this.pauseLabel.setTextColor(pauseLabelAndroidColorDarkBackground);
            this.resumeLabel.setTextColor(resumeLabelAndroidColorDarkBackground);
        }
    }
    /**
     * Rejects a view whose tag does not match this layout, and puts the actual tag into the
     * exception message. A matching view is wrapped in a new binding, which schedules its own
     * first bind.
     */
    public static ActivityRunBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_run_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRunBinding(bindingComponent, view);
    }
}
