/*
 * Builds the statistics screen for the run held in accessModel.currentRun: themed colours, summary
 * speed and pace text, and a chart area. The chart switches between a smoothed speed line, an
 * altitude line and split bars per kilometre or per mile. onCreateView sets the binding and the
 * shared fields darkTheme, companyColor and textColor, which every chart method reads, so the show
 * methods only work after it. Each show method configures the chart it needs, toggles visibility
 * between the line and bar charts, then plots the current run if there is one. The unit preference
 * chooses 1000 m or a mile throughout.
 */
package co.seldarel.squadr.fragments.statistics;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.customs.markers.ChartMarkerView;
import co.seldarel.squadr.databinding.StatisticsDetailsStatisticsBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.run.Split;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.LineData;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class RunStatisticsFragment extends BaseFragment {

    /**
     * These three package-private fields are assigned by RunStatisticsFragmentInjector and must be
     * set before onCreateView.
     */
    LoggedUserProvider userProvider;
    RunsAccessModel accessModel;
    AnalyticsTracker analytics;
    private StatisticsDetailsStatisticsBinding binding;
    /**
     * Set in onCreateView; plotSplits uses it to choose white or black bar value text.
     */
    private boolean darkTheme;
    /**
     * Line and bar colour, taken from the company colour or the red fallback.
     */
    private int companyColor;
    /**
     * Axis label colour: the theme's colorBackgroundText attribute when it resolves, otherwise the
     * grey resource.
     */
    private int textColor;

    /**
     * This method configures and displays the statistics view of a run.
     * Requirements data: run
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_details_statistics, container, false);
        binding.setDarkTheme(getString(R.string.THEME).equals("dark"));
        String colour = userProvider.getUser().profile.company.color;
        if (colour != null)
            companyColor = Color.parseColor("#" + colour);
        else
            companyColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_red);
        // The grey value is only a fallback; resolveAttribute overwrites it when the current theme
        // defines the attribute.
        textColor = ContextCompat.getColor(binding.getRoot().getContext(), R.color.sr_grey7);
        TypedValue typedValue = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, typedValue, true)) {
            textColor = typedValue.data;
        }

        /**
         * Depending on the theme, changes different elements' colors.
         */
        if (getString(R.string.THEME).equals("dark")) {
            darkTheme = true;
            binding.relativeLayoutInfos2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            binding.splitline.setBackgroundColor(companyColor);
            binding.splitline2.setBackgroundColor(companyColor);
            binding.splitline3.setBackgroundColor(companyColor);
        } else {
            darkTheme = false;
            binding.relativeLayoutInfos2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.light_header));
            binding.splitline.setBackgroundColor(Color.WHITE);
            binding.splitline2.setBackgroundColor(Color.WHITE);
            binding.splitline3.setBackgroundColor(Color.WHITE);
        }

        // Charts data
        if (accessModel.currentRun != null) {
            Run run = accessModel.currentRun;
            // Distance is treated as metres and duration as seconds, as the 1000 or 1609.344
            // divisor and the 3600 factor below show; a zero duration leaves speed at 0 instead of
            // dividing by zero.
            float distance = (float) run.distance;
            float duration = (float) run.duration;
            float speed = 0.f;
            if (duration > 0.f)
                speed = (float) distance / duration;
            binding.setRun(run);


            // Speed in Mode & Metric
            if (PreferenceStore.defaultMode.equals("speed")) {
                float scalar = 1000;
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
                    scalar = 1609.344f;
                // Converts metres per second to units per hour: 5000 m in 1500 s gives 3.333 m/s,
                // which divided by 1000 and multiplied by 3600 is 12.0 km/h.
                float speed_km_h = (float) (speed / scalar * 3600);

                NumberFormat formatter2 = NumberFormat.getInstance();
                formatter2.setMinimumFractionDigits(1);
                formatter2.setMaximumFractionDigits(1);
                String running_speed_text = formatter2.format(speed_km_h);

                float allure_f;
                // Seconds per metre times the unit length gives seconds per unit: 1 / 3.333 * 1000
                // = 300 s, split below into 5 minutes and 0 seconds and shown as "5:00"; zero
                // speed gives "0:00".
                allure_f = speed > 0.f ? 1 / speed : 0.f;
                allure_f = (float) (allure_f * scalar);

                int pace_min = (int) (allure_f / 60);
                int pace_sec = (int) (allure_f - pace_min * 60);
                // Pads single-digit seconds, so 7 becomes "07".
                String allure_sec = pace_sec < 10 ? "0" + String.valueOf(pace_sec) : String.valueOf(pace_sec);


                String maxValue = String.valueOf(pace_min) + ":" + allure_sec;
                binding.textViewAllure.setText(maxValue);
                binding.textViewVitesse.setText(run.getSpeed());
            } else {
                float scalar = 1000;
                if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
                    scalar = 1609.344f;
                float speed_km_h = (float) (speed / scalar * 3600);

                NumberFormat formatter2 = NumberFormat.getInstance();
                formatter2.setMinimumFractionDigits(1);
                formatter2.setMaximumFractionDigits(1);
                // Locale-aware with exactly one decimal, so 12 km/h shows as "12.0" or "12,0"
                // depending on the locale.
                String running_speed_text = formatter2.format(speed_km_h);
                binding.textViewVitesse.setText(running_speed_text);
                binding.textViewAllure.setText(run.getSpeed());
            }
            // Speed is the initial chart, and the third segmented button is checked to match;
            // without a run neither happens.
            showSpeedChart();
            binding.statsDetailsStatsSegmentedMenu.check(binding.radioButtonThird.getId());


        }

        // Chooses which unit labels the layout shows; any unit other than the miles label counts
        // as metric.
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
            binding.setMetric(false);
        else
            binding.setMetric(true);


        // Button order maps first to altitude, second to splits and third to speed.
        binding.radioButtonThird.setOnClickListener(view -> showSpeedChart());
        binding.radioButtonSecond.setOnClickListener(view -> showSplitsChart());
        binding.radioButtonFirst.setOnClickListener(view -> showAltitudeChart());

        // The cast requires the application context to be a GlobalApplication and throws
        // ClassCastException otherwise.
        if (getActivity() != null && getActivity().getApplicationContext() != null) {
            com.norbsoft.typefacehelper.TypefaceCollection font_set = ((GlobalApplication) getActivity().getApplicationContext()).getFontSet();
            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.textViewDate, font_set);
        }

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        analytics.trackScreen("Stats Run Stats");
    }

    public void showSpeedChart() {
        // The line chart is shared by the speed and altitude views, so each show method
        // reconfigures it; making the bar chart INVISIBLE keeps its layout space.
        binding.lineChart.removeAllViews();
        setupLineChart("Speed");
        binding.lineChart.setVisibility(View.VISIBLE);
        binding.barChart.setVisibility(View.INVISIBLE);
        if (accessModel.currentRun != null)
            plotLineData(accessModel.currentRun, "Speed");
    }

    public void showSplitsChart() {
        // The bar chart is set up again on each switch, which attaches a new marker view each
        // time.
        setupSplitsChart();

        binding.barChart.setVisibility(View.VISIBLE);
        binding.lineChart.setVisibility(View.INVISIBLE);
        if (accessModel.currentRun != null)
            plotSplits(accessModel.currentRun);
    }

    public void showAltitudeChart() {
        binding.lineChart.removeAllViews();
        setupLineChart("Altitude");
        binding.lineChart.setVisibility(View.VISIBLE);
        binding.barChart.setVisibility(View.INVISIBLE);
        if (accessModel.currentRun != null)
            plotLineData(accessModel.currentRun, "Altitude");
    }

    private void setupSplitsChart() {
        BarChart mChart = binding.barChart;
        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.layout_marker_view, "Split");
        mChart.setMarkerView(markerView);
        mChart.setDescription("");
        mChart.setNoDataTextDescription(getContext().getString(R.string.statistics_chart_nodata));

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        // With more than 60 entries visible, the library stops drawing value labels on the bars.
        mChart.setMaxVisibleValueCount(60);

        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setSpaceBetweenLabels(2);
        // Zero skipped labels means every split label is drawn under its bar.
        xl.setLabelsToSkip(0);
        xl.setTextColor(textColor);

        YAxis yl = mChart.getAxisLeft();
        yl.removeAllLimitLines();
        // Bars start at zero speed, so their heights compare directly.
        yl.setAxisMinValue(0f);


        yl.enableGridDashedLine(5f, 5f, 0f);

        // Left axis labels use the same speed format and unit as the bar values.
        yl.setValueFormatter((value, yAxis) -> (Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit()));
        yl.setTextColor(textColor);

        mChart.getAxisRight().setEnabled(false);

        mChart.getLegend().setEnabled(false);
    }

    /**
     * chartTyle is expected to be "Speed" or "Altitude"; any other value gives blank axis labels.
     */
    private void setupLineChart(String chartTyle) {
        LineChart mChart = binding.lineChart;
        ChartMarkerView markerView = new ChartMarkerView(getContext(), R.layout.layout_marker_view, chartTyle);
        mChart.setMarkerView(markerView);
        mChart.setDescription("");
        mChart.setNoDataTextDescription(getContext().getString(R.string.statistics_chart_nodata));

        // enable touch gestures
        mChart.setDragEnabled(true);

        // enable scaling
        mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The altitude chart hides its x labels, while the speed chart shows elapsed-time labels.
        if (chartTyle.equals("Altitude")) {
            xl.setDrawLabels(false);
        }

        YAxis yl = mChart.getAxisLeft();
        yl.removeAllLimitLines();
        // Clears any fixed minimum so the axis scales to the data, which lets altitude go below
        // zero; the bar chart instead pins its own axis at 0.
        yl.resetAxisMinValue();

        yl.enableGridDashedLine(5f, 5f, 0f);

        yl.setValueFormatter((value, yAxis) -> {
            String valueString = "";
            if (chartTyle.equals("Speed"))
                valueString = Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit();
            else if (chartTyle.equals("Altitude"))
                valueString = (value) + (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()) ? " f" : " m");
            return valueString;
        });

        mChart.getAxisRight().setEnabled(false);


        mChart.getLegend().setEnabled(false);

        xl.setTextColor(textColor);
        yl.setTextColor(textColor);
    }

    private void plotLineData(Run run, String chartTyle) {
        // The x labels are running elapsed times: location durations 5, 5 and 10 give labels for
        // 5, 10 and 20, one per location, so entry index i lines up with label i.
        ArrayList<RunLocation> locations = run.path;
        ArrayList<String> xVals = new ArrayList<>();

        int time = 0;
        for (int i = 0; i < locations.size(); i++) {
            time += locations.get(i).duration;
            xVals.add(Formatter.Companion.formatDuration(time));
        }

        String label = "";
        List<Entry> yVals1 = new ArrayList<>();
        if (chartTyle.equals("Speed")) {
            // Each speed point is a moving average over neighbouring locations, not the raw value.
            for (int i = 0; i < locations.size(); i++)
                yVals1.add(new Entry(smoothedSpeed(i, locations), i));
            label = "speed";
        } else if (chartTyle.equals("Altitude")) {
            for (int i = 0; i < locations.size(); i++) {
                float val = (float) locations.get(i).getAltitude();
                yVals1.add(new Entry((float) val, i));
            }
            label = "altitude";
        }

        // An unknown chart type leaves yVals1 empty and the label blank.
        LineDataSet set1 = new LineDataSet(yVals1, label);
        set1.setColor(companyColor);
        set1.setLineWidth(1f);


        set1.setFillColor(ContextCompat.getColor(getContext(), R.color.sr_grey6));
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        // Drawn as a filled cubic curve with no point circles and no value labels.
        set1.setDrawCubic(true);
        set1.setHighLightColor(ContextCompat.getColor(getContext(), R.color.squad_black));


        set1.setValueFormatter((value, entry, entryIndex, dataSet) -> {
            String val = "";
            if (chartTyle.equals("Speed"))
                val = (Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit());
            else if (chartTyle.equals("Altitude"))
                val = (value) + (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()) ? " f" : " m");
            return val;
        });

        ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        // create a data object with the datasets
        LineData LineData = new LineData(xVals, dataSets);

        binding.lineChart.animateX(1500, Easing.EasingOption.Linear);
        binding.lineChart.setData(LineData);
    }

    /**
     * Divides the run into whole kilometres or miles and plots each split's speed as a bar. It
     * needs at least three locations; with fewer, nothing is plotted and the chart keeps whatever
     * data it had.
     */
    private void plotSplits(Run run) {
        ArrayList<RunLocation> locations = run.path;
        ArrayList<Split> splits = new ArrayList<>();
        double current_time = 0;
        double current_distance = 0;
        if (locations.size() > 2) {
            int index_km = 1;
            String km_ = "km";
            float scalar = 1000;
            if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
                km_ = "mi";
                scalar = (1609.344f);
            }
            for (int i = 0; i < locations.size(); i++) {
                RunLocation new_location = locations.get(i);

                double new_distance = new_location.distance;
                double new_duration = new_location.duration;

                // A new split opens on the first location after the previous one closed and is
                // seeded with the running distance and time so far; its name is the 1-based index
                // plus the unit, for example "2 km".
                if (splits.size() < index_km) {
                    int split_distance = index_km;
                    String distance_name = String.valueOf(split_distance) + " " + km_;
                    splits.add(new Split(distance_name, current_distance, current_time, Double.valueOf(new_location.timestamp), Double.valueOf(0.0)));
                }
                current_distance += new_distance;
                current_time += new_duration;

                // The test is strictly greater. With 400 m per location the totals go 400, 800,
                // 1200, so split 1 closes on the third location. Its end time is that location's
                // timestamp, and its distance and duration become the running totals minus the
                // split's stored real distance and duration. index_km then moves to 2.
                if (current_distance / scalar > index_km) {
                    if ((index_km > 0) && (index_km <= splits.size()) && (splits.size() > 0)) {
                        splits.get(index_km - 1).setEnd_time(new_location.timestamp);
                        splits.get(index_km - 1).setReal_distance(current_distance - splits.get(index_km - 1).getReal_distance());
                        splits.get(index_km - 1).setReal_duration(current_time - splits.get(index_km - 1).getReal_duration());
                    }
                    index_km += 1;
                }
            }
            // Closes the last split still open with the final location's timestamp, giving a
            // partial split; when the last location itself crossed a boundary, index_km exceeds
            // splits.size() and this step is skipped.
            if ((index_km > 0) && (index_km <= splits.size()) && (splits.size() > 0)) {
                RunLocation new_location = locations.get(locations.size() - 1);
                splits.get(index_km - 1).setEnd_time(new_location.timestamp);
                splits.get(index_km - 1).setReal_distance(current_distance - splits.get(index_km - 1).getReal_distance());
                splits.get(index_km - 1).setReal_duration(current_time - splits.get(index_km - 1).getReal_duration());
            }


            /**
             * Verifies that the splits list is not empty and plots the dataset.
             */
            if (splits.size() != 0) {
                ArrayList<String> xVals = new ArrayList<>();
                for (int i = 0; i < splits.size(); i++)
                    xVals.add(splits.get(i).getDistance());

                List<BarEntry> yVals1 = new ArrayList<>();

                for (int i = 0; i < splits.size(); i++) {
                    Split split = splits.get(i);
                    // Bar index i matches label i, so the first bar sits under "1 km" or "1 mi".
                    yVals1.add(new BarEntry((float) split.speed(), i));
                }

                com.github.mikephil.charting.data.BarDataSet set1;
                set1 = new com.github.mikephil.charting.data.BarDataSet(yVals1, "split");

                set1.setColor(companyColor);
                set1.setBarSpacePercent(10.f);
                if (darkTheme)
                    set1.setValueTextColor(Color.WHITE);
                else
                    set1.setValueTextColor(Color.BLACK);
                set1.setValueFormatter((value, entry, entryIndex, dataSet) -> (Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit()));

                ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                set1.setBarSpacePercent(30.f);
                com.github.mikephil.charting.data.BarData data = new com.github.mikephil.charting.data.BarData(xVals, dataSets);
                binding.barChart.animateY(1500, Easing.EasingOption.EaseOutQuart);
                binding.barChart.setData(data);
                // Shows exactly six bars at once; longer runs must be scrolled.
                binding.barChart.setVisibleXRange(6f, 6f);
            }
        }
    }

    /**
     * Averages the speed of the locations within a radius of the source index: radius 10 above 100
     * locations, 5 above 50, else 2, clamped to the ends of the list. With 120 locations and
     * source 3 the window runs from 0 to 13, so 14 speeds are averaged. The divisor is the window
     * size, which is always at least one.
     */
    private float smoothedSpeed(int source, ArrayList<RunLocation> locations) {
        int length = (locations.size() > 100) ? 10 : (locations.size() > 50) ? 5 : 2;
        int min = Math.max(0, source - length);
        int max = Math.min(locations.size() - 1, source + length);
        float speed = 0;
        for (int r = min; r <= max; r++) {
            speed += locations.get(r).speed;
        }
        speed /= max - min + 1;
        return speed;
    }

}
