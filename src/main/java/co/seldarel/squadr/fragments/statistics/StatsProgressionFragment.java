/*
 * Shows the signed-in user's monthly statistics as a bar chart, with one chart for each activity
 * (running, cycling, walking) and each metric (distance or steps, points, speed). onStart fetches
 * the monthly records through the Retrofit service, sorts them and groups them by activity type
 * into statsByActivity. It then checks the first enabled activity and clicks a metric button, so a
 * select handler draws the first chart. The three show flags keep the chosen metric across
 * activity switches: the activity buttons call displayProgression or showStepsProgression, which
 * read the flags, and the metric buttons call selectDistance, selectPoints or selectSpeed, which
 * set them. Every redraw calls setupChart and then setChartData with the same chart type key, one
 * of "MonthDistance", "MonthPoints", "MonthSpeed" or "MonthSteps".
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
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.customs.markers.ChartMarkerView;
import co.seldarel.squadr.databinding.StatisticsProgressionBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.run.RunStatsMonthly;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Use the {@link StatsProgressionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatsProgressionFragment extends BaseFragment {
    /**
     * Set by StatsProgressionInjector, not by a constructor. userProvider is read in onCreateView,
     * retrofit in onStart and analytics in onResume, so each must be set before that call.
     */
    LoggedUserProvider userProvider;
    Retrofit retrofit;
    AnalyticsTracker analytics;

    StatisticsProgressionBinding binding;
    private String userId;
    /**
     * Monthly records keyed by the activity type string the buttons look up ("running", "cycling",
     * "walking"). It stays null until the first onStart response arrives. A key with no records
     * gives a null list, which every draw method treats as no data.
     */
    private Map<String, List<RunStatsMonthly>> statsByActivity;
    /**
     * Assigned in setupChart from binding.progressionChart. The setupChart("") call in
     * onCreateView sets it before any button listener can run.
     */
    private BarChart chart;

    /**
     * Cleared in onStop, so a response that arrives after the fragment stops is dropped. onStart
     * adds a fresh request on each start.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * After any select method or showStepsProgression has run, exactly one flag is true. While all
     * three are false, displayProgression only resets the buttons and draws no chart.
     */
    private boolean showDistance = false;
    private boolean showPoints = false;
    private boolean showSpeed = false;
    /**
     * Chooses white or black for the values printed above the bars in setChartData.
     */
    private boolean darkTheme;
    /**
     * Resolved in onCreateView and read on every redraw: accentColor fills the bars, and textColor
     * colours the axis labels.
     */
    private int accentColor;
    private int textColor;

    public StatsProgressionFragment() {
        // Required empty public constructor
    }

    private static final String ARG_USER_ID = "userId";

    /**
     * The id goes into a field and into the arguments Bundle, so a fragment rebuilt through the
     * empty constructor gets it back in onCreate.
     */
    public static StatsProgressionFragment newInstance(String userId) {
        StatsProgressionFragment fragment = new StatsProgressionFragment();
        fragment.userId = userId;
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the key is absent, userId keeps whatever the field already holds. That is null for
        // a fragment built through the empty constructor.
        if (getArguments() != null && getArguments().containsKey(ARG_USER_ID)) {
            userId = getArguments().getString(ARG_USER_ID);
        }
    }

    /**
     * Inflates the layout, wires the buttons, sets up an empty chart and resolves the colours. An
     * activity tap clears the chart and redraws it with the current metric flags. A metric tap
     * redraws whichever activity button is checked, using the new metric.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_statistics_progression, container, false);

        binding.setUser(userProvider.getUser());
        // The theme is read from the THEME string resource. Only the exact value "dark" turns the
        // dark styling on.
        darkTheme = getString(R.string.THEME).equals("dark");
        binding.setDarkTheme(darkTheme);
        binding.runningButton.setOnClickListener(v -> {
            chart.clear();
            displayProgression(statsByActivity.get("running"));
        });

        binding.cyclingButton.setOnClickListener(v -> {
            chart.clear();
            displayProgression(statsByActivity.get("cycling"));
        });

        binding.walkingButton.setOnClickListener(v -> {
            chart.clear();
            showStepsProgression(statsByActivity.get("walking"));
        });

        // Distance button. For walking, selectDistance draws the steps chart instead, matching the
        // steps label that showStepsProgression puts on this button.
        binding.radioButton1.setOnClickListener(v -> {
            if (binding.runningButton.isChecked())
                selectDistance(statsByActivity.get("running"));
            else if (binding.cyclingButton.isChecked())
                selectDistance(statsByActivity.get("cycling"));
            else if (binding.walkingButton.isChecked())
                selectDistance(statsByActivity.get("walking"));
        });

        binding.radioButton2.setOnClickListener(v -> {
            if (binding.runningButton.isChecked())
                selectPoints(statsByActivity.get("running"));
            else if (binding.cyclingButton.isChecked())
                selectPoints(statsByActivity.get("cycling"));
            else if (binding.walkingButton.isChecked())
                selectPoints(statsByActivity.get("walking"));
        });

        // Speed button. It has no walking branch, and showStepsProgression hides it while walking
        // is shown.
        binding.radioButton6.setOnClickListener(v -> {
            if (binding.runningButton.isChecked())
                selectSpeed(statsByActivity.get("running"));
            else if (binding.cyclingButton.isChecked())
                selectSpeed(statsByActivity.get("cycling"));
        });

        // Assigns chart before any listener can fire. The empty key makes the axis formatter
        // return blank labels until a real chart is set up.
        setupChart("");
        accentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        textColor = ContextCompat.getColor(getContext(), R.color.sr_grey7);
        TypedValue typedValue = new TypedValue();
        // A theme value for colorBackgroundText replaces the grey fallback colour.
        if (getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, typedValue, true)) {
            textColor = typedValue.data;
        }

        // When exactly one activity is enabled, the activity menu is hidden, because there is
        // nothing to switch between.
        if (userProvider.getUser() != null
                && userProvider.getUser().profile != null
                && userProvider.getUser().profile.company != null
                && userProvider.getUser().profile.company.activities != null
                && userProvider.getUser().profile.company.activities.count() == 1) {
            binding.progressionMenu.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    /**
     * Runs the stats request on an IO thread and handles its result on the main thread. The user
     * is read once here, and the lambda below checks the same user object when the response
     * arrives.
     */
    @Override
    public void onStart() {
        super.onStart();
        User user = userProvider.getUser();
        Params params = new Params();
        params.userId = userId;
        subscriptions.add(retrofit.create(SRService.class)
                .getUserStats(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statsList -> {
                    // Sorting happens before grouping because groupingBy adds elements in
                    // encounter order. Each activity's list therefore stays in compareTo order,
                    // and setChartData places bars by list index.
                    Collections.sort(statsList, RunStatsMonthly::compareTo);
                    statsByActivity = Stream.of(statsList).collect(Collectors.groupingBy(RunStatsMonthly::getActivityType));
                    getActivity().runOnUiThread(() -> {
                        if (user != null && user.profile != null && user.profile.company != null
                                && user.profile.company.activities != null) {
                            // Picks the first enabled activity in the order running, cycling,
                            // walking and clicks a metric button: distance for running or cycling,
                            // points for walking. performClick fires that button's listener, which
                            // draws the chart for the activity checked just before.
                            if (user.profile.company.activities.getRunning()) {
                                binding.runningButton.setEnabled(true);
                                binding.runningButton.setAlpha(1.0f);

                                binding.progressionMenu.check(binding.runningButton.getId());
                                binding.radioButton1.performClick();
                            } else if (user.profile.company.activities.getCycling()) {
                                binding.progressionMenu.check(binding.cyclingButton.getId());
                                binding.radioButton1.performClick();
                            } else if (user.profile.company.activities.getWalking()) {
                                binding.progressionMenu.check(binding.walkingButton.getId());
                                binding.radioButton2.performClick();
                            }
                            if (user.profile.company.activities.getCycling()) {
                                binding.cyclingButton.setEnabled(true);
                                binding.cyclingButton.setAlpha(1.0f);

                            }
                            // With walking checked (reached here only when neither running nor
                            // cycling is enabled), the speed button is hidden, because speed has
                            // no walking chart.
                            if (user.profile.company.activities.getWalking()) {
                                binding.walkingButton.setEnabled(true);
                                binding.walkingButton.setAlpha(1.0f);
                                if (binding.walkingButton.isChecked()) {
                                    binding.radioButton6.setVisibility(View.GONE);
                                }
                            }
                        }
                    });

                }, throwable -> timber.log.Timber.e(throwable, "onStart")));
    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.trackScreen("Stats Progression");
    }

    @Override
    public void onStop() {
        super.onStop();

        // clear(), unlike unsubscribe(), leaves the CompositeSubscription able to accept new
        // entries, so the next onStart can add its request.
        subscriptions.clear();
    }

    /**
     * Redraws running or cycling data using whichever metric flag is set. It first undoes what
     * showStepsProgression changes: it shows the speed button again and restores the distance
     * label.
     */
    public void displayProgression(List<RunStatsMonthly> listOfMonths) {
        binding.radioButton6.setVisibility(View.VISIBLE);
        binding.radioButton6.setEnabled(true);
        binding.radioButton6.setAlpha(1.0f);
        binding.radioButton1.setText(R.string.statistics_progression_distance);
        if (showDistance) {
            chart.removeAllViews();
            setupChart("MonthDistance");
            if (listOfMonths != null) {
                setChartData(listOfMonths, "MonthDistance");
            }
            // The title is built from the "by" pattern, filled with the metric label and then the
            // month label. All four draw paths build the title the same way.
            binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_month)));
        } else if (showPoints) {
            chart.removeAllViews();
            setupChart("MonthPoints");
            if (listOfMonths != null) {
                setChartData(listOfMonths, "MonthPoints");
            }
            binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_month)));
        } else if (showSpeed) {
            chart.removeAllViews();
            setupChart("MonthSpeed");
            if (listOfMonths != null) {
                setChartData(listOfMonths, "MonthSpeed");
            }
            binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_speed), getResources().getString(R.string.statistics_progression_month)));
        }
    }

    /**
     * Walking view: there is no speed option and radioButton1 reads as steps. Unless points is the
     * chosen metric, it shows steps; a speed choice is turned into distance with its title.
     */
    private void showStepsProgression(List<RunStatsMonthly> listOfMonths) {
        binding.radioButton6.setVisibility(View.GONE);
        binding.radioButton1.setText(R.string.activity_wallking_step_label);
        if (showPoints) {
            chart.removeAllViews();
            setupChart("MonthPoints");
            if (listOfMonths != null) {
                setChartData(listOfMonths, "MonthPoints");
            }
            binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_month)));
        } else {
            // setChecked does not fire the click listener, so selectDistance is not re-entered; a
            // speed choice is switched to distance here.
            if (showSpeed) {
                showSpeed = false;
                showDistance = true;
                binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_month)));
            }
            // Checks the distance/steps button so the radio group matches the steps chart drawn
            // below.
            binding.radioButton1.setChecked(true);
            chart.removeAllViews();
            setupChart("MonthSteps");
            if (listOfMonths != null) {
                setChartData(listOfMonths, "MonthSteps");
            }
        }
    }

    /////////////////// listeners

    public void selectDistance(List<RunStatsMonthly> listOfMonths) {
        // Sets the flags before drawing, so a later activity switch keeps distance as the metric.
        // Walking gets the steps chart but the distance title. With null data, the chart loses its
        // views but is not set up again.
        showDistance = true;
        showPoints = false;
        showSpeed = false;
        chart.removeAllViews();
        if (listOfMonths != null) {
            if (binding.runningButton.isChecked() || binding.cyclingButton.isChecked()) {
                setupChart("MonthDistance");
                setChartData(listOfMonths, "MonthDistance");
            } else if (binding.walkingButton.isChecked()) {
                setupChart("MonthSteps");
                setChartData(listOfMonths, "MonthSteps");
            }
        }
        binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_distance), getResources().getString(R.string.statistics_progression_month)));
    }

    /**
     * Handles the points button the same way for all three activities. The flags are set first so
     * that activity switches reuse points.
     */
    public void selectPoints(List<RunStatsMonthly> listOfMonths) {
        showDistance = false;
        showPoints = true;
        showSpeed = false;
        chart.removeAllViews();
        setupChart("MonthPoints");
        if (listOfMonths != null) {
            setChartData(listOfMonths, "MonthPoints");
        }
        binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_points), getResources().getString(R.string.statistics_progression_month)));
    }

    /**
     * Handles the speed button. It is called only while running or cycling is checked, because the
     * button is hidden for walking.
     */
    public void selectSpeed(List<RunStatsMonthly> listOfMonths) {
        showDistance = false;
        showPoints = false;
        showSpeed = true;
        chart.removeAllViews();
        setupChart("MonthSpeed");
        if (listOfMonths != null) {
            setChartData(listOfMonths, "MonthSpeed");
        }
        binding.progressionTitle.setText(String.format(getResources().getString(R.string.statistics_progression_by), getResources().getString(R.string.statistics_progression_speed), getResources().getString(R.string.statistics_progression_month)));
    }

    /////////////////////////////Chart functions
    private void setupChart(String chartData) {
        // The key picks the marker view content and the axis label format, and it must match the
        // key later passed to setChartData. Any other key, such as the empty string, gives blank
        // axis labels.
        chart = binding.progressionChart;

        ChartMarkerView mv = new ChartMarkerView(getContext(), R.layout.layout_marker_view, chartData);
        chart.setMarkerView(mv);
        chart.setDescription("");
        chart.setNoDataTextDescription(getContext().getString(R.string.statistics_chart_nodata));
        chart.setNoDataText("");
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setSpaceBetweenLabels(2);
        xAxis.setLabelsToSkip(0);
        xAxis.setTextColor(textColor);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The left axis starts at zero, so each bar's height is proportional to its value.
        leftAxis.setAxisMinValue(0f);
        leftAxis.enableGridDashedLine(5f, 5f, 0f);
        // Each tick label is formatted according to the chart type key captured when this method
        // ran.
        leftAxis.setValueFormatter((value, yAxis) -> {
            String string = "";
            switch (chartData) {
                case "MonthDistance":
                    String distanceUnit = " km";
                    if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
                        distanceUnit = " mi";
                    string = Math.round(value) + distanceUnit;
                    break;
                case "MonthSteps":
                    // Steps are floored, so a tick at 1234.7 reads 1234 followed by the step label
                    // in lower case.
                    int stepValue = (int) Math.floor(value);
                    string = stepValue + " " + getContext().getString(R.string.activity_wallking_step_label).toLowerCase();
                    break;
                case "MonthPoints":
                    // Points use float-to-string conversion, so a tick of 12 reads "12.0".
                    string = value + "";
                    break;
                case "MonthSpeed":
                    string = Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit();
                    break;
                default:
                    break;
            }
            return string;
        });
        leftAxis.setTextColor(textColor);

        chart.getAxisRight().setEnabled(false);

        chart.getLegend().setEnabled(false);
    }

    /**
     * Builds one bar per record at index i. The x labels are the distinct month strings in list
     * order, so bars and labels line up only when each month appears once in the list.
     */
    private void setChartData(List<RunStatsMonthly> listOfMonths, String chartType) {

        // il faut faire un if sur le type de chart à construire et adapter les donnees
        // en fonction du chart

        ArrayList<String> xVals = new ArrayList<>();
        // Only the first occurrence of a month string becomes a label.
        for (int i = 0; i < listOfMonths.size(); i++) {
            if (!xVals.contains(listOfMonths.get(i).getDateMonthYear())) {
                xVals.add(listOfMonths.get(i).getDateMonthYear());
            }
        }

        List<BarEntry> yVals1 = new ArrayList<>();
        switch (chartType) {
            case "MonthDistance":
                for (int i = 0; i < listOfMonths.size(); i++) {
                    // Divided by 1000, e.g. 42500 becomes 42.5, which the labels round to 43; by
                    // the metres in a mile when miles are the chosen unit.
                    float metresPerUnit = PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()) ? 1609.344f : 1000.0f;
                    yVals1.add(new BarEntry(listOfMonths.get(i).getDistance() / metresPerUnit, i));
                }
                break;
            case "MonthPoints":
                for (int i = 0; i < listOfMonths.size(); i++) {
                    yVals1.add(new BarEntry(listOfMonths.get(i).getPoints(), i));
                }
                break;
            case "MonthSpeed":
                for (int i = 0; i < listOfMonths.size(); i++) {
                    // Speed is each record's distance divided by its duration. Because this is
                    // float division, a zero duration gives Infinity, or NaN when the distance is
                    // also zero.
                    float distance = listOfMonths.get(i).getDistance();
                    float duration = listOfMonths.get(i).getDuration();
                    yVals1.add(new BarEntry(distance / duration, i));
                }
                break;
            case "MonthSteps":
                for (int i = 0; i < listOfMonths.size(); i++) {
                    yVals1.add(new BarEntry(listOfMonths.get(i).getSteps(), i));
                }
                break;
            default:
                break;
        }

        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "progress");
        set1.setColor(accentColor);
        set1.setBarSpacePercent(35f);
        set1.setHighLightColor(ContextCompat.getColor(getContext(), R.color.squad_black));
        if (darkTheme) {
            set1.setValueTextColor(Color.WHITE);
        } else {
            set1.setValueTextColor(Color.BLACK);
        }

        // Formats the value printed above each bar. Steps and points are cast to int, which
        // truncates, so 12.9 prints as "12". Distance is rounded with the chosen unit.
        set1.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            String result = "";
            switch (chartType) {
                case "MonthDistance":
                    String distanceUnit = " km";
                    if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
                        distanceUnit = " mi";
                    result = Math.round(value) + distanceUnit;
                    break;
                case "MonthSteps":
                case "MonthPoints":
                    result = (int) value + "";
                    break;
                case "MonthSpeed":
                    result = Formatter.Companion.formatSpeed(value) + " " + Formatter.Companion.getSpeedUnit();
                    break;
                default:
                    break;
            }
            return result;
        });

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(xVals, dataSets);
        binding.progressionChart.setData(data);
        // Five months are visible at a time. moveViewToX with the label count then scrolls to the
        // end of the sorted list.
        chart.setVisibleXRange(5f, 5f);

        chart.animateY(1500, Easing.EasingOption.EaseOutQuart);
        chart.moveViewToX(xVals.size());
    }
}
