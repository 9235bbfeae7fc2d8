/*
 * Asks the user to confirm switching between Google Fit and Garmin as the activity tracker.
 * onCreateView reads the current choice from the TrackerInfoFragment given through setAppSelector,
 * records whether it is Google Fit and writes the confirmation text. Confirming runs changeApp,
 * which tears down whichever tracker was detected, then asks the selector to connect, then closes
 * the dialog. Cancelling only closes it.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentPopUpChangeAppliBinding;
import co.seldarel.squadr.fragments.connect.TrackerInfoFragment;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.Tracker;
import co.seldarel.squadr.trackers.TrackerItem;

import com.norbsoft.typefacehelper.TypefaceHelper;

import dagger.android.support.DaggerAppCompatDialogFragment;

public class ChangeAppPopupFragment extends DaggerAppCompatDialogFragment {

    /**
     * Set in onCreateView and read by changeApp, so changeApp relies on the view having been
     * created first.
     */
    private boolean usingGoogleFit;
    /**
     * Must be set through setAppSelector before the dialog's view is created, because onCreateView
     * dereferences it without a null check.
     */
    TrackerInfoFragment appSelector;

    GoogleFitTracker googleFitTracker;

    PreferenceStore prefs;

    public ChangeAppPopupFragment(){}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        FragmentPopUpChangeAppliBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_pop_up_change_appli, container, false);
        // The flag is true only when the THEME string resource is exactly "dark"; any other value
        // gives false.
        boolean darkTheme = getString(R.string.THEME).equals("dark");
        binding.setVisible(darkTheme);

        usingGoogleFit = appSelector.getSelectedApp().getLabel().equals(TrackerItem.GoogleFit.getLabel());

        if(usingGoogleFit)
            binding.confirmText.setText(getString(R.string.popup_change_app_confirm, appSelector.getSelectedApp().getLabel(), TrackerItem.Garmin.getLabel()));

        else
            binding.confirmText.setText(getString(R.string.popup_change_app_confirm, appSelector.getSelectedApp().getLabel(), TrackerItem.GoogleFit.getLabel()));

        binding.leftButton.setOnClickListener((v)->{
            dismiss();
        });

        // The old tracker is stopped, or its token cleared, before the selector connects, and the
        // dialog closes last.
        binding.rightButton.setOnClickListener((v)->{
            changeApp();
            appSelector.connect();
            dismiss();
        });
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    /**
     * Leaving Garmin disconnects it and clears its stored token from prefs; leaving Google Fit
     * stops its service and tracking. prefs and googleFitTracker come from
     * ChangeAppPopupFragmentInjector.
     */
    public void changeApp() {
        if(usingGoogleFit){
            Tracker garmin = TrackerItem.Garmin.getTracker();
            garmin.disconnect();
            Tracker.clearToken(prefs, garmin.getTrackerName());
        }
        else{
            googleFitTracker.stopService(getActivity());
            googleFitTracker.stopTracking();
        }
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public ChangeAppPopupFragment setAppSelector(TrackerInfoFragment appSelector){
        this.appSelector = appSelector;
        return this;
    }
}
