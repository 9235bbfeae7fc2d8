/*
 * Binds a statistics screen to a runner User: it finds the layout's views once, then copies eight
 * string values from the user into text views. A change to the user or to one of its observed
 * fields sets a bit in mDirtyFlags through onFieldChange and onChangeUser, and the data binding
 * library then runs executeBindings, which reads and writes only the values whose bits are set.
 * invalidateAll sets a bit that every mask in executeBindings includes, so the first pass fills
 * every bound view. The flags are read and written only while holding the object's own lock, so a
 * change can arrive while views are being updated.
 */
package co.seldarel.squadr.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class StatisticsRecordsBinding extends android.databinding.ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to build.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds only the views with ids, at indexes 11 to 52; indexes 0 to 10 are the root and the
     * bound views, which mapBindings finds by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    // Maps the layout's view ids to their indexes in the bindings array
    static {
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.scrollView, 11);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_performances, 12);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_performances_titre, 13);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_performances, 14);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_saison, 15);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_saison, 16);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_points_saison, 17);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_points_saison, 18);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.textView_pts, 19);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline, 20);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_distance_saison, 21);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_distance, 22);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline2, 23);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_vitesse_moyenne_saison, 24);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_vitesse_moyenne_saison, 25);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_kmh, 26);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.nombre_vitesse_moyenne_saison, 27);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_total, 28);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_total, 29);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_points_totaux, 30);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_points_totaux, 31);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.textView_pts2, 32);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline3, 33);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_distance_totale, 34);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_distance_totale, 35);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline4, 36);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_vitesse_moyenne, 37);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_vitesse_moyenne, 38);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_kmh_2, 39);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.nombre_vitesse_moyenne_totale, 40);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline5, 41);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_records, 42);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_records, 43);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_meilleure_distance, 44);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_meilleure_distance, 45);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline6, 46);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_record_temps, 47);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_record_temps, 48);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.splitline7, 49);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.relativeLayout_meilleure_vitesse, 50);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_meilleure_vitesse, 51);
        sViewsWithIds.put(co.seldarel.SquadR.stef.R.id.label_kmh3, 52);
    }
    // views
    public final TextView labelDistance;
    public final TextView labelDistanceTotale;
    /**
     * unitText1, unitText2 and unitText3 all show the same unit string from the user, set together
     * in executeBindings.
     */
    public final co.seldarel.squadr.customs.view.TextColor unitText1;
    public final co.seldarel.squadr.customs.view.TextColor unitText2;
    public final co.seldarel.squadr.customs.view.TextColor unitText3;
    public final co.seldarel.squadr.customs.view.TextColor labelKmh;
    public final co.seldarel.squadr.customs.view.TextColor labelKmh2;
    public final co.seldarel.squadr.customs.view.TextColor labelKmh3;
    public final TextView labelMeilleureDistance;
    public final TextView labelMeilleureVitesse;
    public final TextView labelPerformances;
    public final TextView labelPointsSaison;
    public final TextView labelPointsTotaux;
    public final TextView labelRecordTemps;
    public final TextView labelRecords;
    public final TextView labelSaison;
    public final TextView labelTotal;
    public final TextView labelVitesseMoyenne;
    public final TextView labelVitesseMoyenneSaison;
    /**
     * Each value view shows one user getter's string and is rewritten only when that getter's bit
     * or the user bit 0x1 or the full-rebind bit 0x200 is set.
     */
    public final co.seldarel.squadr.customs.view.TextColor valueDistanceSaison;
    public final co.seldarel.squadr.customs.view.TextColor valueDistanceTotale;
    public final co.seldarel.squadr.customs.view.TextColor valueMeilleureDistance;
    public final co.seldarel.squadr.customs.view.TextColor valueMeilleureVitesse;
    public final co.seldarel.squadr.customs.view.TextColor valuePointsSaison;
    public final co.seldarel.squadr.customs.view.TextColor valuePointsTotaux;
    public final co.seldarel.squadr.customs.view.TextColor valueRecordTemps;
    public final co.seldarel.squadr.customs.view.TextColor valueVitesseMoyenneSaison;
    public final co.seldarel.squadr.customs.view.TextColor valueVitesseMoyenneTotale;
    public final RelativeLayout layoutDistanceSaison;
    public final RelativeLayout layoutDistanceTotale;
    public final RelativeLayout layoutMeilleureDistance;
    public final RelativeLayout layoutMeilleureVitesse;
    public final RelativeLayout layoutPerformances;
    public final RelativeLayout layoutPerformancesTitre;
    public final RelativeLayout layoutPointsSaison;
    public final RelativeLayout layoutPointsTotaux;
    public final RelativeLayout layoutRecordTemps;
    public final RelativeLayout layoutRecords;
    public final RelativeLayout layoutSaison;
    public final RelativeLayout layoutTotal;
    public final RelativeLayout layoutVitesseMoyenne;
    public final RelativeLayout layoutVitesseMoyenneSaison;
    public final ScrollView scrollView;
    public final View splitline;
    public final View splitline2;
    public final View splitline3;
    public final View splitline4;
    public final View splitline5;
    public final View splitline6;
    public final View splitline7;
    /**
     * textViewPts and textViewPts2 are only located here; executeBindings never writes to them.
     */
    public final co.seldarel.squadr.customs.view.TextColor textViewPts;
    public final co.seldarel.squadr.customs.view.TextColor textViewPts2;
    // variables
    private co.seldarel.squadr.models.runner.User mUser;

    /**
     * The layout's root view at index 0; it has no public field, and its binding tag is cleared in
     * the constructor.
     */
    private final RelativeLayout mboundView0;
    /**
     * Bits 0x1 to 0x100 are the user and its eight observed fields, and 0x200 forces a full
     * rebind. Starting at -1 makes hasPendingBindings() report pending work until the first update clears the
     * flags.
     */
    private long mDirtyFlags = -1;
    /**
     * Normally reached through bind, after the root's tag has been checked; it must run on the
     * inflated root of this layout, because every cast below assumes the view type at that index.
     */
    public StatisticsRecordsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves a single observable slot, local field id 0, which onFieldChange treats as
        // the User.
        super(bindingComponent, root, 1);
        // 53 slots: the root and ten bound views at 0 to 10, plus 42 id views at 11 to 52, so the
        // highest index used is 52.
        final Object[] bindings = mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds);
        this.labelDistance = (TextView) bindings[22];
        this.labelDistanceTotale = (TextView) bindings[35];
        this.unitText1 = (co.seldarel.squadr.customs.view.TextColor) bindings[2];
        // Only views found by tag have their tag cleared after mapping; the views found only by id
        // are left as they are.
        this.unitText1.setTag(null);
        this.unitText2 = (co.seldarel.squadr.customs.view.TextColor) bindings[5];
        this.unitText2.setTag(null);
        this.unitText3 = (co.seldarel.squadr.customs.view.TextColor) bindings[7];
        this.unitText3.setTag(null);
        this.labelKmh = (co.seldarel.squadr.customs.view.TextColor) bindings[26];
        this.labelKmh2 = (co.seldarel.squadr.customs.view.TextColor) bindings[39];
        this.labelKmh3 = (co.seldarel.squadr.customs.view.TextColor) bindings[52];
        this.labelMeilleureDistance = (TextView) bindings[45];
        this.labelMeilleureVitesse = (TextView) bindings[51];
        this.labelPerformances = (TextView) bindings[14];
        this.labelPointsSaison = (TextView) bindings[18];
        this.labelPointsTotaux = (TextView) bindings[31];
        this.labelRecordTemps = (TextView) bindings[48];
        this.labelRecords = (TextView) bindings[43];
        this.labelSaison = (TextView) bindings[16];
        this.labelTotal = (TextView) bindings[29];
        this.labelVitesseMoyenne = (TextView) bindings[38];
        this.labelVitesseMoyenneSaison = (TextView) bindings[25];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueDistanceSaison = (co.seldarel.squadr.customs.view.TextColor) bindings[3];
        this.valueDistanceSaison.setTag(null);
        this.valueDistanceTotale = (co.seldarel.squadr.customs.view.TextColor) bindings[6];
        this.valueDistanceTotale.setTag(null);
        this.valueMeilleureDistance = (co.seldarel.squadr.customs.view.TextColor) bindings[8];
        this.valueMeilleureDistance.setTag(null);
        this.valueMeilleureVitesse = (co.seldarel.squadr.customs.view.TextColor) bindings[10];
        this.valueMeilleureVitesse.setTag(null);
        this.valueVitesseMoyenneSaison = (co.seldarel.squadr.customs.view.TextColor) bindings[27];
        this.valueVitesseMoyenneTotale = (co.seldarel.squadr.customs.view.TextColor) bindings[40];
        this.valuePointsSaison = (co.seldarel.squadr.customs.view.TextColor) bindings[1];
        this.valuePointsSaison.setTag(null);
        this.valuePointsTotaux = (co.seldarel.squadr.customs.view.TextColor) bindings[4];
        this.valuePointsTotaux.setTag(null);
        this.valueRecordTemps = (co.seldarel.squadr.customs.view.TextColor) bindings[9];
        this.valueRecordTemps.setTag(null);
        this.layoutDistanceSaison = (RelativeLayout) bindings[21];
        this.layoutDistanceTotale = (RelativeLayout) bindings[34];
        this.layoutMeilleureDistance = (RelativeLayout) bindings[44];
        this.layoutMeilleureVitesse = (RelativeLayout) bindings[50];
        this.layoutPerformances = (RelativeLayout) bindings[12];
        this.layoutPerformancesTitre = (RelativeLayout) bindings[13];
        this.layoutPointsSaison = (RelativeLayout) bindings[17];
        this.layoutPointsTotaux = (RelativeLayout) bindings[30];
        this.layoutRecordTemps = (RelativeLayout) bindings[47];
        this.layoutRecords = (RelativeLayout) bindings[42];
        this.layoutSaison = (RelativeLayout) bindings[15];
        this.layoutTotal = (RelativeLayout) bindings[28];
        this.layoutVitesseMoyenne = (RelativeLayout) bindings[37];
        this.layoutVitesseMoyenneSaison = (RelativeLayout) bindings[24];
        this.scrollView = (ScrollView) bindings[11];
        this.splitline = (View) bindings[20];
        this.splitline2 = (View) bindings[23];
        this.splitline3 = (View) bindings[33];
        this.splitline4 = (View) bindings[36];
        this.splitline5 = (View) bindings[41];
        this.splitline6 = (View) bindings[46];
        this.splitline7 = (View) bindings[49];
        this.textViewPts = (co.seldarel.squadr.customs.view.TextColor) bindings[19];
        this.textViewPts2 = (co.seldarel.squadr.customs.view.TextColor) bindings[32];
        // Stores this binding on the root view, which lets the library find it again from that
        // view.
        setRootTag(root);
        // Sets 0x200 and requests a rebind, so the first executeBindings pass fills all ten bound
        // views.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are dropped; no update is
                // lost, because 0x200 is part of every mask in executeBindings.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the initial -1 and a lone 0x200.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, so no variable can be set through this method.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean localizedVariable = true;
        // The only slot is 0; any other local field id returns false, and no bit is set.
        switch (localFieldId) {
            default:
                localizedVariable = false;
                break;
            case 0 :
                // True means the change affects this screen; the library then schedules
                // executeBindings.
                localizedVariable = onChangeUser((co.seldarel.squadr.models.runner.User) obj
                    , fieldId);
                break;
        }
        return localizedVariable;
    }
    // Flags the bindings that depend on the changed User field
    private boolean onChangeUser(co.seldarel.squadr.models.runner.User UserObj, int fieldId) {
        // Bit 0x1 is part of every mask in executeBindings(), so a whole-user change rereads all eight values.
        if (fieldId == 0) {
            synchronized(this) {
                // The lock keeps this OR from racing with executeBindings, which copies and clears
                // the flags under the same lock.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                // Example: a change with field id 95 sets 0x2, which only the mask 0x203 tests, so
                // only valuePointsSaison is reread and rewritten.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Field ids not in this chain set no bit and return false, so changes to other user
        // properties cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String UserTotalPointsLeagueUserString = null;
        java.lang.String UserStringMaxTotalTime = null;
        // mUser is read once, so every getter in this pass uses the same object even if the
        // variable changes partway through.
        co.seldarel.squadr.models.runner.User UserObj = mUser;
        java.lang.String StringUserTotalDistanceLeague = null;
        java.lang.String UserMaxspeedUserString = null;
        java.lang.String StringUserUnit = null;
        java.lang.String StringUserTotalDistance = null;
        java.lang.String UserStringLongestRunDistance = null;
        java.lang.String UserStringTotalPoints = null;

        // 0x3ff covers all ten bits, 0x1 to 0x200; every flag that can be set passes this check.
        if ((dirtyFlags & 0x3ffL) != 0) {

                // Each mask is 0x200 plus the user bit 0x1 plus one field bit. For example, flags
                // 0x10 match only 0x211, so only getTotalPoints is called.
                if ((dirtyFlags & 0x203L) != 0) {

                    // With a null user the string stays null, and that null is still passed to
                    // setText for the view below.
                    if (UserObj != null) {
                        // read UserObj.totalPointsLeague
                        UserTotalPointsLeagueUserString = UserObj.getTotalPointsLeague();
                    }
                }
                if ((dirtyFlags & 0x281L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.maxTotalTime
                        UserStringMaxTotalTime = UserObj.getMaxTotalTime();
                    }
                }
                if ((dirtyFlags & 0x209L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.totalDistanceLeague
                        StringUserTotalDistanceLeague = UserObj.getTotalDistanceLeague();
                    }
                }
                if ((dirtyFlags & 0x301L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.maxspeed
                        UserMaxspeedUserString = UserObj.getMaxspeed();
                    }
                }
                if ((dirtyFlags & 0x205L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.unit
                        StringUserUnit = UserObj.getUnit();
                    }
                }
                if ((dirtyFlags & 0x221L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.totalDistance
                        StringUserTotalDistance = UserObj.getTotalDistance();
                    }
                }
                if ((dirtyFlags & 0x241L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.longestRunDistance
                        UserStringLongestRunDistance = UserObj.getLongestRunDistance();
                    }
                }
                if ((dirtyFlags & 0x211L) != 0) {

                    if (UserObj != null) {
                        // read UserObj.totalPoints
                        UserStringTotalPoints = UserObj.getTotalPoints();
                    }
                }
        }
        // These setText checks use the same masks as the reads above, so a view is written only in
        // a pass that also refreshed its string.
        if ((dirtyFlags & 0x205L) != 0) {

            // The unit, bit 0x4, feeds three views, so changing field id 97 rewrites unitText1,
            // unitText2 and unitText3 together.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText1, StringUserUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText2, StringUserUnit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.unitText3, StringUserUnit);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueDistanceSaison, StringUserTotalDistanceLeague);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueDistanceTotale, StringUserTotalDistance);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueMeilleureDistance, UserStringLongestRunDistance);
        }
        // Bit 0x100, from field id 48, updates only valueMeilleureVitesse.
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueMeilleureVitesse, UserMaxspeedUserString);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valuePointsSaison, UserTotalPointsLeagueUserString);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valuePointsTotaux, UserStringTotalPoints);
        }
        // Bit 0x80, from field id 47, updates only valueRecordTemps.
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueRecordTemps, UserStringMaxTotalTime);
        }
    }

    /**
     * Wraps a view that is already inflated, such as one inflated through the library's
     * DataBindingUtil, after checking its tag.
     */
    public static StatisticsRecordsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; any other tag, or a missing one, throws
        // instead of building a binding over the wrong views.
        if (!"layout/fragment_statistics_records_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatisticsRecordsBinding(bindingComponent, view);
    }
}
