/*
 * Assigns the service's package-visible dependency fields, with one static method per field, each
 * storing the given object on the given LocationService instance. onCreate reads unitSettings,
 * srService, realmManager and loggedUserProvider after its super call, so those must be set by
 * then.
 */
package co.seldarel.squadr.tools.runningSession;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;

public final class LocationServiceInjector {
    public static void injectLoggedUserProvider(LocationService instance, LoggedUserProvider provider) {
        instance.loggedUserProvider = provider;
    }

    public static void injectSRService(LocationService instance, SRService service) {
        instance.srService = service;
    }

    public static void injectRealmManager(LocationService instance, RealmManager realmManager) {
        instance.realmManager = realmManager;
    }

    public static void injectUnitSettings(LocationService instance, PreferenceStore store) {
        instance.unitSettings = store;
    }

    /**
     * The helper stored here is the one onLowMemory asks to release its strong references.
     */
    public static void injectLazyHelper(LocationService instance, dagger.releasablereferences.ReleasableReferenceManager helper) {
        instance.lazyHelper = helper;
    }
}
