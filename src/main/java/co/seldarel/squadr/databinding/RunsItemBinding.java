/*
 * Binds one run list row from a Run and a Mission. Each setter, and each change to an observed run
 * field, sets a bit in mDirtyFlags and schedules a rebind. executeBindings then reads the pending
 * bits, fetches only the values those bits cover, and writes texts, visibilities and the activity
 * icon into the views found in the constructor. The run is observed in registration slot 0 and the
 * mission in slot 1, so onFieldChange can map a change back to the right bits. Inside
 * executeBindings, high bits of a local copy record which branch each test took, and later steps
 * read those bits instead of testing again.
 */
package co.seldarel.squadr.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.missions.Mission;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunCity;

public class RunsItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that get no bound value to slots 19 to 37 of the array that
     * mapBindings fills. Slots 0 to 18 are filled from views found by their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.status_pending, 19);
        sViewsWithIds.put(R.id.delete, 20);
        sViewsWithIds.put(R.id.relative_todo, 21);
        sViewsWithIds.put(R.id.relative_infos, 22);
        sViewsWithIds.put(R.id.relative_date_lieu, 23);
        sViewsWithIds.put(R.id.textView_pipe3, 24);
        sViewsWithIds.put(R.id.container_activity_type, 25);
        sViewsWithIds.put(R.id.quizz_container, 26);
        sViewsWithIds.put(R.id.icon_quizz_bonus, 27);
        sViewsWithIds.put(R.id.bonus_quizz_text, 28);
        sViewsWithIds.put(R.id.mission_container, 29);
        sViewsWithIds.put(R.id.icon_mission, 30);
        sViewsWithIds.put(R.id.textView_km_u, 31);
        sViewsWithIds.put(R.id.textView_steps_u, 32);
        sViewsWithIds.put(R.id.textView_km_h_container, 33);
        sViewsWithIds.put(R.id.textView_km_h_u, 34);
        sViewsWithIds.put(R.id.splitline, 35);
        sViewsWithIds.put(R.id.container_points, 36);
        sViewsWithIds.put(R.id.textView_points, 37);
    }
    // views
    public final android.widget.TextView bonusQuizzText;
    public final android.widget.RelativeLayout containerActivityType;
    public final android.widget.LinearLayout containerDistance;
    public final android.widget.LinearLayout containerKmH;
    public final android.widget.RelativeLayout containerPoints;
    public final android.widget.RelativeLayout containerSpeed;
    public final android.widget.Button deleteButton;
    /**
     * Only this view's visibility is bound, from the activity type and whether the run has an
     * hour. The hour string itself is written to timeText.
     */
    public final android.widget.TextView hourText;
    public final co.seldarel.squadr.customs.view.ImageViewColor activityIcon;
    public final android.widget.ImageView activityIconOther;
    public final android.widget.TextView activityTypeText;
    public final android.widget.TextView dateText;
    public final co.seldarel.squadr.customs.view.TextColor distanceText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView kmHText;
    public final android.widget.TextView kmText;
    public final android.widget.ImageView iconMission;
    public final android.widget.ImageView iconQuizzBonus;
    public final android.widget.LinearLayout layoutInfo;
    public final android.widget.TextView locationPipe;
    public final android.widget.TextView pipe3Text;
    public final android.widget.TextView locationText;
    public final android.widget.TextView missionName;
    public final android.widget.RelativeLayout missionContainer;
    public final android.widget.RelativeLayout quizzContainer;
    public final android.widget.RelativeLayout relativeDateLieu;
    public final android.widget.RelativeLayout relativeInfos;
    public final android.widget.RelativeLayout relativeTodo;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView speedText;
    public final android.widget.LinearLayout statusContainer;
    public final android.widget.LinearLayout statusPending;
    public final co.seldarel.squadr.customs.view.TextColor stepsText;
    /**
     * Shows run.getHour() and is hidden for walking runs.
     */
    public final android.widget.TextView timeText;
    public final android.widget.TextView pointsLabel;
    public final android.widget.TextView stepsUnitText;
    public final android.view.View splitLine;
    public final co.seldarel.squadr.customs.view.TextColor pointsText;
    // variables
    private Run run;
    /**
     * The mission feeds only missionName. Replacing it marks bit 0x2, which none of the run-only
     * steps read.
     */
    private Mission mission;
    /**
     * Pending-work bits: 0x1 run replaced, 0x2 mission replaced, 0x4 to 0x40 the five observed run
     * fields, 0x80 full refresh. The starting value -1 marks everything pending until the
     * constructor's invalidateAll narrows it to 0x80.
     */
    private long mDirtyFlags = -1;

    public RunsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable slots: updateRegistration uses 0 for the run and 1 for
        // the mission.
        super(bindingComponent, root, 2);
        // Walks the inflated tree once and returns 38 slots: views found by tag at 0 to 18, and
        // the ids listed in sViewsWithIds at 19 to 37.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.bonusQuizzText = (android.widget.TextView) bindings[28];
        this.containerActivityType = (android.widget.RelativeLayout) bindings[25];
        this.containerDistance = (android.widget.LinearLayout) bindings[11];
        // Each view that mapBindings located by its binding tag has that tag cleared once it is
        // stored in a field.
        this.containerDistance.setTag(null);
        this.containerKmH = (android.widget.LinearLayout) bindings[33];
        this.containerPoints = (android.widget.RelativeLayout) bindings[36];
        this.containerSpeed = (android.widget.RelativeLayout) bindings[13];
        this.containerSpeed.setTag(null);
        this.deleteButton = (android.widget.Button) bindings[20];
        this.durationText = (android.widget.TextView) bindings[17];
        this.durationText.setTag(null);
        this.hourText = (android.widget.TextView) bindings[2];
        this.hourText.setTag(null);
        this.activityIcon = (co.seldarel.squadr.customs.view.ImageViewColor) bindings[7];
        this.activityIcon.setTag(null);
        this.activityIconOther = (android.widget.ImageView) bindings[6];
        this.activityIconOther.setTag(null);
        this.activityTypeText = (android.widget.TextView) bindings[8];
        this.activityTypeText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        this.distanceText = (co.seldarel.squadr.customs.view.TextColor) bindings[12];
        this.distanceText.setTag(null);
        this.kmHText = (android.widget.TextView) bindings[34];
        this.kmText = (android.widget.TextView) bindings[31];
        this.iconMission = (android.widget.ImageView) bindings[30];
        this.iconQuizzBonus = (android.widget.ImageView) bindings[27];
        this.layoutInfo = (android.widget.LinearLayout) bindings[15];
        this.layoutInfo.setTag(null);
        this.locationPipe = (android.widget.TextView) bindings[4];
        this.locationPipe.setTag(null);
        this.pipe3Text = (android.widget.TextView) bindings[24];
        this.locationText = (android.widget.TextView) bindings[5];
        this.locationText.setTag(null);
        this.missionName = (android.widget.TextView) bindings[9];
        this.missionName.setTag(null);
        this.missionContainer = (android.widget.RelativeLayout) bindings[29];
        this.quizzContainer = (android.widget.RelativeLayout) bindings[26];
        this.relativeDateLieu = (android.widget.RelativeLayout) bindings[23];
        this.relativeInfos = (android.widget.RelativeLayout) bindings[22];
        this.relativeTodo = (android.widget.RelativeLayout) bindings[21];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.speedText = (android.widget.TextView) bindings[16];
        this.speedText.setTag(null);
        this.statusContainer = (android.widget.LinearLayout) bindings[10];
        this.statusContainer.setTag(null);
        this.pointsLabel = (android.widget.TextView) bindings[37];
        this.pointsText = (co.seldarel.squadr.customs.view.TextColor) bindings[18];
        this.pointsText.setTag(null);
        this.splitLine = (android.view.View) bindings[35];
        this.statusPending = (android.widget.LinearLayout) bindings[19];
        this.stepsText = (co.seldarel.squadr.customs.view.TextColor) bindings[14];
        this.stepsText.setTag(null);
        this.stepsUnitText = (android.widget.TextView) bindings[32];
        this.timeText = (android.widget.TextView) bindings[3];
        this.timeText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks a full refresh, so the first pass writes every bound view even while run and
        // mission are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x80 is part of every mask tested in
                // executeBindings, so on its own it stands for all the other bits.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This row has no included layouts, so the pending bits of this object are the only
            // thing to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 36 goes to setRun and 57 to setMission. Any other id returns false,
     * so the caller can tell this layout has no such variable. A value of the wrong type fails the
     * cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (36 == variableId) {
                setRun((Run) variable);
            }
            else if (57 == variableId) {
                setMission((Mission) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setRun(Run run) {
        // Moves the slot-0 change listener to this run, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, run);
        this.run = run;
        synchronized(this) {
            // Bit 0x1 is in every run mask, so replacing the run refreshes all run-bound views,
            // not only the field-specific ones.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the variable changed. The views themselves
        // update only on the scheduled rebind below.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    public void setMission(Mission mission) {
        // Re-registers slot 1 on the new mission, so its whole-object changes reach
        // onChangeMission.
        updateRegistration(1, mission);
        this.mission = mission;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the run and slot 1 the mission, matching the updateRegistration calls. A true
        // result makes the caller schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRun((Run) object, fieldId);
            case 1 :
                return onChangeMission((Mission) object, fieldId);
        }
        return false;
    }
    // fields 21, 11, 76, 14 and 66 invalidate hour/activity type, distance, speed, duration and points
    private boolean onChangeRun(Run run, int fieldId) {
        // Field id 0 means the whole object reported a change, so it is handled like replacing the
        // run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMission(Mission mission, int fieldId) {
        // Only whole-object changes of the mission are tracked. Any specific field id returns
        // false, so missionName refreshes only on a whole-object change or a new mission.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Run run = this.run;
        boolean runGetActivity_typeWalking = false;
        int hourVisibility = 0;
        java.lang.String runGetHour = null;
        java.lang.String activityTypeLabel = null;
        java.lang.String missionGetName = null;
        boolean successOrBonus = false;
        java.lang.String runGetActivity_type = null;
        java.lang.String runGetDistance = null;
        Mission mission = this.mission;
        int speedContainerVisibility = 0;
        java.lang.String runGetDurationHMS = null;
        Drawable activityDrawable = null;
        int notWalkingVisibility = 0;
        java.lang.String runGetSpeed = null;
        int walkingGoneVisibility = 0;
        int locationVisibility = 0;
        boolean runGetActivity_typeCycling = false;
        java.lang.String runGetLocationCity = null;
        java.lang.String stepsValue = null;
        java.lang.String runGetDateDayMonth = null;
        java.lang.String runType = null;
        boolean runTypeQuizzBonus = false;
        java.lang.String runGetPoints = null;

        // 0xfd covers every bit except the mission's 0x2, so this block reads run values only when
        // something run-related is pending.
        if ((dirtyFlags & 0xfdL) != 0) {

                // 0x81 means the run was replaced or a full refresh is pending. Only then are
                // location, steps, type and date read.
                if ((dirtyFlags & 0x81L) != 0) {
                        RunCity runLocation = null;
                        int runSteps = 0;
                        if (run != null) {
                                // read run.location
                                runLocation = run.location;
                                // read run.steps
                                runSteps = run.steps;
                                // read run.type
                                runType = run.type;
                                // read run.getDateDayMonth()
                                runGetDateDayMonth = run.getDateDayMonth();
                        }
                        // A run without a location leaves the city null, which later hides the
                        // location views for non-walking runs.
                        if (runLocation != null) {
                                // read run.location.city
                                runGetLocationCity = runLocation.city;
                        }
                        // read Integer.toString(run.steps)
                        stepsValue = Integer.toString(runSteps);
                        if (runType != null) {
                                // read (run.type).equals("quizz_bonus")
                                runTypeQuizzBonus = runType.equals("quizz_bonus");
                        }
                        // Records the quizz-bonus test in a high bit of the local copy.
                        // 0x400000000 means not a quizz bonus, and it gates the mission_success
                        // check further down.
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (runTypeQuizzBonus) {
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000000L;
                            }
                        }
                }
                // 0x85 adds the field-21 bit, so hour and activity type are reread when that field
                // changes, even if the run object is the same.
                if ((dirtyFlags & 0x85L) != 0) {
                        if (run != null) {
                                // read run.getHour()
                                runGetHour = run.getHour();
                                // read run.getActivity_type()
                                runGetActivity_type = run.getActivity_type();
                        }
                        if (runGetActivity_type != null) {
                                // read (run.getActivity_type()).equals("walking")
                                runGetActivity_typeWalking = runGetActivity_type.equals("walking");
                        }
                        // 0x100 (not walking) gates the check for whether an hour exists. For
                        // walking runs the hour view is hidden without looking.
                        if ((dirtyFlags & 0x85L) != 0) {
                            if (runGetActivity_typeWalking) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }
                        // On a full refresh, the walking result chooses which later steps run.
                        // When not walking, 0x10000 enables the running/cycling label and
                        // 0x100000000 enables the city-based location visibility.
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (runGetActivity_typeWalking) {
                                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x8000000L | 0x200000000L;
                            }
                            else {
                                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x4000000L | 0x100000000L;
                            }
                        }
                        if ((dirtyFlags & 0x1000L) != 0) {
                            if (runGetActivity_typeWalking) {
                                    dirtyFlags |= 0x200000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                            }
                        }
                        // Visibility values are View constants: 0 is VISIBLE and 8 is GONE.
                        // Walking shows containerSpeed and hides activityIconOther, timeText,
                        // layoutInfo and containerDistance; not walking reverses all five.
                        if ((dirtyFlags & 0x81L) != 0) {
                                boolean notWalking = !runGetActivity_typeWalking;
                                speedContainerVisibility = runGetActivity_typeWalking ? 0 : 8;
                                walkingGoneVisibility = runGetActivity_typeWalking ? 8 : 0;
                                if ((dirtyFlags & 0x81L) != 0) {
                                    if (notWalking) {
                                            dirtyFlags |= 0x800000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x400000L;
                                    }
                                }
                                notWalkingVisibility = notWalking ? 0 : 8;
                        }
                        // 0x1000 (not cycling) is what lets the walk/run drawable be picked below.
                        // A cycling run gets the bike drawable at a later step instead.
                        if ((dirtyFlags & 0x81L) != 0) {
                                if (runGetActivity_type != null) {
                                        // read (run.getActivity_type()).equals("cycling")
                                        runGetActivity_typeCycling = runGetActivity_type.equals("cycling");
                                }
                                if ((dirtyFlags & 0x81L) != 0) {
                                    if (runGetActivity_typeCycling) {
                                            dirtyFlags |= 0x2000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x1000L;
                                    }
                                }
                        }
                }
                // Each of these four reads is gated by its own field bit plus 0x81. For example, a
                // change to field 11 alone (0x8) refetches only the distance, because 0x8 appears
                // only in 0x89.
                if ((dirtyFlags & 0x89L) != 0 && run != null) {
                        // read run.getDistance()
                        runGetDistance = run.getDistance();
                }
                if ((dirtyFlags & 0xa1L) != 0 && run != null) {
                        // read run.getDurationHMS()
                        runGetDurationHMS = run.getDurationHMS();
                }
                if ((dirtyFlags & 0x91L) != 0 && run != null) {
                        // read run.getSpeed()
                        runGetSpeed = run.getSpeed();
                }
                if ((dirtyFlags & 0xc1L) != 0 && run != null) {
                        // read run.getPoints()
                        runGetPoints = run.getPoints();
                }
        }
        // 0x82 means the mission was replaced or a full refresh is pending. A null mission leaves
        // the name null, which clears missionName.
        if ((dirtyFlags & 0x82L) != 0) {

                if (mission != null) {
                        // read mission.getName()
                        missionGetName = mission.getName();
                }
        }
        // Runs only for non-quizz-bonus runs: here successOrBonus means the type is
        // mission_success. It becomes true for quizz_bonus at a later step.
        if ((dirtyFlags & 0x400000000L) != 0 && runType != null) {
                // read (run.type).equals("mission_success")
                successOrBonus = runType.equals("mission_success");
        }
        // Label for non-walking runs: "running" picks the running string, and any other type picks
        // the cycling string. For example, type "cycling" fails equals("running") and gets
        // statistics_runs_activity_cycling.
        if ((dirtyFlags & 0x10000L) != 0) {
                boolean runGetActivity_typeRunning = false;
                if (runGetActivity_type != null) {
                        // read (run.getActivity_type()).equals("running")
                        runGetActivity_typeRunning = runGetActivity_type.equals("running");
                }
                if ((dirtyFlags & 0x10000L) != 0) {
                    if (runGetActivity_typeRunning) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                activityTypeLabel = runGetActivity_typeRunning
                        ? this.activityTypeText.getResources().getString(R.string.statistics_runs_activity_running)
                        : this.activityTypeText.getResources().getString(R.string.statistics_runs_activity_cycling);
        }
        // For non-cycling runs, walking gets sr_start_walk and anything else gets sr_start_run.
        // Cycling gets sr_start_bike further down.
        if ((dirtyFlags & 0x1000L) != 0) {
                activityDrawable = runGetActivity_typeWalking
                        ? getDrawableFromResource(this.activityIcon, R.drawable.sr_start_walk)
                        : getDrawableFromResource(this.activityIcon, R.drawable.sr_start_run);
        }
        // For non-walking runs, location is shown only when a city exists. Walking runs are forced
        // to GONE at a later step.
        if ((dirtyFlags & 0x100000000L) != 0) {
                boolean hasCity = runGetLocationCity != null;
                if ((dirtyFlags & 0x100000000L) != 0) {
                    if (hasCity) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                locationVisibility = hasCity ? 0 : 8;
        }
        int hourPresentVisibility = 0;
        // Reached only for non-walking runs. For example, a running run whose getHour() returns
        // null sets 0x10000000 and gets GONE; a non-null hour gives VISIBLE.
        if ((dirtyFlags & 0x100L) != 0) {
                boolean hasHour = runGetHour != null;
                if ((dirtyFlags & 0x100L) != 0) {
                    if (hasHour) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                hourPresentVisibility = hasHour ? 0 : 8;
        }
        if ((dirtyFlags & 0x85L) != 0) {
                // hourText is GONE for walking runs; otherwise it follows hourPresentVisibility.
                hourVisibility = runGetActivity_typeWalking ? 8 : hourPresentVisibility;
        }
        // These overrides run after the defaults above, so their order matters. Cycling replaces
        // the drawable with the bike icon, walking replaces the label and hides the location, and
        // quizz_bonus forces successOrBonus to true.
        if ((dirtyFlags & 0x81L) != 0) {
                if (runGetActivity_typeCycling) {
                        activityDrawable = getDrawableFromResource(this.activityIcon, R.drawable.sr_start_bike);
                }
                if (runGetActivity_typeWalking) {
                        activityTypeLabel = this.activityTypeText.getResources().getString(R.string.statistics_runs_activity_walking);
                }
                if (runGetActivity_typeWalking) {
                        locationVisibility = 8;
                }
                if (runTypeQuizzBonus) {
                        successOrBonus = true;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (successOrBonus) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
        }
        else {
                activityTypeLabel = null;
                successOrBonus = false;
                activityDrawable = null;
                locationVisibility = 0;
        }
        boolean statusHidden = false;
        // Reached only when the run is neither quizz_bonus nor mission_success, which is what bit
        // 0x40000 records.
        if ((dirtyFlags & 0x40000L) != 0 && runType != null) {
                // read (run.type).equals("mission_failure")
                statusHidden = runType.equals("mission_failure");
        }
        int statusVisibility = 0;
        // Example trace: type "mission_failure" is neither quizz_bonus nor mission_success, so
        // statusHidden becomes true and statusContainer is GONE. Any other non-matching type, or a
        // null run, leaves it VISIBLE.
        if ((dirtyFlags & 0x81L) != 0) {
                if (successOrBonus) {
                        statusHidden = true;
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (statusHidden) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                statusVisibility = statusHidden ? 8 : 0;
        }
        // Views tied to the run object itself are all written here together. They change only on a
        // full refresh or a new run, never on a single field change.
        if ((dirtyFlags & 0x81L) != 0) {
            this.statusContainer.setVisibility(statusVisibility);
            this.layoutInfo.setVisibility(notWalkingVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.activityIcon, activityDrawable);
            this.activityIconOther.setVisibility(walkingGoneVisibility);
            this.containerDistance.setVisibility(notWalkingVisibility);
            this.containerSpeed.setVisibility(speedContainerVisibility);
            TextViewBindingAdapter.setText(this.activityTypeText, activityTypeLabel);
            TextViewBindingAdapter.setText(this.dateText, runGetDateDayMonth);
            this.timeText.setVisibility(walkingGoneVisibility);
            this.locationPipe.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.locationText, runGetLocationCity);
            this.locationText.setVisibility(locationVisibility);
            TextViewBindingAdapter.setText(this.stepsText, stepsValue);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.missionName, missionGetName);
        }
        // timeText gets the hour string, while hourText only gets its visibility.
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, runGetHour);
            this.hourText.setVisibility(hourVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.distanceText, runGetDistance);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.speedText, runGetSpeed);
        }
        // The points text is written only for field 66, a new run or a full refresh.
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, runGetPoints);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, runGetDurationHMS);
        }
    }
    /**
     * The root must carry this row layout's tag. A root from another layout throws
     * RuntimeException naming the tag it found.
     */
    public static RunsItemBinding bind(View root, DataBindingComponent bindingComponent) {
        if (!"layout/item_statistics_runs_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new RunsItemBinding(bindingComponent, root);
    }
}
