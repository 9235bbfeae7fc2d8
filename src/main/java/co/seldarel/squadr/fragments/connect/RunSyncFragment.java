/*
 * Shows a connected tracker app and lets the user disconnect it or import its past runs. The
 * selected and connected TrackerItem arrive as arguments. disconnect swaps in a
 * TrackerInfoFragment, and sync starts an endless spin on the status icon that onSyncFinished
 * stops while writing today's date. A static BehaviorSubject shared by all instances holds the
 * newest published run. publishRun lets a run through only if it starts later than the held one,
 * and clearLastRun resets the held run. Each live view subscribes to the subject and renders the
 * run into its statistics block.
 */
package co.seldarel.squadr.fragments.connect;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.databinding.FragmentConnectAppSynchroBinding;
import co.seldarel.squadr.databinding.RunsItemBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.Tracker;
import co.seldarel.squadr.trackers.TrackerItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class RunSyncFragment extends BaseFragment {
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a view opened after a
     * run was published still shows that run. Null is pushed as the reset value.
     */
    public static rx.subjects.BehaviorSubject<Run> lastRunSubject = rx.subjects.BehaviorSubject.create();

    @Inject
    Context context;
    @Inject
    LoggedUserProvider userProvider;
    @Inject
    PreferenceStore settings;
    @Inject
    AnalyticsTracker tracker;
    @Inject
    GoogleFitTracker googleFitTracker;

    /**
     * Holds the lastRunSubject subscription so onDestroyView can drop it together with the view.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    FragmentConnectAppSynchroBinding binding;
    TrackerItem selectedApp;
    TrackerItem connectedApp;
    RotateAnimation rotateAnimation;
    /**
     * Blocks sync from starting a second import; only onSyncFinished sets it back to false.
     */
    boolean syncing = false;

    /**
     * Both items go into the argument bundle under the keys onCreateView reads, so they survive
     * when the fragment is recreated.
     */
    public static RunSyncFragment newInstance(TrackerItem appType, TrackerItem connectedApp){
        RunSyncFragment fragment = new RunSyncFragment();

        Bundle args = new Bundle();

        args.putSerializable("selected app", appType);
        args.putSerializable("connected app", connectedApp);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_app_synchro, container, false);

        // The dark flag is true only when the THEME string resource is exactly "dark".
        binding.setDark(getString(R.string.THEME).equals("dark"));

        // The keys must match those written in newInstance; bindData reads selectedApp right after
        // this step.
        if (getArguments() != null) {
            selectedApp = (TrackerItem) getArguments().getSerializable("selected app");
            connectedApp = (TrackerItem) getArguments().getSerializable("connected app");
        }

        if (getActivity() != null) binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0 , 0);

        bindData();

        binding.disconnectButton.setOnClickListener(view -> disconnect());
        binding.synchroContainer.setOnClickListener(view -> sync());

        // Subscribing after bindData means any run the subject already holds is rendered into the
        // binding that was just inflated.
        subscribeLastRun();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() unsubscribes but keeps the composite usable, so a recreated view can add a new
        // subscription.
        subscriptions.clear();
        super.onDestroyView();
    }

    public void bindData() {
        binding.title.setText(selectedApp.getLabel());
        if (selectedApp.getIcon() != null) {
            binding.icon.setImageResource(selectedApp.getIcon());
        }

        tracker.trackScreen(selectedApp.name());
    }

    // Disconnect sync app
    public void disconnect() {
        tracker.trackEvent("Trackers", "Déconnecter", "Application externe", 1L);

        // TrackerItem.GoogleFit goes through googleFitTracker. Every other item uses its own
        // Tracker, and when getTracker returns null nothing happens and this screen stays.
        switch (selectedApp) {
            case GoogleFit:
                googleFitTracker.toggleService(getActivity());
                googleFitTracker.stopTracking();
                connectedApp = TrackerItem.None;
                showFragment(TrackerInfoFragment.newInstance(selectedApp, connectedApp));
                break;
            default:
                Tracker tracker = selectedApp.getTracker();

                if (tracker != null) {
                    tracker.disconnect();
                    // Removing the stored token makes Tracker.hasToken return false, so sync stays
                    // idle for this tracker until it is connected again.
                    Tracker.clearToken(settings, tracker.getTrackerName());
                    connectedApp = TrackerItem.None;
                    showFragment(TrackerInfoFragment.newInstance(selectedApp, connectedApp));
                }
                break;
        }
    }

    // Synchronise les anciennes courses
    public void sync() {
        tracker.trackEvent("Trackers", "Synchroniser", "Runs", 1L);

        switch (selectedApp) {
            case GoogleFit:
                // Skips the sync while one is already running, or when the "google_fit_enabled"
                // preference is anything but the exact string "true".
                if (syncing || !settings.getString("google_fit_enabled").equals("true")) break;

                syncing = true;
                startSyncAnimation();

                // MainActivity sends the runs and then calls onSyncFinished through the method
                // reference.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).sendGoogleFitRuns(this::onSyncFinished);
                }
                break;
            default:
                Tracker tracker = selectedApp.getTracker();

                // All four conditions must pass before the sync starts: a tracker exists, no sync
                // is running, the tracker is enabled, and it has a stored token.
                if (tracker == null || syncing || !tracker.isEnabled() ||
                        !Tracker.hasToken(settings, tracker.getTrackerName())) break;

                syncing = true;
                startSyncAnimation();

                // The status icon is passed along with the user, activity and completion callback.
                tracker.importRunsWithView(userProvider.getUser(), getActivity(), this::onSyncFinished, binding.statusIcon);
                break;
        }
    }

    // Animation de synchronisation
    public void startSyncAnimation() {
        // Rotates from 360 to 0 degrees around the icon's pivot, one turn every 700 ms. A repeat
        // count of -1 is Animation.INFINITE, so the icon spins until clearAnimation runs in
        // onSyncFinished.
        rotateAnimation = new RotateAnimation(360f, 0f, binding.statusIcon.getPivotX(), binding.statusIcon.getPivotY());
        rotateAnimation.setDuration(700);
        rotateAnimation.setRepeatCount(-1);
        binding.statusIcon.startAnimation(rotateAnimation);
    }

    // Callback lorsque la synchronisation est terminée
    public void onSyncFinished() {
        // Clears the flag before the UI checks, so a new sync can start even if the activity is
        // already gone.
        syncing = false;
        final TimeZone timeZone = TimeZone.getDefault();

        // The pattern "d MMMM yyyy" gives the day number, the full month name in the default
        // locale, and a four-digit year.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
        dateFormatter.setTimeZone(timeZone);

        // Pour synchroniser le label sur le thread UI
        // noinspection ConstantConditions
        if (getActivity() == null || getActivity().isFinishing()) return;
        // The callback may arrive off the main thread, so the label change is posted to the UI
        // thread. isAdded stops the post from touching views after the fragment is detached.
        getActivity().runOnUiThread(() -> {
            if (isAdded()) {
                String dateText = getString(R.string.settings_connect_synchronisation_last) + " "
                        + dateFormatter.format(Calendar.getInstance().getTime());
                binding.statusText.setText(dateText);
                binding.statusIcon.clearAnimation();
            }
        });
    }

    // S'inscrire au dernier run publié par l'application
    public void subscribeLastRun() {
        // The subject is read on the io scheduler and delivered on the main thread.
        // onBackpressureLatest drops intermediate runs and keeps only the newest one.
        subscriptions.add(lastRunSubject.subscribeOn(Schedulers.io()).onBackpressureLatest()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(run -> {
                // Null is the reset value pushed by clearLastRun, so nothing is drawn for it.
                if (run == null || getActivity() == null) return;

                getActivity().runOnUiThread(() -> {
                    if (isAdded()) {
                        run.createTimestamp();
                        RunsItemBinding runsItem = binding.statisticsRuns;

                        runsItem.setRun(run);
                        runsItem.kmHText.setText(Formatter.Companion.getSpeedUnit());

                        // The includedLayout view is looked up in the whole activity, not in this
                        // binding. It is shown once a run has been set, and if it is absent the
                        // method stops here.
                        if (getActivity() == null || getActivity().findViewById(R.id.includedLayout) == null) return;
                        getActivity().findViewById(R.id.includedLayout).setVisibility(View.VISIBLE);
                    }
                });
            }, error -> timber.log.Timber.e(error, "SubscribeLastRun"))
        );
    }

    private void showFragment(BaseFragment fragment) {
        // Skipped once the fragment is detached. The replace is not added to the back stack, so
        // the info screen takes this screen's place.
        if (!isAdded() || getFragmentManager() == null) return;

        getFragmentManager().beginTransaction().replace(R.id.app_connect_container, fragment).commit();
    }

    public static void publishRun(Run run) {
        // Drops a null run, and drops any run not starting strictly after the held one. Example:
        // if the held run starts at 10:00, runs starting at 09:00 or 10:00 are ignored and one
        // starting at 11:00 replaces it. When nothing is held, any non-null run passes.
        if (run == null ||
                (lastRunSubject.getValue() != null && !(run.start_time.after(lastRunSubject.getValue().start_time)))) {
            return;
        }

        lastRunSubject.onNext(run);
    }

    public static void clearLastRun() {
        // Pushing null makes getValue null, so the next published run is accepted whatever its
        // start time. Subscribers ignore null, so the currently shown run stays on screen.
        lastRunSubject.onNext(null);
    }

    /**
     * A no-argument completion callback with the same shape as onSyncFinished.
     */
    public interface SyncCompleteListener {
        void onComplete();
    }
}
