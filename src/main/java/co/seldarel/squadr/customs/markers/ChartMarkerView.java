/*
 * Chart marker that shows the highlighted entry's value as text, formatted according to the chart
 * type name given at construction. Candle entries show their high value, and other entries show
 * their plain value. Distance and altitude units depend on whether PreferenceStore.defaultUnit
 * matches the MILES label. Speed types are formatted by Formatter, and point or step types are
 * shown as bare numbers. The offset methods place the marker centred above the touched point.
 */
package co.seldarel.squadr.customs.markers;

import android.content.Context;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.Formatter;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class ChartMarkerView extends MarkerView {

    private TextView contentText;
    /**
     * Compared with fixed names in refreshContent. A name that matches none of them leaves the
     * text empty, and a null name makes refreshContent throw NullPointerException.
     */
    private String chartType;

    public ChartMarkerView(Context context, int layoutResource, String type) {
        super(context, layoutResource);
        this.chartType = type;
        // tvContent must exist in the layout that the MarkerView constructor inflated; otherwise
        // the field is null.
        contentText = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        String unit;
        // Candle entries use getHigh and recognise fewer names. SeasonDistance, SeasonSpeed,
        // MonthSteps and SaisonPoints match only in the other branch.
        if (entry instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) entry;
            String text = "";

            if (chartType.equals("RunDistance") || chartType.equals("MonthDistance")) {
                unit = " km";
                // Only the unit label changes with the setting; the value is printed as stored, so
                // a high of 5.0 shows as 5.0 mi in miles mode.
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    unit = " mi";
                }
                text = ce.getHigh() + unit;
            } else if (chartType.equals("RunPoints") || chartType.equals("MonthPoints")) {
                text = "" + ce.getHigh();
            } else if (chartType.equals("RunSpeed") || chartType.equals("MonthSpeed") || chartType.equals("Speed") || chartType.equals("Split")) {
                text = Formatter.Companion.formatSpeed(ce.getHigh());
                text = text + " " + Formatter.Companion.getSpeedUnit();
            } else if (chartType.equals("Altitude")) {
                unit = " m";
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    unit = " f";
                }
                text = ce.getHigh() + unit;
            }
            contentText.setText(text);
        } else {
            String text = "";

            if (chartType.equals("RunDistance") || chartType.equals("MonthDistance") || chartType.equals("SeasonDistance")) {
                unit = " km";
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    unit = " mi";
                }
                text = entry.getVal() + unit;
            } else if (chartType.equals("MonthSteps") || chartType.equals("RunPoints") || chartType.equals("MonthPoints") || chartType.equals("SaisonPoints")) {
                // Flooring and then casting drops the fraction, so 12.7 shows as 12; candle points
                // instead keep their decimal form.
                text = "" + (int) Math.floor(entry.getVal());
            } else if (chartType.equals("RunSpeed") || chartType.equals("MonthSpeed") || chartType.equals("SeasonSpeed") || chartType.equals("Speed") || chartType.equals("Split")) {
                text = Formatter.Companion.formatSpeed(entry.getVal());
                text = text + " " + Formatter.Companion.getSpeedUnit();
            } else if (chartType.equals("Altitude")) {
                unit = " m";
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                    unit = " f";
                }
                text = entry.getVal() + unit;
            }
            contentText.setText(text);
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // puts the marker above the entry
        return -getHeight();
    }
}
