/*
 * Shows a map-based screen for starting a tracked activity and forwards its lifecycle to a
 * RunMapPresenter. onCreateView builds the layout from the binding and sets unit labels from
 * PreferenceStore. It sets the header from the "type" argument that newInstance stores, then hands
 * the MapView to the presenter through getMapAsync. The resume, pause, view-destroy, destroy and
 * low-memory callbacks each call the matching presenter method. The presenter must be assigned
 * before the view is created, and the host activity must be a MainActivity.
 */
package co.seldarel.squadr.views.factory

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.databinding.FragmentRunPreviewBinding
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.fragments.settings.FragmentSettings
import co.seldarel.squadr.presenters.RunMapPresenter
import co.seldarel.squadr.tools.PreferenceStore

import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer

class TrackingFragment : BaseFragment() {
    /**
     * Null until onCreateView runs. Every access uses safe calls, so the setters below do nothing
     * if called earlier.
     */
    private var binding: FragmentRunPreviewBinding? = null
    /**
     * Must be assigned before onCreateView, which reads its user and passes it to getMapAsync.
     * Reading it unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: RunMapPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRunPreviewBinding.inflate(inflater, container, false)
        // True only when the THEME string resource is exactly "dark".
        binding?.dark = getString(R.string.THEME) == "dark"
        context?.let {
            val color = ContextCompat.getColor(it, R.color.colorAccent)
            binding?.start?.setBackgroundColor(color)
        }

        // The cast throws unless the host is a MainActivity. The top padding equals its status bar
        // height, so the content starts below the status bar.
        binding?.root?.setPadding(0, (activity as MainActivity).statusBarHeight, 0, 0)
        // Swallow touches so they don't reach the views underneath
        binding?.progress?.setOnTouchListener { _, _ -> true }
        binding?.user = presenter.user
        binding?.chronometer?.text = "00:00:00"

        // Change speed/pace units
        if (PreferenceStore.defaultMode == "speed") {

            // Two preferences pick one of four labels: speed mode gives km/h or mi/h, and any
            // other mode gives a pace label. For example, mode "pace" with a non-metric unit gives
            // "min/mi".
            if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.label)) {
                setSpeedUnit("km/h")
            } else {
                setSpeedUnit("mi/h")
            }
        } else if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.label)) {
            setSpeedUnit("min/km")
        } else {
            setSpeedUnit("min/mi")
        }
        // Change distance unit
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.label)) {
            setDistanceUnit(getString(R.string.profilePref_kilometers))
        } else {
            setDistanceUnit(getString(R.string.profilePref_miles))
        }

        val arguments = arguments
        if (arguments != null) {
            // The header and icon are set only when "type" is present. "cycling" selects the bike
            // image, and any other value selects the run image.
            if (arguments.containsKey("type")) {
                val type = arguments.getString("type")

                if (!TextUtils.isEmpty(type) && type.contentEquals("cycling")) {
                    binding?.header?.text = getString(R.string.activity_cycling)
                    binding?.textViewActivity?.text = getString(R.string.activity_cycling)
                    binding?.imageActivityBike?.setImageResource(R.drawable.sr_start_bike)
                    binding?.imageActivityBike?.visibility = View.VISIBLE
                } else {
                    binding?.header?.text = getString(R.string.settings_help_run_title)
                    binding?.textViewActivity?.text = getString(R.string.settings_help_run_title)
                    binding?.imageActivityRun?.setImageResource(R.drawable.sr_start_run)
                    binding?.imageActivityRun?.visibility = View.VISIBLE
                }
            }
        }
        // INVISIBLE hides the back button but keeps its space in the layout.
        if (presenter.isSquadRunner()) {
            binding?.btnBack?.visibility = View.INVISIBLE
        }

        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }

        binding?.btnSynchro?.setOnClickListener {
            presenter.showAddFragment()
        }

        binding?.start?.setOnClickListener {
            // Arguments are read when the button is tapped. Without a "type" key the tap does
            // nothing.
            val args = arguments
            if (args != null && args.containsKey("type")) {
                presenter.startRun(args.getString("type"))
            }
        }

        // The MapView needs lifecycle calls forwarded by hand. Calling onResume right after
        // onCreate makes the map active as soon as the view exists.
        binding?.mapView?.onCreate(savedInstanceState)
        binding?.mapView?.onResume()

        // An initialization failure is only logged, and map setup continues anyway.
        try {
            MapsInitializer.initialize(activity?.applicationContext)
        } catch (e: Exception) {
            timber.log.Timber.e(e, "onCreate")
        }

        // The presenter gets the map when it is ready, so it has to implement the Maps ready
        // callback.
        binding?.mapView?.getMapAsync(presenter)
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides MainActivity's progress indicator once this view is in place.
        if (activity != null) {
            (activity as MainActivity).setProgressVisibility(View.GONE)
        }
    }

    override fun onResume() {
        super.onResume()
        // super runs first on resume, while the presenter is stopped before super on pause.
        // Tracking therefore runs only while the fragment is resumed.
        presenter.onStart()
    }

    override fun onPause() {
        presenter.onStop()
        super.onPause()
    }

    override fun onDestroyView() {
        // Location display is turned off before the view, and so the map, is torn down.
        presenter.disableMyLocation()
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        presenter.onLowMemory()
    }

    fun setDistanceUnit(unit: String) {
        binding?.textViewKmTxt?.text = unit
    }

    fun setSpeedUnit(unit: String) {
        binding?.textViewKmhTxt?.text = unit
    }

    fun getLayoutHeight(): Int? {
        // Null before onCreateView. Before the first layout pass the height is 0.
        return binding?.statsHeader?.height
    }

    fun updateGpsSignal(signal: Int) {
        // The GPS block becomes visible on every call, even when the signal value matches no case.
        binding?.layoutGps?.visibility = View.VISIBLE
        val mainActivity = activity as MainActivity?
        if (mainActivity != null) {
            // Missing location permission overrides the reported signal and always shows "no
            // signal" without an icon.
            if (!mainActivity.checkLocationPermissions(0)) {
                binding?.gpsStatusTxt?.setText(R.string.run_gps_no_signal)
                binding?.gpsStatusImg?.visibility = View.INVISIBLE
                return
            }
            // Levels 0–4 map to text and icon, for example 3 shows run_gps_good with sr_gps_3.
            // Other values leave the previous text and icon unchanged.
            when (signal) {
                0 -> {
                    binding?.gpsStatusTxt?.setText(R.string.run_gps_no_signal)
                    binding?.gpsStatusImg?.visibility = View.INVISIBLE
                }
                1 -> {
                    binding?.gpsStatusTxt?.setText(R.string.run_gps_bad)
                    binding?.gpsStatusImg?.setImageResource(R.drawable.sr_gps_1_bis)
                    binding?.gpsStatusImg?.visibility = View.VISIBLE
                }
                2 -> {
                    binding?.gpsStatusTxt?.setText(R.string.run_gps_medium)
                    binding?.gpsStatusImg?.setImageResource(R.drawable.sr_gps_2)
                    binding?.gpsStatusImg?.visibility = View.VISIBLE
                }
                3 -> {
                    binding?.gpsStatusTxt?.setText(R.string.run_gps_good)
                    binding?.gpsStatusImg?.setImageResource(R.drawable.sr_gps_3)
                    binding?.gpsStatusImg?.visibility = View.VISIBLE
                }
                4 -> {
                    binding?.gpsStatusTxt?.setText(R.string.run_gps_excellent)
                    binding?.gpsStatusImg?.setImageResource(R.drawable.sr_gps_4)
                    binding?.gpsStatusImg?.visibility = View.VISIBLE
                }
                else -> {
                }
            }
        }
    }

    /**
     * Null before onCreateView.
     */
    fun getMapView(): MapView? = binding?.mapView

    companion object {
        /**
         * Stores the type under the "type" key, which onCreateView and the start button read.
         */
        fun newInstance(type: String): TrackingFragment {
            val fragment = TrackingFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args

            return fragment
        }
    }
}
