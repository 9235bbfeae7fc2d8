/*
 * Holds one day of a squad's activity, filled from JSON, and formats it for display. Distance is
 * converted to kilometres or miles and shown with exactly two decimals, and points are divided by
 * 100.
 */
package co.seldarel.squadr.models.runner;

import android.databinding.BaseObservable;

import co.seldarel.squadr.customs.pagination.PageState;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.tools.PreferenceStore;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

@JsonObject
public class SquadStatsDetailsDay extends BaseObservable {
    @JsonField
    public Date date;
    @JsonField
    public double distance;
    @JsonField
    public int points;
    @JsonField
    public int steps;
    @JsonField
    public int duration;
    @JsonField
    public String activity_type;


    /**
     * A package-private formatter per instance. getDistance sets it to two decimals for formatting
     * and then sets it back to 0 to 1.
     */
    NumberFormat nf = NumberFormat.getInstance();

    public SquadStatsDetailsDay() { /* required */ }

    public String getDateMonthYear() {
        return " ";
    }

    public String getDistance() {
        // Example: 5432 becomes 5.432 km and is shown as "5.43". In miles it is 5.432 × 0.621371 ≈
        // 3.375, shown as "3.38".
        Double km = distance / 1000;
        Double distance = km;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
            distance = km * 0.621371;
        nf.setMinimumFractionDigits(2);
        nf.setMaximumFractionDigits(2);
        String distanceToDisplay = nf.format(distance);
        // Sets nf back to 0 to 1 fraction digits after the value is formatted.
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        return "" + distanceToDisplay;
    }

    public int getPoints() {
        // Integer division: 250 gives 2, 99 gives 0, and negative values round toward zero.
        return points / 100;
    }

    public static PageState indexOf(List<SquadStatsDetailsDay> list, SquadStatsDetailsDay object) {
        for (int i = 0; i < list.size(); i++) {
        }
        return new PageState(false, list.size());
    }
}
