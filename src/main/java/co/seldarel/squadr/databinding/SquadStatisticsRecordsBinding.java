/*
 * Holds references to a records-statistics layout and copies a Squad's string values into its
 * TextColor views. The Squad is the one observed field (local id 0). onFieldChange() routes its
 * property changes to onChangeSquad(), which ORs one dirty bit per property. executeBindings()
 * then snapshots and clears the flags under the lock, calls only the getters whose masks are hit,
 * and writes only the matching views. A single property change therefore touches one view, or
 * three for a unit string. Labels, rows, splitlines and the scroll view are exposed as fields but
 * are not written here.
 */
package co.seldarel.squadr.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.customs.view.TextColor;
import co.seldarel.squadr.models.runner.Squad;

/**
 * Binds eleven Squad string values into TextColor views. Bit 0x1 means the whole squad changed,
 * 0x2 to 0x800 each stand for one property, and 0x1000 is the full rebind set by invalidateAll(). Every read
 * and write mask combines one property bit with 0x1 and 0x1000.
 */
public class SquadStatisticsRecordsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public final TextView labelDistance;
    public final TextView labelTotalDistance;
    /**
     * The three user-unit views share one value: executeBindings() writes getUserUnit() into all
     * three under mask 0x1005.
     */
    public final TextColor userUnitTop;
    public final TextColor userUnitMiddle;
    public final TextColor userUnitBottom;
    /**
     * The three speed-unit views share getUserSpeedUnit(), written together under mask 0x1011.
     */
    public final TextColor speedUnitTop;
    public final TextColor speedUnitMiddle;
    public final TextColor speedUnitBottom;
    public final TextView labelBestDistance;
    public final TextView labelBestSpeed;
    public final TextView labelPerformances;
    public final TextView labelSeasonPoints;
    public final TextView labelTotalPoints;
    public final TextView labelRecordTime;
    public final TextView labelRecords;
    public final TextView labelSeason;
    public final TextView labelTotal;
    public final TextView labelAverageSpeed;
    public final TextView labelSeasonAverageSpeed;
    /**
     * Each value view pairs with one Squad getter and one mask in executeBindings(). For example,
     * distanceValue pairs with getDistance() and 0x1009, and longestDurationValue with
     * getLongestDuration() and 0x1401.
     */
    public final TextColor distanceValue;
    public final TextColor totalDistanceValue;
    public final TextColor longestDistanceValue;
    public final TextColor maxSpeedValue;
    public final TextColor averageSpeedValue;
    public final TextColor totalAverageSpeedValue;
    public final TextColor pointsValue;
    public final TextColor totalPointsValue;
    public final TextColor longestDurationValue;
    public final RelativeLayout seasonDistanceRow;
    public final RelativeLayout totalDistanceRow;
    public final RelativeLayout bestDistanceRow;
    public final RelativeLayout bestSpeedRow;
    public final RelativeLayout performancesRow;
    public final RelativeLayout performancesTitleRow;
    public final RelativeLayout seasonPointsRow;
    public final RelativeLayout totalPointsRow;
    public final RelativeLayout recordTimeRow;
    public final RelativeLayout recordsRow;
    public final RelativeLayout seasonRow;
    public final RelativeLayout totalRow;
    public final RelativeLayout averageSpeedRow;
    public final RelativeLayout seasonAverageSpeedRow;
    public final ScrollView scrollView;
    public final View splitline;
    public final View splitline2;
    public final View splitline3;
    public final View splitline4;
    public final View splitline5;
    public final View splitline6;
    public final View splitline7;
    /**
     * These two views are located by id only, and executeBindings() writes neither of them.
     */
    public final TextColor seasonPointsValue;
    public final TextColor totalPointsUnit;
    private final RelativeLayout rootLayout;
    /**
     * Read once per pass by executeBindings(). When it is null, every value stays null and the dirty views are
     * still written with null.
     */
    private Squad squad;
    /**
     * Starts with every bit set, so the first pass covers every mask. The constructor's invalidateAll() call
     * then narrows it to 0x1000, which every mask also contains.
     */
    private long mDirtyFlags = -1;

    static {
        // These ids fill slots 16 to 52. Slots 1 to 15 hold the views with bound expressions,
        // found by tag, and slot 0 is the root, giving the 53 slots passed to mapBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.relativeLayout_performances, 17);
        sViewsWithIds.put(R.id.relativeLayout_performances_titre, 18);
        sViewsWithIds.put(R.id.label_performances, 19);
        sViewsWithIds.put(R.id.relativeLayout_saison, 20);
        sViewsWithIds.put(R.id.label_saison, 21);
        sViewsWithIds.put(R.id.relativeLayout_points_saison, 22);
        sViewsWithIds.put(R.id.label_points_saison, 23);
        sViewsWithIds.put(R.id.textView_pts, 24);
        sViewsWithIds.put(R.id.splitline, 25);
        sViewsWithIds.put(R.id.relativeLayout_distance_saison, 26);
        sViewsWithIds.put(R.id.label_distance, 27);
        sViewsWithIds.put(R.id.splitline2, 28);
        sViewsWithIds.put(R.id.relativeLayout_vitesse_moyenne_saison, 29);
        sViewsWithIds.put(R.id.label_vitesse_moyenne_saison, 30);
        sViewsWithIds.put(R.id.relativeLayout_total, 31);
        sViewsWithIds.put(R.id.label_total, 32);
        sViewsWithIds.put(R.id.relativeLayout_points_totaux, 33);
        sViewsWithIds.put(R.id.label_points_totaux, 34);
        sViewsWithIds.put(R.id.textView_pts2, 35);
        sViewsWithIds.put(R.id.splitline3, 36);
        sViewsWithIds.put(R.id.relativeLayout_distance_totale, 37);
        sViewsWithIds.put(R.id.label_distance_totale, 38);
        sViewsWithIds.put(R.id.splitline4, 39);
        sViewsWithIds.put(R.id.relativeLayout_vitesse_moyenne, 40);
        sViewsWithIds.put(R.id.label_vitesse_moyenne, 41);
        sViewsWithIds.put(R.id.splitline5, 42);
        sViewsWithIds.put(R.id.relativeLayout_records, 43);
        sViewsWithIds.put(R.id.label_records, 44);
        sViewsWithIds.put(R.id.relativeLayout_meilleure_distance, 45);
        sViewsWithIds.put(R.id.label_meilleure_distance, 46);
        sViewsWithIds.put(R.id.splitline6, 47);
        sViewsWithIds.put(R.id.relativeLayout_record_temps, 48);
        sViewsWithIds.put(R.id.label_record_temps, 49);
        sViewsWithIds.put(R.id.splitline7, 50);
        sViewsWithIds.put(R.id.relativeLayout_meilleure_vitesse, 51);
        sViewsWithIds.put(R.id.label_meilleure_vitesse, 52);
    }

    public SquadStatisticsRecordsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed field, the Squad, which onFieldChange() receives as local field 0.
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 53, sIncludes,
                sViewsWithIds);
        this.labelDistance = (TextView) bindings[27];
        this.labelTotalDistance = (TextView) bindings[38];
        this.userUnitTop = (TextColor) bindings[2];
        // The fifteen bound views in slots 1 to 15 each have their lookup tag cleared once they
        // have been mapped; the label, row and splitline views skip this step.
        this.userUnitTop.setTag(null);
        this.userUnitMiddle = (TextColor) bindings[7];
        this.userUnitMiddle.setTag(null);
        this.userUnitBottom = (TextColor) bindings[11];
        this.userUnitBottom.setTag(null);
        this.speedUnitTop = (TextColor) bindings[4];
        this.speedUnitTop.setTag(null);
        this.speedUnitMiddle = (TextColor) bindings[9];
        this.speedUnitMiddle.setTag(null);
        this.speedUnitBottom = (TextColor) bindings[14];
        this.speedUnitBottom.setTag(null);
        this.labelBestDistance = (TextView) bindings[46];
        this.labelBestSpeed = (TextView) bindings[52];
        this.labelPerformances = (TextView) bindings[19];
        this.labelSeasonPoints = (TextView) bindings[23];
        this.labelTotalPoints = (TextView) bindings[34];
        this.labelRecordTime = (TextView) bindings[49];
        this.labelRecords = (TextView) bindings[44];
        this.labelSeason = (TextView) bindings[21];
        this.labelTotal = (TextView) bindings[32];
        this.labelAverageSpeed = (TextView) bindings[41];
        this.labelSeasonAverageSpeed = (TextView) bindings[30];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared as well; bind() has already checked it before this constructor
        // runs.
        this.rootLayout.setTag(null);
        this.distanceValue = (TextColor) bindings[3];
        this.distanceValue.setTag(null);
        this.totalDistanceValue = (TextColor) bindings[8];
        this.totalDistanceValue.setTag(null);
        this.longestDistanceValue = (TextColor) bindings[12];
        this.longestDistanceValue.setTag(null);
        this.maxSpeedValue = (TextColor) bindings[15];
        this.maxSpeedValue.setTag(null);
        this.averageSpeedValue = (TextColor) bindings[5];
        this.averageSpeedValue.setTag(null);
        this.totalAverageSpeedValue = (TextColor) bindings[10];
        this.totalAverageSpeedValue.setTag(null);
        this.pointsValue = (TextColor) bindings[1];
        this.pointsValue.setTag(null);
        this.totalPointsValue = (TextColor) bindings[6];
        this.totalPointsValue.setTag(null);
        this.longestDurationValue = (TextColor) bindings[13];
        this.longestDurationValue.setTag(null);
        this.seasonDistanceRow = (RelativeLayout) bindings[26];
        this.totalDistanceRow = (RelativeLayout) bindings[37];
        this.bestDistanceRow = (RelativeLayout) bindings[45];
        this.bestSpeedRow = (RelativeLayout) bindings[51];
        this.performancesRow = (RelativeLayout) bindings[17];
        this.performancesTitleRow = (RelativeLayout) bindings[18];
        this.seasonPointsRow = (RelativeLayout) bindings[22];
        this.totalPointsRow = (RelativeLayout) bindings[33];
        this.recordTimeRow = (RelativeLayout) bindings[48];
        this.recordsRow = (RelativeLayout) bindings[43];
        this.seasonRow = (RelativeLayout) bindings[20];
        this.totalRow = (RelativeLayout) bindings[31];
        this.averageSpeedRow = (RelativeLayout) bindings[40];
        this.seasonAverageSpeedRow = (RelativeLayout) bindings[29];
        this.scrollView = (ScrollView) bindings[16];
        this.splitline = (View) bindings[25];
        this.splitline2 = (View) bindings[28];
        this.splitline3 = (View) bindings[36];
        this.splitline4 = (View) bindings[39];
        this.splitline5 = (View) bindings[42];
        this.splitline6 = (View) bindings[47];
        this.splitline7 = (View) bindings[50];
        this.seasonPointsValue = (TextColor) bindings[24];
        this.totalPointsUnit = (TextColor) bindings[35];
        // Attaches this binding to the root view so it can be found again from the view.
        setRootTag(root);
        // Called after every field is assigned, because the scheduled pass writes into those
        // views.
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is part of every mask in executeBindings(), so a full rebind reads and writes all eleven
            // values.
            mDirtyFlags = 0x1000L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the Squad, is observed. Any other id returns false and leaves the
        // flags untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeSquad((Squad) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit of the Squad property that changed; field id 0 marks the whole squad.
    private boolean onChangeSquad(Squad squad, int fieldId) {
        // Field id 0 sets bit 0x1, which every mask in executeBindings() includes, so all eleven
        // values are read again and written again.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            // points
            synchronized (this) {
                    // Example: a points change sets 0x2. In executeBindings() only mask 0x1003
                    // shares that bit, so getPoints() is the only getter called and pointsValue is
                    // the only view written.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 101) {
            // userUnit
            synchronized (this) {
                    // 0x4 is hit only by mask 0x1005, so a userUnit change rewrites the three
                    // user-unit views together and nothing else.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            // distance
            synchronized (this) {
                    // 0x8 is hit only by mask 0x1009, so only distanceValue is refreshed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 100) {
            // userSpeedUnit
            synchronized (this) {
                    // 0x10 is hit only by mask 0x1011, which rewrites the three speed-unit views.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // averageSpeed
            synchronized (this) {
                    // 0x20 is hit only by mask 0x1021, which refreshes averageSpeedValue.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 94) {
            // totalPoints
            synchronized (this) {
                    // 0x40 is hit only by mask 0x1041, which refreshes totalPointsValue.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 92) {
            // totalDistance
            synchronized (this) {
                    // 0x80 is hit only by mask 0x1081, which refreshes totalDistanceValue.
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 91) {
            // totalAverageSpeed
            synchronized (this) {
                    // 0x100 is hit only by mask 0x1101, which refreshes totalAverageSpeedValue.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 41) {
            // longestDistance
            synchronized (this) {
                    // 0x200 is hit only by mask 0x1201, which refreshes longestDistanceValue.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 42) {
            // longestDuration
            synchronized (this) {
                    // 0x400 is hit only by mask 0x1401, which refreshes longestDurationValue.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // maxSpeed
            synchronized (this) {
                    // 0x800 is the highest property bit. Combined with 0x1 and 0x1000 it forms
                    // mask 0x1801 for maxSpeed.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // This layout does not use any other field id, so no bit is set and the change is reported
        // as not handled.
        return false;
    }


    // Pushes the dirty Squad values into their views.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that lands after this point sets new
            // bits, and the next pass applies it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String squadTotalPoints = null;
        String squadLongestDistance = null;
        // Read once into a local, so every getter in this pass goes through the same reference.
        Squad squad = this.squad;
        String squadPoints = null;
        String squadUserUnit = null;
        String squadTotalAverageSpeed = null;
        String squadTotalDistance = null;
        String squadMaxSpeed = null;
        String squadUserSpeedUnit = null;
        String squadLongestDuration = null;
        String squadDistance = null;
        String squadAverageSpeed = null;

        // 0x1fff covers the thirteen bits 0x1 through 0x1000, which are all the bits this class
        // sets, so any pending change enters the read phase.
        if ((dirtyFlags & 0x1fffL) != 0) {



                // Each read uses the same mask as its write further down, so a value is fetched
                // only when its view will be written. With flags 0x40, 0x1041 & 0x40 = 0x40 and
                // getTotalPoints() is called, while 0x1201 & 0x40 = 0 skips getLongestDistance().
                if (((dirtyFlags & 0x1041L) != 0)) {

                        if (squad != null) {
                            // read squad.totalPoints
                            squadTotalPoints = squad.getTotalPoints();
                        }
                }
                if (((dirtyFlags & 0x1201L) != 0)) {

                        if (squad != null) {
                            // read squad.longestDistance
                            squadLongestDistance = squad.getLongestDistance();
                        }
                }
                if (((dirtyFlags & 0x1003L) != 0)) {

                        if (squad != null) {
                            // read squad.points
                            squadPoints = squad.getPoints();
                        }
                }
                // The user-unit string is read once here and reused for all three user-unit views
                // below.
                if (((dirtyFlags & 0x1005L) != 0)) {

                        if (squad != null) {
                            // read squad.userUnit
                            squadUserUnit = squad.getUserUnit();
                        }
                }
                if (((dirtyFlags & 0x1101L) != 0)) {

                        if (squad != null) {
                            // read squad.totalAverageSpeed
                            squadTotalAverageSpeed = squad.getTotalAverageSpeed();
                        }
                }
                if (((dirtyFlags & 0x1081L) != 0)) {

                        if (squad != null) {
                            // read squad.totalDistance
                            squadTotalDistance = squad.getTotalDistance();
                        }
                }
                if (((dirtyFlags & 0x1801L) != 0)) {

                        if (squad != null) {
                            // read squad.maxSpeed
                            squadMaxSpeed = squad.getMaxSpeed();
                        }
                }
                // Likewise, the speed-unit string is read once for the three speed-unit views.
                if (((dirtyFlags & 0x1011L) != 0)) {

                        if (squad != null) {
                            // read squad.userSpeedUnit
                            squadUserSpeedUnit = squad.getUserSpeedUnit();
                        }
                }
                if (((dirtyFlags & 0x1401L) != 0)) {

                        if (squad != null) {
                            // read squad.longestDuration
                            squadLongestDuration = squad.getLongestDuration();
                        }
                }

                if (((dirtyFlags & 0x1009L) != 0)) {

                        if (squad != null) {
                            // read squad.distance
                            squadDistance = squad.getDistance();
                        }
                }
                if (((dirtyFlags & 0x1021L) != 0)) {

                        if (squad != null) {
                            // read squad.averageSpeed
                            squadAverageSpeed = squad.getAverageSpeed();
                        }
                }


        }
        // The writes follow the reads. setText from the data binding adapters skips a view whose
        // current text already equals the new text, so a full rebind with unchanged values does
        // not reset the views.
        if ((dirtyFlags & 0x1005L) != 0) {

            // One value, three views: each user-unit label shows the same string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userUnitTop, squadUserUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userUnitMiddle, squadUserUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userUnitBottom, squadUserUnit);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            // Same pattern for the speed unit, under its own mask.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speedUnitTop, squadUserSpeedUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speedUnitMiddle, squadUserSpeedUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speedUnitBottom, squadUserSpeedUnit);

        }
        if ((dirtyFlags & 0x1009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceValue, squadDistance);

        }
        if ((dirtyFlags & 0x1081L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalDistanceValue, squadTotalDistance);

        }
        if ((dirtyFlags & 0x1201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.longestDistanceValue, squadLongestDistance);

        }
        if ((dirtyFlags & 0x1801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.maxSpeedValue, squadMaxSpeed);

        }
        if ((dirtyFlags & 0x1021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.averageSpeedValue, squadAverageSpeed);

        }
        if ((dirtyFlags & 0x1101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalAverageSpeedValue, squadTotalAverageSpeed);

        }
        // pointsValue is written under 0x1003, the same mask that guarded getPoints(), so
        // squadPoints here is either freshly read or null because squad is null.
        if ((dirtyFlags & 0x1003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsValue, squadPoints);

        }
        if ((dirtyFlags & 0x1041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPointsValue, squadTotalPoints);

        }
        if ((dirtyFlags & 0x1401L) != 0) {

            // The last of the eleven writes. The order of these blocks does not matter, because
            // each view depends on exactly one value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.longestDurationValue, squadLongestDuration);

        }
    }



    public static SquadStatisticsRecordsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag string, including a view with a null
        // tag. The message reports the tag that was found.
        if (!"layout/fragment_squad_statistics_records_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SquadStatisticsRecordsBinding(bindingComponent, view);
    }
}
