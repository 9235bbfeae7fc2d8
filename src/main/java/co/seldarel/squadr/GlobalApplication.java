package co.seldarel.squadr;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;

import co.seldarel.squadr.accessmodels.trackers.FitBitService;
import co.seldarel.squadr.accessmodels.trackers.MapMyRunService;
import co.seldarel.squadr.accessmodels.trackers.RunkeeperService;
import co.seldarel.squadr.accessmodels.trackers.SRTrackerService;
import co.seldarel.squadr.accessmodels.trackers.StravaService;
import co.seldarel.squadr.injection.NetworkModule;
import co.seldarel.squadr.injection.app.DaggerAppComponent;
import co.seldarel.squadr.network.api.config.ApiConfig;
import co.seldarel.squadr.tools.CrashlyticsTree;

import com.norbsoft.typefacehelper.TypefaceCollection;
import com.norbsoft.typefacehelper.TypefaceHelper;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import timber.log.Timber;

/**
 * The application: sets up logging, Realm, the backend settings and the fonts, then builds the
 * injection graph, whose activity and service injectors it serves to AndroidInjection.
 */
public class GlobalApplication extends Application implements HasActivityInjector, HasServiceInjector {

    DispatchingAndroidInjector<Activity> activityInjector;

    DispatchingAndroidInjector<Service> serviceInjector;

    private TypefaceCollection fontSet;

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug builds also log to logcat; warnings and errors always go to Crashlytics.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Timber.plant(new CrashlyticsTree());

        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());

        // The network module reads the URLs when the graph first builds Retrofit.
        NetworkModule.Companion.setConfig(new ApiConfig(this));
        // and the tracker services' URL holders read theirs now
        StravaService.init(this);
        RunkeeperService.init(this);
        MapMyRunService.init(this);
        SRTrackerService.init(this);
        FitBitService.init(this);

        fontSet = new TypefaceCollection.Builder()
                .set(Typeface.NORMAL, Typeface.DEFAULT)
                .set(Typeface.BOLD, Typeface.DEFAULT_BOLD)
                .create();
        TypefaceHelper.init(fontSet);

        DaggerAppComponent.newBuilder().create(this).inject(this);
    }

    public TypefaceCollection getFontSet() {
        return fontSet;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return serviceInjector;
    }
}
