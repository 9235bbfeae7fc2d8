/*
 * Shows a tracker app that is not yet connected and starts its connection. Tapping the container
 * opens a ChangeAppPopupFragment when TrackerItem.GoogleFit and TrackerItem.Garmin would both end
 * up active; otherwise it calls connect. connect hands the shared connectionCheck runnable and
 * handler to whichever component completes the sign-in. When that runnable finds the app
 * connected, it clears the last published run and replaces this screen with a RunSyncFragment.
 */
package co.seldarel.squadr.fragments.connect;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.databinding.FragmentConnectAppInfoBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.dialogs.ChangeAppPopupFragment;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.EndomondoRuntasticTracker;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.Tracker;
import co.seldarel.squadr.trackers.TrackerItem;

import retrofit2.Retrofit;

public class TrackerInfoFragment extends BaseFragment {

    @Inject
    LoggedUserProvider userProvider;
    @Inject
    Retrofit retrofit;
    @Inject
    PreferenceStore settings;
    @Inject
    AnalyticsTracker tracker;
    @Inject
    RunsAccessModel accessModel;
    @Inject
    GoogleFitTracker googleFitTracker;

    private FragmentConnectAppInfoBinding binding;
    private TrackerItem connectedApp;
    private TrackerItem selectedApp;
    /**
     * A Handler with no arguments binds to the looper of the thread that constructs the fragment,
     * so connectionCheck posted through it runs on that thread.
     */
    private Handler handler = new Handler();

    public static TrackerInfoFragment newInstance(TrackerItem appType, TrackerItem connectedApp) {
        TrackerInfoFragment fragment = new TrackerInfoFragment();

        Bundle args = new Bundle();

        args.putSerializable("selected app", appType);
        args.putSerializable("connected app", connectedApp);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_app_info, container, false);

        binding.setDark(getString(R.string.THEME).equals("dark"));

        if (getArguments() != null) {
            selectedApp = (TrackerItem) getArguments().getSerializable("selected app");
            connectedApp = (TrackerItem) getArguments().getSerializable("connected app");
        }

        // The cast requires MainActivity as host; the padding keeps the content below the status
        // bar.
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0 , 0);

        bindView();

        binding.appConnectContainer.setOnRippleCompleteListener(view -> {
            tracker.trackEvent("Trackers", "Connecter", "Application externe", 1L);

            // Example: a stored "garmin" token while choosing GoogleFit, or "google_fit_enabled"
            // set to "true" while choosing Garmin, shows the popup instead of connecting. The
            // popup receives this fragment through setAppSelector.
            if ((Tracker.hasToken(settings, "garmin") && selectedApp == TrackerItem.GoogleFit) ||
                    (settings.getString("google_fit_enabled").equals("true") && selectedApp == TrackerItem.Garmin)) {
                ChangeAppPopupFragment popup = new ChangeAppPopupFragment().setAppSelector(this);
                popup.show(getActivity().getSupportFragmentManager(), "");
            }
            else {
                connect();
            }
        });

        return binding.getRoot();
    }

    /**
     * Public accessor for the item this screen is about to connect.
     */
    public TrackerItem getSelectedApp() {
        return selectedApp;
    }

    public void bindView() {
        binding.title.setText(selectedApp.getLabel());

        if (selectedApp.getIcon() != null) {
            binding.icon.setImageResource(selectedApp.getIcon());
        }

        tracker.trackScreen(selectedApp.name());
    }

    public void connect() {

        switch (selectedApp) {
            // The GoogleFit path starts tracking, registers connectionCheck with the handler as
            // its ready callback, and then toggles the service on the activity.
            case GoogleFit:
                if (getActivity() != null) {

                    MainActivity activity = ((MainActivity) getActivity());

                    googleFitTracker.startTracking(activity);
                    googleFitTracker.setReadyCallback(connectionCheck, handler);
                    googleFitTracker.toggleService(activity);
                }
                break;
            default:
                Tracker tracker = selectedApp.getTracker();

                // Other trackers are first initialised with the injected dependencies.
                // connectionCheck is then registered both as MainActivity's pending callback and
                // through EndomondoRuntasticTracker.setCallbacks, so either path can fire it.
                if (tracker != null && getActivity() != null) {
                    tracker.init(userProvider,
                            retrofit,
                            settings,
                            getActivity(),
                            accessModel);

                    ((MainActivity) getActivity()).setPendingCallback(handler, connectionCheck);
                    EndomondoRuntasticTracker.setCallbacks(handler, connectionCheck);
                }

                break;
        }
    }

    // Vérifie si l'application a été connectée
    Runnable connectionCheck = new Runnable() {
        @Override
        public void run() {
            if (TrackerItem.connection.isConnected(googleFitTracker,settings, selectedApp) &&
                    isAdded()) {
                RunSyncFragment.clearLastRun();
                showFragment(RunSyncFragment.newInstance(selectedApp, connectedApp));
            }
        }
    };

    private void showFragment(BaseFragment fragment) {
        // Skipped after detach. The replace is not added to the back stack, so the sync screen
        // takes this screen's place.
        if (!isAdded() || getFragmentManager() == null) return;

        getFragmentManager().beginTransaction().replace(R.id.app_connect_container, fragment).commit();
    }
}
