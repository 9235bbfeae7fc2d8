/*
 * Shows a squad's progression as a bar chart: the user picks distance, points or speed, and the
 * data is drawn either as one bar per month or as a single season bar. onCreateView wires the
 * three option buttons, configures the chart and subscribes to the stats access model's
 * squadStatsSubject; each emission is stored in days and redrawn on the main thread. The select
 * methods record the chosen metric and, depending on the monthly and seasonal flags, call
 * configureChart and then populateChart with a type key. Those keys are plain strings that must
 * match exactly across configureChart, populateChart and both value formatters, including the
 * spelling SaisonPoints.
 */
package co.seldarel.squadr.fragments.statistics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SquadStatsAccessModel;
import co.seldarel.squadr.customs.markers.ChartMarkerView;
import co.seldarel.squadr.databinding.SquadStatisticsProgressionBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.runner.SquadStatsDetailsDay;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;

import com.norbsoft.typefacehelper.TypefaceHelper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProgressionFragment extends BaseFragment {
    /**
     * Injected through ProgressionFragmentInjector; it must be set before onCreateView, which
     * calls setDate on it and subscribes to its subject.
     */
    SquadStatsAccessModel statsService;
    SquadStatisticsProgressionBinding binding;
    /**
     * Assigned only in configureChart, so it stays null until the first configureChart call in
     * onCreateView. refreshChart and the select methods call chart.removeAllViews before
     * configureChart, so they depend on that earlier call.
     */
    private BarChart chart;
    /**
     * Month versus season mode. Every select method checks monthly first, so month wins when both
     * flags are true. When both are false, the select methods only update the metric flags and
     * draw nothing.
     */
    private boolean monthly = false;
    private boolean seasonal = false;
    /**
     * The chosen metric; each select method sets exactly one of these three to true, and
     * refreshChart redraws whichever one is set, in month mode.
     */
    private boolean distanceSelected = false;
    private boolean pointsSelected = false;
    private boolean speedSelected = false;

    /**
     * Latest list delivered by squadStatsSubject. It is null until the first emission, and until
     * then the chart is configured but left without data.
     */
    private List<SquadStatsDetailsDay> days;
    /**
     * Held so onDestroyView can unsubscribe, which stops emissions from touching the binding after
     * the view is gone.
     */
    private Subscription subscription;
    private String squadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_squad_statistics_progression, container, false);
        binding.distanceOption.setOnClickListener(view1 -> selectDistance());
        binding.pointsOption.setOnClickListener(view1 -> selectPoints());
        binding.speedOption.setOnClickListener(view1 -> selectSpeed());
        // No metric flag is set yet at this point, so refreshChart only switches to month mode and
        // touches neither the chart nor the title. configureChart on the next line then sets the
        // chart field that later redraws need.
        refreshChart();
        // An empty type makes both formatters return empty strings until a real type is
        // configured.
        configureChart("");
        // Marks distance as checked in the segmented menu, so the subscription below takes the
        // distance branch when data first arrives.
        binding.segmentedMenu.check(binding.distanceOption.getId());

        statsService.setDate(squadId);
        // subscribeOn io and observeOn the main thread, so the callback can update views. Each
        // emission replaces days and, while the fragment has a context, forces month mode and
        // redraws the checked metric.
        subscription = statsService.squadStatsSubject.
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(squadStats -> {
                    days = squadStats;
                    // Without a context, the getResources and getContext calls in the redraw would
                    // fail, so drawing is skipped while the data is still kept. Stream errors are
                    // only logged and leave the chart as it was.
                    if (getContext() != null) {
                        if (binding.distanceOption.isChecked()) {
                            monthly = true;
                            selectDistance();
                        } else if (binding.distanceOption.isChecked()) {
                            seasonal = true;
                            selectDistance();
                        } else if (binding.pointsOption.isChecked()) {
                            monthly = true;
                            selectPoints();
                        } else if (binding.pointsOption.isChecked()) {
                            seasonal = true;
                            selectPoints();
                        } else if (binding.speedOption.isChecked()) {
                            monthly = true;
                            selectSpeed();
                        } else if (binding.speedOption.isChecked()) {
                            seasonal = true;
                            selectSpeed();
                        }
                    }
                }, error -> Log.d("SquadStatisticsProgr", " " + error.getMessage()));

        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the subscription made in onCreateView; a new one is created each time the
        // view is rebuilt.
        subscription.unsubscribe();
    }

    /**
     * Forces month mode and redraws the selected metric; nothing is drawn when no metric flag is
     * set. The title fills the statistics_progression_by format with the metric and period
     * strings.
     */
    public void refreshChart() {
        monthly = true;
        seasonal = false;
        if (distanceSelected) {
            chart.removeAllViews();
            configureChart("MonthDistance");
            if (days != null)
                populateChart(days, "MonthDistance");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_month)));
        } else if (pointsSelected) {
            chart.removeAllViews();
            configureChart("MonthPoints");
            if (days != null)
                populateChart(days, "MonthPoints");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_month)));
        } else if (speedSelected) {
            chart.removeAllViews();
            configureChart("MonthSpeed");
            if (days != null)
                populateChart(days, "MonthSpeed");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_speed), getResources().getString(R.string.statistics_progression_month)));
        }
    }

    /**
     * Makes distance the selected metric and redraws in the current period mode. It uses month if
     * monthly is set, otherwise season if seasonal is set, otherwise it draws nothing.
     */
    public void selectDistance() {
        distanceSelected = true;
        pointsSelected = false;
        speedSelected = false;

        if (monthly) {
            chart.removeAllViews();
            configureChart("MonthDistance");
            if (days != null)
                populateChart(days, "MonthDistance");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_month)));
        } else if (seasonal) {
            chart.removeAllViews();
            configureChart("SeasonDistance");
            if (days != null)
                populateChart(days, "SeasonDistance");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_season)));
        }
    }

    /**
     * Same pattern as selectDistance for points; the season key here is SaisonPoints, which
     * configureChart and populateChart match with that same spelling.
     */
    public void selectPoints() {
        distanceSelected = false;
        pointsSelected = true;
        speedSelected = false;
        if (monthly) {
            chart.removeAllViews();
            configureChart("MonthPoints");
            if (days != null)
                populateChart(days, "MonthPoints");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_month)));
        } else if (seasonal) {
            chart.removeAllViews();
            configureChart("SaisonPoints");
            if (days != null)
                populateChart(days, "SaisonPoints");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_season)));
        }
    }

    /**
     * Same pattern as selectDistance for speed, using the MonthSpeed and SeasonSpeed keys.
     */
    public void selectSpeed() {
        distanceSelected = false;
        pointsSelected = false;
        speedSelected = true;
        if (monthly) {
            chart.removeAllViews();
            configureChart("MonthSpeed");
            if (days != null)
                populateChart(days, "MonthSpeed");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_speed), getResources().getString(R.string.statistics_progression_month)));
        } else if (seasonal) {
            chart.removeAllViews();
            configureChart("SeasonSpeed");
            if (days != null)
                populateChart(days, "SeasonSpeed");
            binding.titleText.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_speed), getResources().getString(R.string.statistics_progression_season)));
        }
    }

    /**
     * Points the chart field at the bound chart and resets its look for the given type key. It
     * sets a marker view built with the type, no description, a bottom x axis without grid lines,
     * and a left axis starting at zero with a dashed grid. The right axis and the legend are
     * turned off.
     */
    private void configureChart(String type){
        chart = binding.progressionChart;
        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.layout_marker_view, type);
        chart.setMarkerView(mv);
        chart.setDescription("");
        chart.setNoDataTextDescription(getContext().getString(R.string.statistics_chart_nodata));
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setLabelsToSkip(0);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMinValue(0f);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        leftAxis.setValueFormatter((value, yAxis) -> {
            String l = "";
            if(type.equals("MonthDistance") || type.equals("SeasonDistance")){
                // Distance labels append mi when PreferenceStore.defaultUnit equals the MILES
                // label and km otherwise, so 12.5 becomes 12.5 km; the number itself is not
                // converted here.
                l = "" + value + (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()) ? " mi" : " km");
            }
            else if(type.equals("MonthPoints") || type.equals("SaisonPoints")){
                l = "" + value;
            }
            else if(type.equals("MonthSpeed") || type.equals("SeasonSpeed")){
                // Speed labels take both the number and the unit from Formatter. Any unmatched
                // type, such as the empty one, yields an empty label.
                l = Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit();
            }
            return l;
        });
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.getLegend().setEnabled(false);
    }

    /**
     * Builds x labels and bar entries from days for the given type, then installs the data and
     * scrolls. Month types group consecutive days that share getDateMonthYear, while season types
     * sum every day into a single bar at index 0. An empty list produces no entries and no labels.
     */
    private void populateChart(List<SquadStatsDetailsDay> days, String type){
        ArrayList<String> labels = new ArrayList<String>();
        for(int i = 0; i < days.size(); i++){
            // Labels are the distinct month strings in first-seen order; season types add no
            // labels.
            if(type.equals("MonthDistance") || type.equals("MonthSpeed") || type.equals("MonthPoints")) {
                if(!labels.contains(days.get(i).getDateMonthYear()))
                    labels.add(days.get(i).getDateMonthYear());
            }
            else if(type.equals("SeasonDistance") || type.equals("SeasonSpeed") || type.equals("SaisonPoints")){
            }
        }

        // Monthly types get one bar per month (days are grouped by consecutive month), season types a single bar
        ArrayList<BarEntry> datas = new ArrayList<BarEntry>();
        // A bar is emitted whenever the month string differs from the previous day's, and once
        // more on the last day for the final group. For months A, A, B, the A total goes to x 0
        // when i reaches 2 and the B total to x 1 at the end. If every day shares one month,
        // fistMonth stays true and the single bar goes to x 0.
        if(type.equals("MonthDistance")) {
            boolean fistMonth = true;
            int month = 0;
            float totalDistance = 0;
            for (int i = 0; i < days.size(); i++) {
                if (i > 0 && !days.get(i).getDateMonthYear().equals(days.get(i - 1).getDateMonthYear())) {
                    // Rounds to two decimals: 12.346 becomes 1234.6, rounds to 1235, and ends as
                    // 12.35.
                    float distance = (float) (Math.round( totalDistance*100.0 )/100.0);
                    datas.add(new BarEntry(distance, month));
                    totalDistance = 0;
                    month++;
                    fistMonth = false;
                }
                // Distance arrives as text: commas become dots and all whitespace is removed
                // before parsing, so 1 234,5 becomes 1234.5. Text that is still not a number makes
                // Float.parseFloat throw NumberFormatException.
                totalDistance = Float.parseFloat(days.get(i).getDistance().replace(',', '.').replaceAll("\\s+","")) + totalDistance;
                if (i == days.size() - 1 && fistMonth) {
                    float distance = (float) (Math.round( totalDistance*100.0 )/100.0);
                    datas.add(new BarEntry(distance, 0));
                }
                if (i == days.size() - 1 && !fistMonth) {
                    float distance = (float) (Math.round( totalDistance*100.0 )/100.0);
                    datas.add(new BarEntry(distance, month));
                }
            }
        }
        else if(type.equals("MonthPoints")) {
            // Same month grouping as distance, but summing integer points with no rounding.
            boolean fistMonth = true;
            int month = 0;
            int points = 0;
            for (int i = 0; i < days.size(); i++) {
                if (i > 0 && !days.get(i).getDateMonthYear().equals(days.get(i - 1).getDateMonthYear())) {
                    datas.add(new BarEntry(points, month));
                    points = 0;
                    month++;
                    fistMonth = false;
                }
                points = points + days.get(i).getPoints();
                if (i == days.size() - 1 && fistMonth) {
                    datas.add(new BarEntry(points, 0));
                }
                if (i == days.size() - 1 && !fistMonth) {
                    datas.add(new BarEntry(points, month));
                }
            }
        }
        else if(type.equals("MonthSpeed")) {
            // Speed per month is the month's total distance divided by its total duration, using
            // the numeric distance field rather than the text one. A month whose durations sum to
            // zero gets a bar of 0. Example: distances 10 and 5 over durations 2 and 3 give 15 / 5
            // = 3.
            boolean fistMonth = true;
            int month = 0;
            float distance = 0;
            int duration = 0;
            float speed = 0;
            for (int i = 0; i < days.size(); i++) {
                if (i > 0 && !days.get(i).getDateMonthYear().equals(days.get(i - 1).getDateMonthYear())) {
                    if(duration > 0)
                        speed = distance/(float)duration;
                    datas.add(new BarEntry(speed, month));
                    distance = 0;
                    duration = 0;
                    // Reset so that a following month with zero duration does not inherit this
                    // month's speed.
                    speed = 0;
                    month++;
                    fistMonth = false;
                }
                distance = (float)days.get(i).distance + distance;
                duration = days.get(i).duration + duration;
                if (i == days.size() - 1 && fistMonth) {
                    if(duration > 0)
                        speed = distance/(float)duration;
                    datas.add(new BarEntry(speed, 0));
                }
                if (i == days.size() - 1 && !fistMonth) {
                    if(duration > 0)
                        speed = distance/(float)duration;
                    datas.add(new BarEntry(speed, month));
                }
            }
        }
        else if(type.equals("SeasonDistance")) {
            // Season totals sum every day and emit one rounded bar at x 0 on the last day.
            float totalDistance = 0;
            for (int i = 0; i < days.size(); i++) {
                totalDistance = Float.parseFloat(days.get(i).getDistance().replace(',', '.').replaceAll("\\s+","")) + totalDistance;
                if (i == days.size() - 1) {
                    float distance = (float) (Math.round( totalDistance*100.0 )/100.0);
                    datas.add(new BarEntry(distance, 0));
                }
                if (i == days.size() - 1) {
                }
            }
        }
        else if(type.equals("SaisonPoints")) {
            int points = 0;
            for (int i = 0; i < days.size(); i++) {
                points = points + days.get(i).getPoints();
                if (i == days.size() - 1) {
                    datas.add(new BarEntry(points, 0));
                }
                if (i == days.size() - 1) {
                }
            }
        }
        else if(type.equals("SeasonSpeed")) {
            // Season speed is overall distance over overall duration, or 0 when the durations sum
            // to zero.
            float distance = 0;
            int duration = 0;
            float speed = 0;
            for (int i = 0; i < days.size(); i++) {
                distance = (float)days.get(i).distance + distance;
                duration = days.get(i).duration + duration;
                if (i == days.size() - 1) {
                    if(duration > 0)
                        speed = distance/(float)duration;
                    datas.add(new BarEntry(speed, 0));
                }
                if (i == days.size() - 1) {
                }
            }
        }
        // One data set in the accent color; month bars use 50 percent spacing and season bars 40
        // percent.
        BarDataSet dataSet = new BarDataSet(datas, "progress");
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        if(type.equals("MonthDistance") || type.equals("MonthPoints") || type.equals("MonthSpeed"))
            dataSet.setBarSpacePercent(50f);
        else if(type.equals("SeasonDistance") || type.equals("SaisonPoints") || type.equals("SeasonSpeed"))
            dataSet.setBarSpacePercent(40f);

        dataSet.setHighLightColor(ContextCompat.getColor(getContext(), R.color.squad_black));
        // Bar value labels follow the same per-type rules as the left-axis formatter in
        // configureChart.
        dataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            String l = "";
            if(type.equals("MonthDistance") || type.equals("SeasonDistance")){
                l = "" + value + (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()) ? " mi" : " km");
            }
            else if(type.equals("MonthPoints") || type.equals("SaisonPoints")){
                l = "" + value;
            }
            else if(type.equals("MonthSpeed") || type.equals("SeasonSpeed")){
                l = Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit();
            }
            return l;
        });

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(dataSet);

        // Labels name the x positions by index; for season types the list is empty while the one
        // entry sits at index 0.
        BarData data = new BarData(labels, dataSets);
        binding.progressionChart.setData(data);
        // Month types show a window of four x values and season types five. moveViewToX with the
        // label count then scrolls to the right end, so the last labels are in view.
        if(type.equals("MonthDistance") || type.equals("MonthPoints") || type.equals("MonthSpeed"))
            chart.setVisibleXRange(4f, 4f);
        else if(type.equals("SeasonDistance") || type.equals("SaisonPoints") || type.equals("SeasonSpeed"))
            chart.setVisibleXRange(5f, 5f);

        chart.moveViewToX(labels.size());
    }
}
