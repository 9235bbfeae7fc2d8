/*
 * Tracks a running or cycling session in a bound service. Fused location fixes arrive through
 * locationCallback into handleLocation, which filters them by accuracy and turns each accepted fix
 * into a RunLocation with the distance, duration and speed since the previous point. It stores
 * that point in PartialLocationStore and feeds the totals into RunSessionManager. Clients bind
 * through LocationBinder, attach a TrackingContract.View, then drive the session with startRun,
 * pauseRun, resumeRun and stopRun; the notification's pause and resume buttons reach the same
 * methods through broadcasts caught by notificationReceiver. A Stopwatch keeps the elapsed time,
 * optional text-to-speech announces state changes and progress, and the inner NotificationHelper
 * keeps one ongoing notification that also makes the service foreground.
 */
package co.seldarel.squadr.tools.runningSession;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.combined.RunResponse;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.Stopwatch;
import co.seldarel.squadr.views.factory.TrackingContract;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import dagger.android.DaggerService;

import java.text.NumberFormat;
import java.util.List;

/**
 * Background service for location updates during running or cycling session
 */
public class LocationService extends DaggerService {
	private FusedLocationProviderClient fusedLocationClient;
	private LocationRequest locationRequest;
	private LocationCallback locationCallback;
	private LocationBinder binder;
	private NotificationHelper notificationHelper;
	/**
	 * Set by startLocationUpdates and cleared only by stopRun. Pausing leaves it true, so initRun
	 * and startRun skip their setup during a pause.
	 */
	private boolean running = false;
	/**
	 * Guards runManager.startRun in handleLocation so only one start request is outstanding at a
	 * time.
	 */
	private boolean saveInProgress = false;
	LoggedUserProvider loggedUserProvider;
	SRService srService;
	dagger.releasablereferences.ReleasableReferenceManager lazyHelper;
	PreferenceStore unitSettings;
	RealmManager realmManager;
	/**
	 * Static so other classes can read it; set true by stopRun and reset to false by onDestroy.
	 */
	public static boolean runStopped = false;
	private RunSessionManager runManager;
	private PartialLocationStore locationStore;
	/**
	 * Wall-clock milliseconds of the run's start, backdated when a session is restored;
	 * announceProgress subtracts it from the current time.
	 */
	public long startTime = 0;
	public RunLocation lastLocation = null;
	/**
	 * Stays -1 until initRun sets it to 0; each fix that passes the pause gate in handleLocation
	 * increments it, and it drives the every-third-point uploads.
	 */
	private int locationCounter = -1;
	/**
	 * Set by resumeRun and pauseRun, these one-shot flags are consumed by the next processed fix,
	 * which they turn into a "resume" or "pause" point.
	 */
	private Boolean resuming = false;
	private Boolean pausing = false;
	private String activityType;
	/**
	 * Accuracy in meters of the latest fix, or -1 before any fix has arrived.
	 */
	public float lastAccuracy = -1;
	/**
	 * Balance of recent poor fixes: poor fixes raise it and good fixes lower it, so the accuracy
	 * filter in handleLocation can give up after a long run of poor fixes.
	 */
	private int poorAccuracyCount = 0;
	private long lastAnnouncementTime = 0;
	private Stopwatch runTimer;
	private TextToSpeech textToSpeech;
	private TrackingContract.View runUiListener;
	/**
	 * True from onCreate until stopRun or onDestroy; static so code outside the service can check
	 * whether it exists.
	 */
	public static boolean serviceRunning = false;
	
	/**
	 * The receiver's actions match the broadcast intents built by NotificationHelper. PAUSE takes
	 * one timestamp for both the view and pauseRun, so both record the same pause time.
	 */
	private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) return;
			switch (action) {
				case "NotificationReceiver.PLAY": {
					if (runUiListener != null) {
						runUiListener.showResumed();
					}
					resumeRun();
					break;
				}
				case "NotificationReceiver.PAUSE": {
					long now = System.currentTimeMillis();
					if (runUiListener != null) {
						runUiListener.showPaused(now);
					}
					pauseRun(now);
					break;
				}
			}
		}
	};
	
	// Service methods
	@Override
	public void onCreate() {
		// DaggerService injects the fields during super.onCreate(). The lines below read
		// unitSettings, srService, realmManager and loggedUserProvider, so this call must come
		// first.
		super.onCreate();
		binder = new LocationBinder(this);
		runTimer = new Stopwatch();
		notificationHelper = new NotificationHelper();
		// Read once per service instance; uploads, notifications and spoken sentences all use this
		// value.
		activityType = unitSettings.getString("activity_type");
		locationStore = new PartialLocationStore(srService, realmManager);
		// The location store is shared with the session manager, so both work on the same stored
		// points.
		runManager = new RunSessionManager(loggedUserProvider, srService, realmManager, locationStore);
		// When a persisted session exists, the stopwatch, last point and clocks are restored so
		// tracking continues that run instead of starting over.
		if (runManager.loadExistingSession()) {
			// Restore duration from persisted run
			runTimer.setElapsedTime(runManager.getCurrentRun().duration * 1000);
			lastLocation = locationStore.getLastPartialRunPoint();
			// Backdates the start by the restored elapsed time: a stored duration of 600 s gives
			// 600,000 ms, so startTime lands ten minutes before now.
			startTime = System.currentTimeMillis() - runTimer.getElapsedTime();
			// The next five-minute announcement is counted from the restore, not from the run's
			// original start.
			lastAnnouncementTime = System.currentTimeMillis();
		}
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		locationCallback = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult result) {
				// A result can carry a batch of fixes; each is handled in order.
				for (Location currentLocation : result.getLocations()) {
					handleLocation(currentLocation);
				}
			}
		};
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("NotificationReceiver.PLAY");
		intentFilter.addAction("NotificationReceiver.PAUSE");
		// Registered here and unregistered in onDestroy; notification buttons only work while the
		// service exists.
		registerReceiver(notificationReceiver, intentFilter);
		serviceRunning = true;
	}
	
	public boolean isRunning() {
		return running;
	}

	/**
	 * Each stopwatch callback shows the formatted time on this view and writes the elapsed whole
	 * seconds into the run, so the persisted duration follows the timer. Needs runTimer, which
	 * onDestroy sets to null.
	 */
	public void attachView(final TrackingContract.View view) {
		runUiListener = view;
		runTimer.setListener(stopwatch -> {
			if (view != null) {
				view.showElapsedTime(stopwatch.formatTime());
			}
			runManager.updateDuration(stopwatch.getElapsedTime() / 1000);
		});
		view.resetDisplay();
	}

	public RunSessionManager getRunManager() {
		return runManager;
	}

	/**
	 * Returns the stored partial points of the current run.
	 */
	public List<RunLocation> getLocations(){
		// Delegates to the store shared with the session manager, so it reflects every point
		// handleLocation saved.
		return locationStore.getPartials();
	}
	
	/**
	 * Does nothing while already running, so resuming from a pause keeps the counter and last
	 * point.
	 */
	protected void initRun() {
		if (!running) {
			locationCounter = 0;
			// Clearing the last point makes the next accepted fix the run's "start" point.
			lastLocation = null;
			// A new session is opened only when there is no run or it has no path, and only for a
			// logged-in user with an id.
			if ((runManager.getCurrentRun() == null || runManager.getCurrentRun().path == null)
					&& loggedUserProvider.getUser() != null
					&& loggedUserProvider.getUser().getId() != null) {
				runManager.startNewSession(loggedUserProvider.getUser().getId(), System.currentTimeMillis());
			}
			startLocationUpdates();
		}
	}
	
	@Override
	public void onDestroy() {
		// Reset first so other code stops seeing a live service even if a later step fails.
		serviceRunning = false;
		runStopped = false;
		runUiListener = null;
		fusedLocationClient.removeLocationUpdates(locationCallback);
		locationRequest = null;
		notificationHelper = null;
		runTimer = null;
		// unregisterReceiver throws when the receiver is not registered; the failure is only
		// logged so super.onDestroy still runs.
		try {
			unregisterReceiver(notificationReceiver);
		} catch (Exception e) {
			timber.log.Timber.e(e,"onDestroy");
		}
		super.onDestroy();
	}
	
	public String getElapsedTime() {
		// Falls back to a zero time once onDestroy has cleared the timer.
		return runTimer == null ? "00:00:00" : runTimer.formatTime();
	}
	
	private void createLocationRequest() {
		// Requests high-accuracy fixes about every 5 s, no faster than every 4 s, and only after
		// the device has moved at least 5 m.
		locationRequest = new LocationRequest();
		locationRequest.setInterval(5000L);
		locationRequest.setFastestInterval(4000L);
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setSmallestDisplacement(5f);
	}
	
	@SuppressLint("MissingPermission")
	private void startLocationUpdates() {
		// The running flags are set before the checks, so without a location permission or a built
		// request the service counts as running but requests no updates. For this reason callers
		// run createLocationRequest before initRun.
		running = true;
		runManager.setRunning(true);
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
				|| ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) && locationRequest != null) {
			// Callbacks are delivered on the looper of the thread that calls this.
			fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
		}
	}
	
	public void handleLocation(Location point) {
		lastAccuracy = point.getAccuracy();
		notifyCurrentLocation(point);
		// A fix is processed unless the last stored point is a "pause" point. After pauseRun
		// produces one, later fixes only move the current-position marker above, until resumeRun
		// sets resuming.
		if (lastLocation == null
				|| TextUtils.isEmpty(lastLocation.pathType)
				|| !lastLocation.pathType.contentEquals("pause")
				|| resuming ) { //Don't break run pathway
			
			// Incremented before the accuracy filter, so discarded fixes also advance the upload
			// schedule below.
			locationCounter ++;
			
			// Create run path point object
			RunLocation partialPoint = new RunLocation();
			long pointTime = System.currentTimeMillis();
			long pointDuration;
			float pointDistance = 0;
			float averageVelocityInMetersPerSecond;
			String typeOfPoint = "gps";
			
			// Fixes worse than 40 m are dropped until 16 have been dropped without enough good
			// fixes in between. From 0, poor fixes raise the count to 16 and are discarded; the
			// 17th is kept. A good fix then brings it back to 15, so the next poor fix is dropped
			// again.
			if (lastAccuracy > 40) {
				if (poorAccuracyCount <= 15) {
					// Discard this point
					poorAccuracyCount ++;
					return;
				}
			} else if (poorAccuracyCount > 0){
				poorAccuracyCount --;
			}
			
			if (lastLocation != null) {
				// Get last point in array and calculate distance
				Location lastLatLng = new Location("point start");
				lastLatLng.setLatitude(lastLocation.latitude);
				lastLatLng.setLongitude(lastLocation.longitude);
				// Straight-line distance in meters from the previous stored point; NaN is replaced
				// by 0 so it cannot corrupt the run total.
				pointDistance = lastLatLng.distanceTo(point);
				if (Float.isNaN(pointDistance)) {
					pointDistance = 0;
				}
				
				// Time is measured between the moments points are stored, not between the fixes'
				// own times, and is truncated to whole seconds: 4,500 ms gives 4 s, and anything
				// under 1,000 ms gives 0.
				long lastPointTime = (long) lastLocation.timestamp;
				long elapsedMillis = pointTime-lastPointTime;
				pointDuration = elapsedMillis /1000;
				
				if(resuming){
					//if we come back from a pause, set time and distance to 0 for the speed calculation
					pointDistance = 0;
					// Zeroing here keeps the gap spent paused out of both this segment's speed and
					// the run distance.
					elapsedMillis = 0;
					pointDuration = 0;
					typeOfPoint = "resume";
					resuming = false;
					//announce activity resume
					speak(getString(R.string.run_activitystarted));
				}
				if(pausing){
					//if we are in a pause, just save the point but put speed and distance at 0
					typeOfPoint = "pause";
					// Only distance is zeroed; the pause point keeps its elapsed seconds. After it
					// is stored, the gate above ignores fixes until a resume.
					pointDistance = 0;
					pausing = false;
					//announce activity pause
					speak(getString(R.string.run_activitypaused));
				}
				
				// Calculate speed for this point
				averageVelocityInMetersPerSecond = 0;
				// A zero duration gives zero speed instead of a division by zero; for example 12 m
				// over 4 s gives 3 m/s.
				if (pointDuration != 0) {
					averageVelocityInMetersPerSecond = pointDistance / pointDuration;
				}
				// Adds the segment to the run total; pause and resume points add 0.
				runManager.addDistance(pointDistance);
			} else {
				// First point
				lastAnnouncementTime = System.currentTimeMillis();
				// The first point of a run, including the first one after initRun cleared
				// lastLocation, restarts the clocks that announceProgress measures from.
				startTime = System.currentTimeMillis();
				speak(getString(R.string.run_activitystarted));
				pointDuration = 0;
				averageVelocityInMetersPerSecond = 0;
				typeOfPoint = "start";
				//create and launch the notification foreground
				if(notificationHelper!=null)notificationHelper.showNotification(runManager, false);
			}
			
			// populate the point with data
			partialPoint.timestamp = pointTime;
			partialPoint.latitude = point.getLatitude();
			partialPoint.longitude = point.getLongitude();
			partialPoint.altitude = point.getAltitude();
			partialPoint.distance = pointDistance;
			partialPoint.duration = pointDuration;
			partialPoint.speed = averageVelocityInMetersPerSecond;
			partialPoint.pathType = typeOfPoint;
			
			// An announcement is due 300,000 ms (five minutes) after the previous one.
			if (isSpeechOn() && !pausing && !resuming) {
				//send a vocal message if time exceeds lastAnnouncementTime + 5 minutes
				if (pointTime >= lastAnnouncementTime + 300000L && runManager.getCurrentRun() != null) {
					Run currentRun = runManager.getCurrentRun();
					float totalDistance = (float) currentRun.distance;
					float totalTime = currentRun.duration;
					// Average speed uses the run totals, meters over seconds: 3,000 m over 600 s
					// gives 5 m/s, and a zero duration gives 0.
					float averageSpeed = totalTime==0?0: totalDistance / totalTime;
					announceProgress(pointTime, totalDistance, averageSpeed);
				}
			}
			
			// Store the point
			locationStore.savePartial(partialPoint, "live");
			// The view gets the new fix and the run total only after the point has been stored and
			// its distance added.
			if (runUiListener != null && runManager.getCurrentRun() != null) {
				runUiListener.updateLocation(point, runManager.getCurrentRun().distance);
			}
			
			// Refreshes the text of the existing notification on every point without calling
			// startForeground again.
			if (runManager.isRunning() && notificationHelper != null) {
				notificationHelper.showNotification(runManager, false);
			}
			
			// If activity screen open, update it
			if (runUiListener != null && !TextUtils.isEmpty(partialPoint.pathType) && !partialPoint.pathType.contentEquals("gps")) {
				// Only typed points ("start", "pause", "resume", "end") reach drawRoute as
				// markers; ordinary "gps" points skip this, and a latitude or longitude of exactly
				// 0 counts as an empty point.
				if (partialPoint.latitude != 0 && partialPoint.longitude !=0)  { // Avoid empty points
					LatLng latLng = new LatLng(partialPoint.latitude,partialPoint.longitude);
					switch (partialPoint.pathType) {
						case "start": {
							runUiListener .drawRoute(latLng, point, "start");
							break;
						}
						case "pause": {
							runUiListener .drawRoute(latLng, point, "pause");
							break;
						}
						case "resume": {
							runUiListener .drawRoute(latLng, point, "resume");
							break;
						}
						case "end": {
							runUiListener .drawRoute(latLng, point, "end");
							break;
						}
					}
				}
			}
			
			// Save current run status and trigger upload if needed
			if (!saveInProgress) { // Only one start request at a time
				// Each of the three callbacks clears the flag, so the next request can only be
				// made after the previous one reports back; fixes that arrive in between skip this
				// step.
				saveInProgress = true;
				runManager.startRun(getApplicationContext(), new RunSessionManager.RunStartCallback() {
					@Override
					public void onStarted(Run run) {
						// The same every-third-point upload rule as below, applied once the start
						// request has reported back.
						if (locationCounter % 3 == 0 && locationCounter != 0) {
							locationStore.sendPartials(getApplicationContext(), runManager.getRunId(), activityType);
						}
						saveInProgress = false;
					}

					@Override
					public void onFailure() {
						saveInProgress = false;
					}

					@Override
					public void onAlreadyRunning() {
						saveInProgress = false;
					}
				}, activityType);
			}
			
			// Becomes the reference point for the next fix's distance and time, and for the pause
			// gate above.
			lastLocation = partialPoint;
			//upload partial points and update run data if we have a run
			if (runManager.getRunId() != null && locationCounter % 3 == 0 && locationCounter != 0) {
				// Reached when the run has a server id and the counter is a nonzero multiple of
				// three: counts 3, 6 and 9 upload, while 1, 2 and 4 do not.
				locationStore.sendPartials(getApplicationContext(), runManager.getRunId(), activityType);
			}
			
		}// End of run not on pause point occurs
	}//End of location occurred
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	public void detachView() {
		runUiListener = null;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Drops the strong references held by the releasable reference manager before suggesting a
		// garbage collection.
		lazyHelper.releaseStrongReferences();
		System.gc();
	}
	
	/**
	 * stopRun reports one of three outcomes: the ended run was uploaded, ending it failed, or the
	 * run was too short and was deleted.
	 */
	public interface RunStopListener {
		void onUploadSucceeded(RunResponse response);
		void onUploadFailed();
		void onRunDiscarded();
	}
	
	/**
	 * The timer restarts from zero and any pending pause or resume marker is cleared before
	 * tracking begins.
	 */
	public void startRun() {
		if(runTimer!=null) {
			runTimer.reset();
			runTimer.start();
		}
		pausing = false;
		resuming = false;
		
		if (!running) {
			createLocationRequest();
			initRun();
		}
		
		runManager.resume();
		// The only call that passes true, so this is where the service becomes a foreground
		// service.
		notificationHelper.showNotification(runManager, true);
	}
	
	public void pauseRun(long pauseTime) {
		if(runTimer!=null) {
			runTimer.stop();
			// Records the pause time and the elapsed whole seconds, for example 95,400 ms stored
			// as 95.
			runManager.pauseRun(pauseTime, runTimer.getElapsedTime() / 1000);
		}
		if(notificationHelper!=null)notificationHelper.showPausedNotification();
		resuming = false;
		// Location updates keep arriving during a pause; this makes the next one the "pause"
		// point, and the fixes after it are ignored.
		pausing = true;
	}
	
	public void resumeRun() {
		if(runTimer!=null){
			runTimer.start();
		}
		// initRun returns at once if the service is still running from before the pause, so the
		// counter and last point survive.
		createLocationRequest();
		initRun();
		if (notificationHelper != null) {
			notificationHelper.showNotification(runManager, false);
		}
		runManager.resumeRun();
		// The next fix becomes a "resume" point with zero distance and duration.
		resuming = true;
		pausing = false;
	}
	
	/**
	 * A run with more than three stored points is uploaded and ended; with three or fewer it is
	 * deleted and reported as discarded.
	 */
	public void stopRun(RunStopListener listener) {
		serviceRunning = false;
		runStopped = true;
		long finalDuration = 0;
		if(runTimer!=null){
			runTimer.stop();
			finalDuration = runTimer.getElapsedTime();
		}
		
		speak(getString(R.string.run_activitystopped));
		running = false;
		pausing = false;
		resuming = false;
		// Updates are removed before the stored points are read, so no later fix is added to them.
		fusedLocationClient.removeLocationUpdates(locationCallback);
		if (notificationHelper != null) {
			notificationHelper.cancelNotification();
		}
		List<RunLocation> partials = locationStore.getPartials();
		if (partials != null && partials.size() > 3) {
			locationStore.sendPartials(getApplicationContext(), runManager.getRunId(), activityType);
			RunLocation endPoint = locationStore.getLastPartialRunPoint();
			if (endPoint != null) {
				// The final duration in seconds is persisted before endRun, so the ended run
				// carries the timer's total.
				runManager.updateDuration(finalDuration / 1000);
				runManager.persistProgress();
			}
			runManager.endRun(getApplicationContext(), endPoint, new RunSessionManager.RunEndCallback() {
				@Override
				public void onSuccess(RunResponse response) {
					if (listener != null) listener.onUploadSucceeded(response);
					// The last point and the timer are reset only after a successful upload; on
					// failure they are kept.
					lastLocation = null;
					runTimer.reset();
				}
				@Override
				public void onFailure() {
					if (listener != null) listener.onUploadFailed();
				}
			}, activityType);
		} else {
			//if no servers calls are done, delete current run
			runManager.deleteCurrentSession();
			// The view's stopped state is shown only on this path; the upload path leaves the view
			// to the listener.
			listener.onRunDiscarded();
			if (runUiListener != null) runUiListener.showStopped();
		}
	}
	
	// UI update
	private void notifyCurrentLocation(Location point) {
		if (runUiListener != null) {
			// The current-position marker is drawn for every fix, including those ignored during a
			// pause or dropped for poor accuracy.
			runUiListener.drawRoute(null, point, "current");
		}
	}
	
	/**
	 * Builds a spoken progress sentence from the elapsed time, the distance in meters and the average speed.
	 */
	private void announceProgress(long currentTime, float totalDistance, float averageSpeed) {
		// set fractional part to round decimal in NumberFormat
		long currentDuration = currentTime-startTime;
		// Whole numbers for the time sentence.
		NumberFormat numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumFractionDigits(0);
		numberFormat.setMaximumFractionDigits(0);
		// Example: 4,500,000 ms gives hours 1 and minutes 15, which chooses the hours-and-minutes
		// sentence; under one hour only minutes are spoken. The modulo makes 25 h read as 1 h.
		long minutes = currentDuration/60000%60;
		long hours = currentDuration/3600000%24;
		
		//set time sentence
		String totalTimeText = "";
		
		if(hours>0) totalTimeText = getString(R.string.run_timehoursminutes, numberFormat.format(hours), numberFormat.format(minutes));
		else totalTimeText = getString(R.string.run_timeminutes, numberFormat.format(minutes));
		
		//set sentence for speed and distance
		NumberFormat decimalNumberFormat = NumberFormat.getInstance();
		decimalNumberFormat.setMinimumFractionDigits(1);
		decimalNumberFormat.setMaximumFractionDigits(1);
		String mText;
		double mDistance;
		// Kilometers and the miles-per-hour phrase are the defaults when the unit label is null or
		// matches no case.
		String mKeyword = getString(R.string.run_kilometers);
		String unitLabel = Formatter.Companion.getSpeedUnit();
		String mSpeedUnit = getString(R.string.run_miph);
		if (unitLabel != null) {
			switch (unitLabel) {
				case "min/km": {
					mSpeedUnit = getString(R.string.run_minutes_per_kilometers);
					break;
				}
				case "min/mi": {
					mSpeedUnit = getString(R.string.run_minutes_per_miles);
					break;
				}
				case "km/h": {
					mSpeedUnit = getString(R.string.run_kmph);
					break;
				}
				case "mph": {
					mSpeedUnit = getString(R.string.run_miph);
					break;
				}
			}
		}
		
		String mSpeed = Formatter.Companion.formatSpeed(averageSpeed);
		if (PreferenceStore.defaultMode.contentEquals("pace")) {
			// Pace text such as "5:30" becomes "5.30" before it is spoken.
			mSpeed = mSpeed.replace(':', '.');
		}
		if(PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())){
			mKeyword = getString(R.string.run_miles);
			// Example: 5,230 m gives 5.23 km, spoken as "5.2"; in miles 3.2498 is spoken as "3.2".
			mDistance = totalDistance/1000 * 0.621371;
			mText = decimalNumberFormat.format(mDistance);
		}else{
			mDistance = totalDistance/1000;
			mText = decimalNumberFormat.format(mDistance);
		}
		String runningActivity = getString(R.string.run_distance);
		// Any other activity type keeps the generic distance word as the sentence's opening.
		if(activityType.contentEquals("running"))  runningActivity = getString(R.string.run_run);
		else if(activityType.contentEquals("cycling")) runningActivity = getString(R.string.activity_speech_cycling);
		String textToSay = runningActivity+ " " + totalTimeText + "! " + getString(R.string.run_distance) + " "+ mText +" " + mKeyword +". "+getString(R.string.run_speed)+" " + mSpeed + " " + mSpeedUnit + ".";
		speak(textToSay);
		// The next announcement becomes due five minutes after this one.
		lastAnnouncementTime = currentTime;
	}
	
	/**
	 * Nothing is spoken unless the user has speech turned on. The engine is created and
	 * initialised asynchronously on the first call, which speaks its message in the init callback.
	 * Later messages reuse that engine.
	 */
	private void speak(final String message){
		if (isSpeechOn()) {
			if (textToSpeech != null) {
				// A message queues behind the one still being spoken.
				textToSpeech.speak(message, TextToSpeech.QUEUE_ADD, null);
				return;
			}
			// The first message is captured by the init callback and spoken only if initialisation
			// succeeds; on ERROR it is dropped.
			textToSpeech = new TextToSpeech(getApplicationContext(), i -> {
				if (i != TextToSpeech.ERROR) {
					textToSpeech.setLanguage(getResources().getConfiguration().locale);
					textToSpeech.setSpeechRate(0.8f);
					// API 21 and later use the four-argument overload; older versions use the
					// three-argument form.
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null, null);
					} else {
						textToSpeech.speak(message, TextToSpeech.QUEUE_FLUSH, null);
					}
				}
			});
		}
	}
	
	private boolean isSpeechOn() {
		// Speech counts as on only when a user is logged in and that user's speech setting equals
		// 1.
		return loggedUserProvider.getUser() != null && loggedUserProvider.getUser().getSpeechOn() ==1;
	}
	
	public double getCurrentSpeed(){
		// Speed of the last stored point, in meters per second as computed in handleLocation.
		return this.lastLocation.speed;
	}
	
	/**
	 * Every method posts to or cancels the same notificationId, so the running, paused and
	 * foreground states replace one another in one notification.
	 */
	private class NotificationHelper {
		private final int notificationId = 8021991;
		private final String channelId = "my_notification_channel";
		private final String channelName = "Activity tracker notification";
		private final NotificationManager notificationManager;
		private NotificationCompat.Action pauseAction;
		private NotificationCompat.Action stopAction;
		private Intent pauseIntent;
		private PendingIntent pausePendingIntent;
		private PendingIntent contentIntent;
		private final PendingIntent stopIntent;
		private NumberFormat distanceFormat;
		private String distanceUnit;
		
		private NotificationHelper() {
			Intent openAppIntent = new Intent(getApplicationContext(), RunActivity.class);
			contentIntent = PendingIntent.getActivity(getApplicationContext(), 706, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			Intent stopIntent = new Intent(getApplicationContext(), RunActivity.class);
			stopIntent.putExtra("NotificationReceiver.STOP", true);
			// Stop opens RunActivity with the STOP extra instead of broadcasting to this service.
			this.stopIntent = PendingIntent.getActivity(getApplicationContext(), 4523, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationManager = (NotificationManager)getApplicationContext().getSystemService(NOTIFICATION_SERVICE); // Helper for notification
			distanceFormat = java.text.NumberFormat.getInstance();
			distanceFormat.setMinimumFractionDigits(1);
			distanceFormat.setMaximumFractionDigits(2);
			// Chosen once per service instance: "km" only when the default unit is the METERS
			// label, otherwise "mi".
			distanceUnit = PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.METERS.getLabel()) ? "km" : "mi";
			// Actions
			pauseIntent = new Intent("NotificationReceiver.PAUSE");
			// The play intent in showPausedNotification uses the same request code but a different
			// action, so the two PendingIntents stay distinct.
			pausePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 232017, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			pauseAction = new NotificationCompat.Action.Builder(R.drawable.sr_icon_pause, getString(R.string.button_run_pause), pausePendingIntent).build();
			stopAction = new NotificationCompat.Action.Builder(R.drawable.sr_icon_stop, getString(R.string.button_run_stop), this.stopIntent).build();
			// Create channel (android 8+)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				// On Android 8 and later the channel is created with low importance, public
				// lock-screen visibility and a Do Not Disturb bypass.
				int importance = NotificationManager.IMPORTANCE_LOW;
				NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
				mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
				mChannel.setBypassDnd(true);
				if (notificationManager != null) notificationManager.createNotificationChannel(mChannel);
			}
		}
		
		private void showNotification(RunSessionManager runManager, boolean startForeground){
			
			float notificationDistance = 0;
			Run run = runManager.getCurrentRun();
			// Converts meters to kilometers, then to miles if needed: 3,000 m shows as "3.0km", or
			// 1.864 mi shown as "1.86mi".
			if (run != null) notificationDistance = (float)run.distance / 1000f;
			if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
				notificationDistance *= 0.621371f;
			}
			
			Notification notification;
			
			//get the id for the channel for the OS to deliver the notification
			if(activityType!=null && !TextUtils.isEmpty(activityType)){
				// Both builders end up on channelId because setChannelId replaces the id given to
				// the constructor. When activityType is null or empty, nothing is posted.
				if (activityType.contentEquals("running")) {
					notification = new NotificationCompat.Builder(getApplicationContext(), channelId)
							.setContentTitle(getString(R.string.run_notification_running))
							.setContentText(runTimer.formatTime() + " . " + distanceFormat.format(notificationDistance) + distanceUnit)
							.setSmallIcon(R.drawable.sr_start_run)
							.setOngoing(true)
							.setContentIntent(contentIntent)
							.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
							.addAction(pauseAction) // Pause
							.addAction(stopAction) // Stop
                            .setChannelId(channelId)
							.build();
				} else {
					notification = new NotificationCompat.Builder(getApplicationContext(), "default")
							.setContentTitle(getString(R.string.statistics_runs_activity_cycling))
							.setContentText(runTimer.formatTime() + " . " + distanceFormat.format(notificationDistance) + distanceUnit)
							.setSmallIcon(R.drawable.sr_start_bike)
							.setOngoing(true)
							.setContentIntent(contentIntent)
							.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
							.addAction(pauseAction) // Pause
							.addAction(stopAction) // Stop
                            .setChannelId(channelId)
							.build();
				}
				// Passing true makes the service foreground with this notification; otherwise the
				// existing notification is replaced in place.
				if (startForeground) LocationService.this.startForeground(notificationId, notification);
					else notificationManager.notify(notificationId, notification);
			}
		}
		
		private void showPausedNotification(){
			//create the new PendingIntent
			Intent playIntent = new Intent("NotificationReceiver.PLAY");
			// This play broadcast reaches notificationReceiver, which calls resumeRun.
			PendingIntent playPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 232017, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Actions
			NotificationCompat.Action resumeRunAction = new NotificationCompat.Action.Builder(R.drawable.sr_icon_play, getString(R.string.button_run_resume), playPendingIntent).build();
			NotificationCompat.Action stopRunAction = new NotificationCompat.Action.Builder(R.drawable.sr_icon_stop, getString(R.string.button_run_stop), stopIntent).build();
			
			Notification notification;
			
			//get the id for the channel for the OS to deliver the notification
			if (!TextUtils.isEmpty(activityType)) {
				if (activityType.contentEquals("running")) {
					notification = new NotificationCompat.Builder(getApplicationContext(),"default")
							.setContentTitle(getString(R.string.run_notification_pause))
							.setContentText(getString(R.string.run_notification_infos))
							.setSmallIcon(R.drawable.sr_start_run)
							.setOngoing(true)
							.setContentIntent(contentIntent)
							.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
							.addAction(resumeRunAction) // Pause / Resume
							.addAction(stopRunAction) // Stop
							.setChannelId(channelId)
							.build();
				} else {
					notification = new NotificationCompat.Builder(getApplicationContext(),"default")
							.setContentTitle(getString(R.string.run_notification_pause))
							.setContentText(getString(R.string.run_notification_infos))
							.setSmallIcon(R.drawable.sr_start_bike)
							.setOngoing(true)
							.setContentIntent(contentIntent)
							.setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))
							.addAction(resumeRunAction) // Pause / Resume
							.addAction(stopRunAction) // Stop
							.setChannelId(channelId)
							.build();
				}
				// Replaces the running notification under the same id without changing the
				// foreground state.
				notificationManager.notify(notificationId, notification);
			}
		}
		
		private void cancelNotification() {
			if (notificationManager != null) {
				// The notification disappears on stop.
				notificationManager.cancel(notificationId);
			}
		}
	}
	

}
