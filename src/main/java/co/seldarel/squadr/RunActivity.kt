/*
 * Displays a running or cycling session as a passive view driven by RunPresenter. onCreate applies
 * the theme colours, the header text and the distance and pace units, and then hands control to
 * the presenter. The lifecycle callbacks are forwarded to the presenter, and the presenter calls
 * back the public setters to update distance, speed, elapsed time, GPS quality and which controls
 * are shown. Every view update goes through the nullable binding, so calls made before onCreate
 * are ignored.
 */
package co.seldarel.squadr

import android.databinding.DataBindingUtil
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.databinding.ActivityRunBinding
import co.seldarel.squadr.fragments.settings.FragmentSettings
import co.seldarel.squadr.presenters.RunPresenter
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.tools.runningSession.LocationService

class RunActivity : BaseActivity() {
    /**
     * Null until onCreate inflates the layout; the setters use safe calls, so they do nothing
     * before then.
     */
    private var binding: ActivityRunBinding? = null

    /**
     * Read in onCreate to pick the header, so it must be assigned by then or the access throws.
     */
    lateinit var presenter: RunPresenter

    /**
     * Used only in onLowMemory to drop the strong references it manages.
     */
    lateinit var myScopeReferenceManager: dagger.releasablereferences.ReleasableReferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any theme string other than "dark" gives the light styling.
        val isDarkTheme = getString(R.string.THEME) == "dark"
        binding = DataBindingUtil.setContentView(this, R.layout.activity_run)
        binding?.setDarkTheme(isDarkTheme)

        // Any activity type other than "cycling", including unknown ones, gets the run title.
        binding?.header?.text = when(presenter.activityType) {
            "running" -> getString(R.string.settings_help_run_title)
            "cycling" -> getString(R.string.activity_cycling)
            else -> getString(R.string.settings_help_run_title)
        }

        val colorPrimary = ContextCompat.getColor(this, R.color.colorAccent)
        binding?.resumeButton?.setBackgroundColor(colorPrimary)
        binding?.pauseButton?.setBackgroundColor(colorPrimary)
        binding?.stopButton?.setBackgroundColor(colorPrimary)

        // In the dark theme the icons are tinted with the dark background colour, and otherwise
        // with white; MULTIPLY combines that colour with the icon's own pixels.
        val iconColor =
                if(isDarkTheme)
                    ContextCompat.getColor(this, R.color.dark_background)
                else
                    ContextCompat.getColor(this, android.R.color.white)
        binding?.resumeIcon?.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
        binding?.runIcon?.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)
        binding?.pauseIcon?.setColorFilter(iconColor, PorterDuff.Mode.MULTIPLY)

        // When a location session is already running, the chronometer text is left unchanged
        // rather than reset.
        if (!LocationService.serviceRunning) {
            binding?.chronometer?.text = "00:00:00"
        }

        // A unit equal to the meters label is metric, and anything else is treated as imperial.
        // The mode "speed" selects speed units, and any other mode selects pace units; for
        // example, "speed" with meters gives "km/h", while another mode with miles gives "min/mi".
        val unitPref = PreferenceStore.defaultUnit
        val meters = FragmentSettings.UnitSystem.METERS.label
        if (PreferenceStore.defaultMode == "speed") {
            setPaceUnit(if (unitPref.contentEquals(meters))
                "km/h"
            else
                "mi/h")
        } else {
            setPaceUnit(if (unitPref.contentEquals(meters))
                "min/km"
            else
                "min/mi")
        }
        if (unitPref.contentEquals(meters)) {
            setDistanceUnit(getString(R.string.profilePref_kilometers))
        } else {
            setDistanceUnit(getString(R.string.profilePref_miles))
        }

        // Applies the custom typeface to the whole view tree after all texts are set.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding?.root)
        // Called last, so the views and units already exist when the presenter starts pushing
        // values.
        presenter.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super<BaseActivity>.onSaveInstanceState(outState)
        presenter.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super<BaseActivity>.onResume()
        presenter.start()
    }

    override fun onStart() {
        super<BaseActivity>.onStart()
        presenter.onStart()
    }

    /**
     * Unlike the other callbacks, the presenter runs before super here, so it pauses while the
     * activity is still resumed.
     */
    override fun onPause() {
        presenter.onPause()
        super<BaseActivity>.onPause()
    }

    override fun onStop() {
        super<BaseActivity>.onStop()
        presenter.onStop()
    }

    /**
     * Lets the presenter react first, then releases the strong references held by the manager.
     */
    override fun onLowMemory() {
        super<BaseActivity>.onLowMemory()
        presenter.onLowMemory()
        myScopeReferenceManager.releaseStrongReferences()
    }

    fun showOverlay() {
        binding?.progressLayout?.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        binding?.progressLayout?.visibility = View.GONE
    }

    fun showToast(messageId: Int, duration: Int) {
        // Skips the toast while the activity is finishing.
        if (!isFinishing) {
            Toast.makeText(this, getString(messageId), duration).show()
        }
    }

    fun setDistance(distance: String) {
        binding?.textViewKm?.text = "" + distance
    }

    fun setDistanceUnit(unit: String) {
        binding?.textViewKmTxt?.text = unit
    }

    fun setPaceUnit(unit: String) {
        binding?.textViewKmhTxt?.text = unit
    }

    fun setSpeed(speed: String) {
        binding?.textViewKmh?.text = speed
    }

    /**
     * Quality runs from 0 (no signal) to 4 (excellent). Level 0 hides the icon but keeps its
     * space. A value outside 0..4 still shows the GPS layout but leaves the text and icon as they
     * were.
     */
    fun setGpsSignal(quality: Int) {
        binding?.layoutGps?.visibility = View.VISIBLE
        when (quality) {
            0 -> {
                binding?.gpsStatusText?.setText(R.string.run_gps_no_signal)
                binding?.gpsStatusImage?.visibility = View.INVISIBLE
            }
            1 -> {
                binding?.gpsStatusText?.setText(R.string.run_gps_bad)
                binding?.gpsStatusImage?.setImageResource(R.drawable.sr_gps_1_bis)
                binding?.gpsStatusImage?.visibility = View.VISIBLE
            }
            2 -> {
                binding?.gpsStatusText?.setText(R.string.run_gps_medium)
                binding?.gpsStatusImage?.setImageResource(R.drawable.sr_gps_2)
                binding?.gpsStatusImage?.visibility = View.VISIBLE
            }
            3 -> {
                binding?.gpsStatusText?.setText(R.string.run_gps_good)
                binding?.gpsStatusImage?.setImageResource(R.drawable.sr_gps_3)
                binding?.gpsStatusImage?.visibility = View.VISIBLE
            }
            4 -> {
                binding?.gpsStatusText?.setText(R.string.run_gps_excellent)
                binding?.gpsStatusImage?.setImageResource(R.drawable.sr_gps_4)
                binding?.gpsStatusImage?.visibility = View.VISIBLE
            }
        }
    }

    fun setElapsedTime(text: String) {
        binding?.chronometer?.text = text
    }

    /**
     * The pause and resume layouts are toggled as an exclusive pair; showStartControls sets the
     * opposite state.
     */
    fun showRunControls() {
        binding?.layoutPause?.visibility = View.VISIBLE
        binding?.layoutResume?.visibility = View.GONE
    }

    fun showStartControls() {
        binding?.layoutPause?.visibility = View.GONE
        binding?.layoutResume?.visibility = View.VISIBLE
    }

    /**
     * Sets the speed text to "0" and shows the resume layout; the distance and chronometer texts
     * are left as they are.
     */
    fun resetDisplay(time: Long) {
        binding?.textViewKmh?.text = "" + 0
        binding?.layoutPause?.visibility = View.GONE
        binding?.layoutResume?.visibility = View.VISIBLE
    }

    /**
     * Hides both the play/pause area and the stop button; the two visibility setters below control
     * each one separately.
     */
    fun hideControls() {
        binding?.layoutPlayPause?.visibility = View.GONE
        binding?.stopButton?.visibility = View.GONE
    }

    fun setLayoutVisibility(visibility: Int) {
        binding?.layoutPlayPause?.visibility = visibility
    }

    fun setScaleVisibility(visibility: Int) {
        binding?.stopButton?.visibility = visibility
    }

    /**
     * Each call replaces the previous listeners. Pause clears the speed display to "0", pauses the
     * presenter and shows the resume control. Resume reverses the swap. Stop only delegates to the
     * presenter and leaves the controls unchanged.
     */
    fun bindControls(isRunning: Boolean) {
        binding?.pauseButton?.setOnClickListener { v ->
            setSpeed(0.toString())
            presenter.pauseRun()
            showStartControls()
        }

        binding?.resumeButton?.setOnClickListener { v ->
            presenter.resumeRun()
            showRunControls()
        }

        binding?.stopButton?.setOnClickListener { v -> presenter.finishRun() }
    }
}
