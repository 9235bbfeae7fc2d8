/*
 * Keeps one shared, lazily created set of Retrofit HTTP clients for Strava, Runkeeper, MapMyRun,
 * the SR tracker and FitBit, plus URL helper objects for all of them except the SR tracker.
 * getInstance creates the object on its first call, and the private constructor builds every
 * client at that moment through the build methods. Every build method uses the same setup: the
 * service's base URL, a LoganSquare converter, then a Gson converter, then an RxJava call adapter.
 * The public fields are shared by every caller of getInstance.
 */
package co.seldarel.squadr.accessmodels.trackers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton for accessing HTTP clients for all implemented third party tracker
 * apis
 */
public class TrackerServices {

	//Singleton
	private static TrackerServices INSTANCE = null;

	//Http Clients
	public StravaService.StravaHTTP strava;
	public StravaService.StravaUrls stravaService;

	public RunkeeperService.RunkeeperHTTP runkeeper;
	public RunkeeperService.RunkeeperUrls runkeeperService;

	public MapMyRunService.MapMyRunHTTP mapMyRun;
	public MapMyRunService.MapMyRunUrls mapMyRunService;

	/**
	 * The SR tracker is the only service here that gets an HTTP client but no URL helper object.
	 */
	public SRTrackerService.SRTrackerHTTP srTracker;

	public FitBitService.FitBitHTTP fitBit;
	public FitBitService.FitBitUrls fitBitService;

	/**
	 * Builds the instance on the first call and returns that same object afterwards, so the first
	 * caller pays for creating all five Retrofit clients.
	 */
	public static TrackerServices getInstance() {
		if(INSTANCE == null){
			INSTANCE = new TrackerServices();
		}

		return INSTANCE;
	}

	/**
	 * All clients are built right away. If any builder throws, for example because Retrofit
	 * rejects a malformed base URL, INSTANCE stays null and the next getInstance call starts again
	 * from scratch.
	 */
	private TrackerServices(){
		strava = buildStrava();
		stravaService = new StravaService.StravaUrls();

		runkeeper = buildRunkeeper();
		runkeeperService = new RunkeeperService.RunkeeperUrls();

		mapMyRun = buildMapMyRun();
		mapMyRunService = new MapMyRunService.MapMyRunUrls();

		srTracker = buildSRTracker();

		fitBit = buildFitBit();
		fitBitService = new FitBitService.FitBitUrls();
	}

	/**
	 * Retrofit asks converter factories in the order they were added, so LoganSquare gets the
	 * first chance at each body type and Gson handles the types it does not accept. The RxJava
	 * adapter lets StravaHTTP methods return Observable types.
	 */
	private StravaService.StravaHTTP buildStrava(){
		return new Retrofit.Builder()
			.baseUrl(StravaService.getBaseUrl())
			.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.build()
			.create(StravaService.StravaHTTP.class);
	}

	/**
	 * This is the one builder that takes its base URL from getApiUrl rather than getBaseUrl.
	 * Otherwise it matches buildStrava.
	 */
	private RunkeeperService.RunkeeperHTTP buildRunkeeper(){
		return new Retrofit.Builder()
			.baseUrl(RunkeeperService.getApiUrl())
			.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.build()
			.create(RunkeeperService.RunkeeperHTTP.class);
	}
	/**
	 * Same converter and adapter setup as buildStrava, pointed at MapMyRunService's base URL.
	 */
	private MapMyRunService.MapMyRunHTTP buildMapMyRun(){
		return new Retrofit.Builder()
			.baseUrl(MapMyRunService.getBaseUrl())
			.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.build()
			.create(MapMyRunService.MapMyRunHTTP.class);
	}

	private SRTrackerService.SRTrackerHTTP buildSRTracker(){
		return new Retrofit.Builder()
			.baseUrl(SRTrackerService.getBaseUrl())
			.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
			.addConverterFactory(GsonConverterFactory.create())
			.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
			.build()
			.create(SRTrackerService.SRTrackerHTTP.class);
	}

	/**
	 * Same setup again for FitBit. Each build method creates its own Retrofit instance, so the
	 * clients share no configuration object.
	 */
	private FitBitService.FitBitHTTP buildFitBit(){
		return new Retrofit.Builder()
				.baseUrl(FitBitService.getBaseUrl())
				.addConverterFactory(com.github.aurae.retrofit2.LoganSquareConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJavaCallAdapterFactory.create())
				.build()
				.create(FitBitService.FitBitHTTP.class);
	}
}
