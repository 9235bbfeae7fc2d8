/*
 * Binds a run's statistics screen: it looks up the views of an inflated layout, holds three inputs
 * (a run, a dark-theme switch and a metric switch), and copies run text, unit labels and
 * radio-button backgrounds into those views. Each setter, and each observed property change on the
 * run, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits and writes only the views whose bits are set. The bits are 0x1 run, 0x2 dark theme,
 * 0x4 metric, 0x8 hour, 0x10 distance, 0x20 unit, 0x40 duration, 0x80 points and 0x100 everything.
 */
package co.seldarel.squadr.databinding;

import android.view.View;

import co.seldarel.SquadR.stef.R;

public class StatisticsDetailsStatisticsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps each view id that carries no binding expression to its slot in the array returned by
     * mapBindings. Slot 0 is the root and slots 1 to 13 are the tagged, bound views, so these ids
     * take slots 14 to 38.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_elevation, 14);
        sViewsWithIds.put(R.id.relativeLayout_infos, 15);
        sViewsWithIds.put(R.id.textView_pipe, 16);
        sViewsWithIds.put(R.id.relativeLayout_infos_2, 17);
        sViewsWithIds.put(R.id.relativeLayout_distance, 18);
        sViewsWithIds.put(R.id.linearLayout_nombre_distance, 19);
        sViewsWithIds.put(R.id.relativeLayout_temps, 20);
        sViewsWithIds.put(R.id.relativeLayout_points, 21);
        sViewsWithIds.put(R.id.linearLayout_nombre_points, 22);
        sViewsWithIds.put(R.id.textView_pts, 23);
        sViewsWithIds.put(R.id.splitline, 24);
        sViewsWithIds.put(R.id.splitline2, 25);
        sViewsWithIds.put(R.id.splitline3, 26);
        sViewsWithIds.put(R.id.relativeLayout_vitesse, 27);
        sViewsWithIds.put(R.id.linearLayout_nombre_vitesse, 28);
        sViewsWithIds.put(R.id.textView_vitesse, 29);
        sViewsWithIds.put(R.id.relativeLayout_allure, 30);
        sViewsWithIds.put(R.id.linearLayout_nombre_allure, 31);
        sViewsWithIds.put(R.id.textView_allure, 32);
        sViewsWithIds.put(R.id.relativeLayout_denivelle, 33);
        sViewsWithIds.put(R.id.linearLayout_nombre_denivelle, 34);
        sViewsWithIds.put(R.id.layoutCharts, 35);
        sViewsWithIds.put(R.id.linechart, 36);
        sViewsWithIds.put(R.id.barchart, 37);
        sViewsWithIds.put(R.id.stats_details_stats_segmented_menu, 38);
    }
    // views
    public final com.github.mikephil.charting.charts.BarChart barChart;
    public final android.widget.LinearLayout customElevation;
    public final android.widget.RelativeLayout layoutCharts;
    public final android.widget.LinearLayout linearLayoutNombreAllure;
    public final android.widget.LinearLayout linearLayoutNombreDenivelle;
    public final android.widget.LinearLayout linearLayoutNombreDistance;
    public final android.widget.LinearLayout linearLayoutNombrePoints;
    public final android.widget.LinearLayout linearLayoutNombreVitesse;
    public final com.github.mikephil.charting.charts.LineChart lineChart;
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout relativeLayoutAllure;
    public final android.widget.RelativeLayout relativeLayoutDenivelle;
    public final android.widget.RelativeLayout relativeLayoutDistance;
    public final android.widget.RelativeLayout relativeLayoutInfos;
    public final android.widget.RelativeLayout relativeLayoutInfos2;
    public final android.widget.RelativeLayout relativeLayoutPoints;
    public final android.widget.RelativeLayout relativeLayoutTemps;
    public final android.widget.RelativeLayout relativeLayoutVitesse;
    public final android.view.View splitline;
    public final android.view.View splitline2;
    public final android.view.View splitline3;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButtonFirst;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButtonSecond;
    public final android.widget.RadioGroup statsDetailsStatsSegmentedMenu;
    public final co.seldarel.squadr.customs.view.RadioButtonColor radioButtonThird;
    public final co.seldarel.squadr.customs.view.TextColor textViewAllure;
    public final co.seldarel.squadr.customs.view.TextColor textViewAllureUnit;
    public final android.widget.TextView textViewDate;
    public final co.seldarel.squadr.customs.view.TextColor textViewDenivelleListItem;
    public final co.seldarel.squadr.customs.view.TextColor textViewDenivelleUnit;
    public final co.seldarel.squadr.customs.view.TextColor textViewDistanceListItem;
    public final co.seldarel.squadr.customs.view.TextColor textViewDistanceUnit;
    public final android.widget.TextView textViewHour;
    public final android.widget.TextView textViewPipe;
    public final co.seldarel.squadr.customs.view.TextColor textViewPointsListItem;
    public final co.seldarel.squadr.customs.view.TextColor textViewPts;
    public final co.seldarel.squadr.customs.view.TextColor textViewTempsListItem;
    public final co.seldarel.squadr.customs.view.TextColor textViewVitesse;
    public final co.seldarel.squadr.customs.view.TextColor textViewVitesseUnit;
    private co.seldarel.squadr.models.run.Run run;
    private boolean darkTheme;
    private boolean metric;
    /**
     * Starts with every bit set (-1), so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x100.
     */
    private long mDirtyFlags = -1;

    public StatisticsDetailsStatisticsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the run, which matches the single
        // case in onFieldChange. mapBindings walks the view tree and returns 39 entries, one for
        // each slot from 0 to 38.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.barChart = (com.github.mikephil.charting.charts.BarChart) bindings[37];
        this.customElevation = (android.widget.LinearLayout) bindings[14];
        this.layoutCharts = (android.widget.RelativeLayout) bindings[35];
        this.linearLayoutNombreAllure = (android.widget.LinearLayout) bindings[31];
        this.linearLayoutNombreDenivelle = (android.widget.LinearLayout) bindings[34];
        this.linearLayoutNombreDistance = (android.widget.LinearLayout) bindings[19];
        this.linearLayoutNombrePoints = (android.widget.LinearLayout) bindings[22];
        this.linearLayoutNombreVitesse = (android.widget.LinearLayout) bindings[28];
        this.lineChart = (com.github.mikephil.charting.charts.LineChart) bindings[36];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Each bound view has its lookup tag cleared once it has been found; the id-only views
        // below keep their tags.
        this.rootLayout.setTag(null);
        this.relativeLayoutAllure = (android.widget.RelativeLayout) bindings[30];
        this.relativeLayoutDenivelle = (android.widget.RelativeLayout) bindings[33];
        this.relativeLayoutDistance = (android.widget.RelativeLayout) bindings[18];
        this.relativeLayoutInfos = (android.widget.RelativeLayout) bindings[15];
        this.relativeLayoutInfos2 = (android.widget.RelativeLayout) bindings[17];
        this.relativeLayoutPoints = (android.widget.RelativeLayout) bindings[21];
        this.relativeLayoutTemps = (android.widget.RelativeLayout) bindings[20];
        this.relativeLayoutVitesse = (android.widget.RelativeLayout) bindings[27];
        this.splitline = (android.view.View) bindings[24];
        this.splitline2 = (android.view.View) bindings[25];
        this.splitline3 = (android.view.View) bindings[26];
        this.radioButtonFirst = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[13];
        this.radioButtonFirst.setTag(null);
        this.radioButtonSecond = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[12];
        this.radioButtonSecond.setTag(null);
        this.statsDetailsStatsSegmentedMenu = (android.widget.RadioGroup) bindings[38];
        this.radioButtonThird = (co.seldarel.squadr.customs.view.RadioButtonColor) bindings[11];
        this.radioButtonThird.setTag(null);
        this.textViewAllure = (co.seldarel.squadr.customs.view.TextColor) bindings[32];
        this.textViewAllureUnit = (co.seldarel.squadr.customs.view.TextColor) bindings[8];
        this.textViewAllureUnit.setTag(null);
        this.textViewDate = (android.widget.TextView) bindings[1];
        this.textViewDate.setTag(null);
        this.textViewDenivelleListItem = (co.seldarel.squadr.customs.view.TextColor) bindings[9];
        this.textViewDenivelleListItem.setTag(null);
        this.textViewDenivelleUnit = (co.seldarel.squadr.customs.view.TextColor) bindings[10];
        this.textViewDenivelleUnit.setTag(null);
        this.textViewDistanceListItem = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.textViewDistanceListItem.setTag(null);
        this.textViewDistanceUnit = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.textViewDistanceUnit.setTag(null);
        this.textViewHour = (android.widget.TextView) bindings[2];
        this.textViewHour.setTag(null);
        this.textViewPipe = (android.widget.TextView) bindings[16];
        this.textViewPointsListItem = (co.seldarel.squadr.customs.view.TextColor) bindings[6];
        this.textViewPointsListItem.setTag(null);
        this.textViewPts = (co.seldarel.squadr.customs.view.TextColor) bindings[23];
        this.textViewTempsListItem = (co.seldarel.squadr.customs.view.TextColor) bindings[5];
        this.textViewTempsListItem.setTag(null);
        this.textViewVitesse = (co.seldarel.squadr.customs.view.TextColor) bindings[29];
        this.textViewVitesseUnit = (co.seldarel.squadr.customs.view.TextColor) bindings[7];
        this.textViewVitesseUnit.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass writes every bound view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x100 alone is enough because every mask that guards a
                // view write in executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as the setters and executeBindings, so a bit set on another thread is
        // seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setRun(co.seldarel.squadr.models.run.Run run) {
        // updateRegistration moves the observer in slot 0 from any previous run to this one, so
        // later property changes on the new run reach onFieldChange. Bit 0x1 then makes the next
        // pass reread every run getter.
        updateRegistration(0, run);
        this.run = run;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setDarkTheme(boolean darkTheme) {
        // Bit 0x2 makes the next pass choose dark or light backgrounds for the three radio
        // buttons.
        this.darkTheme = darkTheme;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setMetric(boolean metric) {
        // Bit 0x4 rewrites the elevation and speed unit labels and triggers a rebuild of the pace
        // unit text.
        this.metric = metric;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRun((co.seldarel.squadr.models.run.Run) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id on the run to its own dirty bit, so only the matching view is rewritten;
     * unlisted ids return false. Example: id 11 sets 0x10, which passes only the 0x1f9 and 0x111
     * masks, so just the distance text is refreshed.
     */
    private boolean onChangeRun(co.seldarel.squadr.models.run.Run Run, int fieldId) {
        // 0 means the whole run changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // hour
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // distance
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // unit
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // durationHMS
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // points
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter called while views are being
        // written marks the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each text value stays null unless its mask matches and run is non-null. With a null run,
        // null is therefore handed to setText for every run-bound text view.
        co.seldarel.squadr.models.run.Run run = this.run;
        java.lang.String runHour = null;
        java.lang.String runUnit = null;
        boolean darkTheme = this.darkTheme;
        boolean metric = this.metric;
        java.lang.String runDistance = null;
        java.lang.String runDurationHMS = null;
        java.lang.String textViewDenivelleUnitText = null;
        java.lang.String runPoints = null;
        java.lang.String textViewVitesseUnitText = null;
        java.lang.String runAltitude = null;
        java.lang.String runDateDayMonth = null;
        android.graphics.drawable.Drawable radioButtonFirstDrawable = null;
        android.graphics.drawable.Drawable radioButtonSecondDrawable = null;
        android.graphics.drawable.Drawable radioButtonThirdDrawable = null;
        java.lang.String textViewAllureUnitText = null;

        // 0x1f9 is the union of all the run bits (0x1 and 0x8 through 0x80) plus 0x100. Each inner
        // mask pairs one property bit with 0x1 and 0x100, so a change to a single property rereads
        // only one getter.
        if ((dirtyFlags & 0x1f9L) != 0) {
                if ((dirtyFlags & 0x109L) != 0) {
                        if (run != null) {
                            // read run.hour
                            runHour = run.getHour();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (run != null) {
                            // read run.unit
                            runUnit = run.getUnit();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (run != null) {
                            // read run.distance
                            runDistance = run.getDistance();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (run != null) {
                            // read run.durationHMS
                            runDurationHMS = run.getDurationHMS();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (run != null) {
                            // read run.points
                            runPoints = run.getPoints();
                        }
                }
                // Date and altitude have no property bit of their own. They are reread only when
                // the run is replaced, when the run reports a whole-object change, or on
                // invalidateAll.
                if ((dirtyFlags & 0x101L) != 0) {
                        if (run != null) {
                            // read run.dateDayMonth
                            runDateDayMonth = run.getDateDayMonth();
                            // read run.altitude
                            runAltitude = run.getAltitude();
                        }
                }
        }
        if ((dirtyFlags & 0x102L) != 0) {
                if ((dirtyFlags & 0x102L) != 0) {
                    if(darkTheme) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                // Example: when darkTheme is true, all three buttons get sr_radiobutton_dark; when
                // it is false, they get sr_radiobutton_light.
                radioButtonFirstDrawable = ((darkTheme) ? (getDrawableFromResource(this.radioButtonFirst, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButtonFirst, R.drawable.sr_radiobutton_light)));
                radioButtonThirdDrawable = ((darkTheme) ? (getDrawableFromResource(this.radioButtonThird, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButtonThird, R.drawable.sr_radiobutton_light)));
                radioButtonSecondDrawable = ((darkTheme) ? (getDrawableFromResource(this.radioButtonSecond, R.drawable.sr_radiobutton_dark)) : (getDrawableFromResource(this.radioButtonSecond, R.drawable.sr_radiobutton_light)));
        }
        // 0x125 covers run, metric, unit and a full refresh, because any of these can change the
        // pace unit text.
        if ((dirtyFlags & 0x125L) != 0) {

                // Exactly one of 0x400 or 0x200 is set whenever this block runs. That makes the
                // 0x600 test further down pass, so the pace text is rebuilt.
                if ((dirtyFlags & 0x125L) != 0) {
                    if(metric) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                if ((dirtyFlags & 0x104L) != 0) {
                    if(metric) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                if ((dirtyFlags & 0x104L) != 0) {
                        // Example: metric true yields "m" and "km/h", and false yields "f" and
                        // "mph". Only the metric flag decides these labels; the run plays no part.
                        textViewDenivelleUnitText = ((metric) ? ("m") : ("f"));
                        textViewVitesseUnitText = ((metric) ? ("km/h") : ("mph"));
                }
        }
        // The unit is fetched again here because the earlier read happens only under the 0x121
        // mask. When metric alone changed (0x4), runUnit would still be null at this point. The
        // pace label is "min/" followed by the run's unit, for example "min/km" for a unit of
        // "km".
        if ((dirtyFlags & 0x600L) != 0) {
                if (run != null) {
                    runUnit = run.getUnit();
                }
                textViewAllureUnitText = "min/" + runUnit;
        }
        // Outside the 0x125 case the value is set to null, but the write below is guarded by the
        // same mask, so this null is never applied.
        if ((dirtyFlags & 0x125L) == 0) {
                textViewAllureUnitText = null;
        }
        // Writes happen only after all values are computed. Each write is guarded by the mask that
        // produced its value, so a view is touched only when one of its inputs changed.
        if ((dirtyFlags & 0x102L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonFirst, radioButtonFirstDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonSecond, radioButtonSecondDrawable);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.radioButtonThird, radioButtonThirdDrawable);
        }
        if ((dirtyFlags & 0x125L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewAllureUnit, textViewAllureUnitText);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, runDateDayMonth);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDenivelleListItem, runAltitude);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDenivelleUnit, textViewDenivelleUnitText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewVitesseUnit, textViewVitesseUnitText);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDistanceListItem, runDistance);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDistanceUnit, runUnit);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewHour, runHour);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPointsListItem, runPoints);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTempsListItem, runDurationHMS);
        }
    }

	/**
	 * The root tag must equal the layout marker exactly. A missing or different tag throws a
	 * RuntimeException that includes the tag, so a view from another layout is never cast into
	 * these fields.
	 */
	public static StatisticsDetailsStatisticsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
		if (!"layout/fragment_statistics_details_statistics_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new StatisticsDetailsStatisticsBinding(bindingComponent, view);
	}
}
