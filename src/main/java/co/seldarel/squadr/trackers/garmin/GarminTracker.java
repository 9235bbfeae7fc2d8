/*
 * Links and syncs the provider through one shared instance. init keeps Retrofit and the preference
 * store and opens GarminAuth to do the linking. importRunsWithView then asks the backend to sync
 * steps and tells the listener when that ends. reset drops those references, after which imports
 * send nothing until init runs again, and disconnect and importRuns do nothing.
 */
package co.seldarel.squadr.trackers.garmin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.Tracker;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class GarminTracker extends Tracker {
    private static GarminTracker instance = null;

    private Retrofit retrofit;
    private PreferenceStore preferences;

    /**
     * Created on the first call; every later call returns this same object, which init and reset
     * change.
     */
    public static GarminTracker getInstance() {
        if (instance == null) {
            instance = new GarminTracker();
        }
        return instance;
    }

    @Override
    public void init(LoggedUserProvider userProvider,
                     Retrofit retrofit,
                     PreferenceStore preferences,
                     Context context,
                     RunsAccessModel runsAccessModel) {
        this.retrofit = retrofit;
        this.preferences = preferences;

        // context is cast to Activity, so any other kind of Context throws ClassCastException
        // here.
        Intent intent = new Intent(context, GarminAuth.class);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    @Override
    public void disconnect() {
    }

    @Override
    public void importRuns(User user, Context context) {
    }

    @Override
    public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener listener, ImageView viewImport) {
        Params params = new Params();
        params.userId = user.getId();

        // Before init, or after reset, nothing is sent and the listener is never called.
        if (retrofit != null) {
            retrofit.create(SRService.class).synchronizeStepsGarmin(params)
                    .onErrorReturn(throwable -> {
                        timber.log.Timber.e(throwable, "importDatasCallback");
                        return null;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(      run -> {
                        listener.onComplete();
                    }, throwable -> {
                        timber.log.Timber.e(throwable, "importDatasCallback");
                    });
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getTrackerName() {
        return "garmin";
    }

    @Override
    public void reset() {
        // Keeps the shared instance: TrackerItem holds it, and the next init must reach the one a sync imports with.
        retrofit = null;
        preferences = null;
    }
}
