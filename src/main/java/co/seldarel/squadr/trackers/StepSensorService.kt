/*
 * Keeps a foreground notification showing today's step count and feeds step deltas from Google Fit
 * into StepsSyncManager. onStartCommand wires everything up: it subscribes to the manager's
 * stepsSubject, builds the notification, schedules a midnight reset, rebuilds the Google Fit
 * client and sensor listener, takes a partial wake lock and listens for screen-off, which
 * re-registers the listener. Two paths write the shared stepCount: the sampled stepsSubject
 * observer replaces it, and the sensor listener adds deltas to it before onStepsChanged stores the
 * total and syncs every hundred steps. onDestroy undoes these steps.
 */
package co.seldarel.squadr.trackers

import timber.log.Timber
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.trackers.StepsSyncManager
import co.seldarel.squadr.tools.AppUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataSourcesRequest
import com.google.android.gms.fitness.result.DataSourcesResult
import java.util.Calendar
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.schedulers.Schedulers

/**
 * Step sensor service.
 */
class StepSensorService : dagger.android.DaggerService() {

	@Inject
	lateinit var localStepsFetcher: StepsSyncManager

	@Inject
	lateinit var googleFit: GoogleFitTracker

	@Inject
	lateinit var myScopeReferenceManager: dagger.releasablereferences.ReleasableReferenceManager

	/**
	 * Set in buildNotification and null until then, which showNotification checks before posting
	 * anything.
	 */
	private var notificationManager: NotificationManager? = null
	private var notificationBuilder: NotificationCompat.Builder? = null
	/**
	 * Assigned only in buildNotification, so that must run before any showNotification call
	 * reaches String.format.
	 */
	private lateinit var notifTextFormat: String
	/**
	 * Running total for today: the stepsSubject observer overwrites it, the sensor listener adds
	 * to it, and it is reset to 0 at midnight or on a detected day change.
	 */
	private var stepCount = 0
	/**
	 * Number of hundreds at which the next sync fires; a sync happens once the total exceeds
	 * stepMilestone * 100.
	 */
	private var stepMilestone: Int = 0
	private var wakeLock: PowerManager.WakeLock? = null
	/**
	 * Non-null while a listener is registered or being registered; registerStepSources only adds a
	 * listener while this is null.
	 */
	private var fitnessDataListener: com.google.android.gms.fitness.request.OnDataPointListener? = null
	private val notificationId = 4269
	private val channelId = "my_notification_channel_2"
	private val channelName = "Steps counter notification"
	private val subscriptions = rx.subscriptions.CompositeSubscription()
	/**
	 * Day of the last reset, compared by DAY_OF_YEAR in onStepsChanged.
	 */
	private var today: Calendar = Calendar.getInstance()
	/**
	 * Replaced on every scheduleMidnightReset call and shut down in onDestroy.
	 */
	private var midnightResetExecutor: java.util.concurrent.ScheduledExecutorService? = null

	/**
	 * Logs errors of the step count subscription.
	 */
	private object StartingStepErrorHandler : rx.functions.Action1<Throwable> {
		private fun logStepError(e: Throwable) {
			Timber.e(e, "getStartingStepNumber")
		}

		/**
		 * Error callback of the stepsSubject subscription; the error is only logged, and the Rx
		 * subscription ends without a retry.
		 */
		override fun call(o: Throwable) {
            logStepError(o)
		}
	}

	/**
	 * When the device's screen goes off, removes the Google Fit listener and registers it again.
	 */
	private val screenOffReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent?) {
			if (intent != null && Intent.ACTION_SCREEN_OFF == intent.action) {
				// The client's state picks the path: a connected client removes the listener
				// asynchronously first, otherwise the listener is dropped at once, and either way
				// connectGoogleFit(false) then attaches a fresh one.
				if (AppUtils.applyIfBothNotNull(googleFit.client, fitnessDataListener) { client: GoogleApiClient, listener: com.google.android.gms.fitness.request.OnDataPointListener ->
						if (client.isConnected()) {
							com.google.android.gms.fitness.Fitness.SensorsApi.remove(client, listener).setResultCallback(object : ResultCallback<Status> {
								override fun onResult(status: Status) {
									if (status.isSuccess()) {
										Timber.d("BroadcastReceiver: listener removed!")
										// Cleared before reconnecting because registerStepSources
										// skips registration while a listener is set.
										fitnessDataListener = null
										connectGoogleFit(false)
									} else {
										Timber.e(Exception("listener not removed"), "BroadcastReceiver")
									}
								}
							})
						} else {
							fitnessDataListener = null
							connectGoogleFit(false)
						}
					} == null) {
					// Runs when applyIfBothNotNull returns null; the listener is reset and a
					// connection attempted anyway.
					Timber.e(Exception("GoogleApiClient should not be null"), "BroadcastReceiver")
					fitnessDataListener = null
					connectGoogleFit(false)
				}
				// Re-acquires the partial wake lock on each screen-off; acquireWakeLock releases
				// the previous one first.
				acquireWakeLock()
			}
		}
	}

	/**
	 * Logs failures when trying to upload the steps.
	 * Logs the exceptions as well for debugging purposes.
	 */
	class StepCountCallback : StepsSyncManager.SyncListener {

		/**
		 * Nothing to do on success; only the two failure paths of syncSteps are logged.
		 */
		override fun onSuccess() {
		}

		override fun onError(message: String) {
			Timber.d("accelerometer onNoDataFound - $message")
		}

		override fun onFailure(throwable: Throwable) {
			Timber.e(throwable, "insertRun")
		}
	}

	/**
	 * Once connected to the user's Google Fit account,
	 * calls a function to register to the step count updates.
	 */
	private class GoogleFitConnectionCallbacks (private val service: StepSensorService,
	                                            private val connectAfterAuth: Boolean
	) : GoogleApiClient.ConnectionCallbacks {
		override fun onConnected(bundle: Bundle?) {
			// Passes on the flag given when the client was built, so a connect started from
			// connectGoogleFit(true) never logs a missing client.
			service.registerStepSources(connectAfterAuth)
		}

		override fun onConnectionSuspended(cause: Int) {
			// Any other cause value is ignored.
			when {
				cause == 2 -> Timber.e(Exception("Connection lost: CAUSE_NETWORK_LOST"), "registerDetector")
				cause == 1 -> Timber.e(Exception("Connection lost: CAUSE_SERVICE_DISCONNECTED"), "registerDetector2")
			}
		}
	}

	/**
	 * Logs failed connections to the user's Google Fit account.
	 */
	private object GoogleFitConnectionFailedListener : GoogleApiClient.OnConnectionFailedListener {
		override fun onConnectionFailed(result: ConnectionResult) {
			Timber.e(Exception("Connection failed. Cause: " + result.getErrorMessage()), "registerDetector3")
		}
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		// Clearing first keeps a repeated start command from adding a second stepsSubject
		// subscription.
		if (subscriptions.hasSubscriptions()) {
			subscriptions.clear()
		}
		startStepsSubscription()
		// Sets notifTextFormat and the builder, which every later notification update needs; its
		// startForeground call happens only when stepsSubject already has a value.
		buildNotification()
		scheduleMidnightReset()
		// With true, a successful removal reconnects through connectGoogleFit(true); the direct
		// call below covers the case where no listener existed.
		unregisterFitnessDataListener(true)
		connectGoogleFit(true)
		acquireWakeLock()
		registerReceiver(screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
		localStepsFetcher.syncDailySteps()
		// START_STICKY asks the system to recreate the service after it is killed, calling
		// onStartCommand again with a null intent.
		return Service.START_STICKY
	}

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	override fun onLowMemory() {
		super.onLowMemory()
		// Lets the injected releasable references be dropped under memory pressure.
		myScopeReferenceManager.releaseStrongReferences()
	}


	override fun onDestroy() {
		if (subscriptions.hasSubscriptions()) {
			subscriptions.clear()
		}
		// unregisterReceiver throws if the receiver is not registered, for example when
		// onStartCommand never ran.
		try {
			unregisterReceiver(screenOffReceiver)
		} catch (e: Exception) {
			Timber.e(e, "onDestroy")
		}
		// With false, a successful removal disconnects the client and clears googleFit.client.
		unregisterFitnessDataListener(false)
		fitnessDataListener = null
		midnightResetExecutor?.shutdownNow()
		releaseWakeLock()
		super.onDestroy()
	}

	/**
	 * Start the step counts subscription.
	 */
	private fun startStepsSubscription() {
		// Nothing is subscribed when stepsSubject is null.
		localStepsFetcher.stepsSubject?.let {
			subscriptions.add(it
					.sample(1000, TimeUnit.MILLISECONDS)
					.subscribeOn(Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(rx.functions.Action1<Int?> { integer ->
						stepCount = integer ?: 0
						// sample passes on at most the latest value per second, delivered on the
						// main thread; a null value counts as 0 steps.
						showNotification(false, stepCount)
					}, StartingStepErrorHandler))
		}

	}

	/**
	 * Builds the step number notification.
	 */
	private fun buildNotification() {
		// Tapping the notification will open the main activity
		val notificationIntent = Intent(this, MainActivity::class.java)
		// FLAG_UPDATE_CURRENT reuses one PendingIntent for request code 0 and refreshes its
		// extras.
		val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
		notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Channels exist only from Android O on; IMPORTANCE_LOW shows the notification without
		// sound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
			// Configure the notification channel.
			channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
			channel.setBypassDnd(true)
			notificationManager?.createNotificationChannel(channel)
		}

		notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)

		notificationBuilder?.apply {
			setContentTitle(resources.getString(R.string.app_name))
			setContentIntent(pendingIntent)
			setSmallIcon(R.drawable.sr_start_walk)
			setColor(ContextCompat.getColor(applicationContext, R.color.colorAccent))
			setOngoing(true)
			setChannelId(channelId)
		}
		notifTextFormat = getString(R.string.accelerometer_number_steps_today)
		// The service is moved to the foreground here only when stepsSubject already holds a
		// value; otherwise later updates go through notify.
		localStepsFetcher.stepsSubject?.getValue()?.let {
			showNotification(true, it)
		}
	}

	/**
	 * Shows the step number notification.
	 */
	private fun showNotification(isInitiating: Boolean, steps: Int) {
		if (notificationBuilder != null) {
			notificationBuilder?.setContentText(String.format(notifTextFormat, steps))
			// The builder is reused, so each call only swaps the text and builds again.
			val notification = notificationBuilder!!.build()
			// Includes FLAG_NO_CLEAR (0x20)
			notification.flags = notification.flags or 0x24000020
			// startForeground is called at setup; later updates replace the notification with the
			// same id through notify.
			if (isInitiating) {
				startForeground(notificationId, notification)
			} else {
				notificationManager?.notify(notificationId, notification)
			}
		}
	}

	/**
	 * Acquires the partial wake lock, so that the updates can still happen in the background,
	 * even when Android wants to go to sleep.
	 */
	private fun acquireWakeLock() {
		val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager?
		if (wakeLock != null) {
			// Releasing first keeps at most one lock held by this service.
			releaseWakeLock()
		}
		if (powerManager != null) {
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
					"PARTIAL_WAKE_LOCK")
			wakeLock?.acquire()
		}
	}

	/**
	 * Releases the wake lock when no longer needed.
	 */
	private fun releaseWakeLock() {
		// Only a held lock is released and nulled; an unheld one stays referenced until
		// acquireWakeLock overwrites it.
		if (wakeLock != null && wakeLock!!.isHeld) {
			wakeLock?.release()
			wakeLock = null
		}
	}

	/**
	 * Will reset the daily step count when the day turns back to 0.
	 */
	private fun scheduleMidnightReset() {
		val cal = Calendar.getInstance()
		val today = cal.time
		cal.set(Calendar.HOUR_OF_DAY, 0)
		cal.set(Calendar.MINUTE, 0)
		cal.set(Calendar.SECOND, 0)
		cal.set(Calendar.MILLISECOND, 0)
		// Calendar rolls the date over, so the last day of a month plus one gives the first of the
		// next.
		cal.add(Calendar.DATE, 1)
		val tomorrow = cal.time

		// Milliseconds until the next midnight; started at 22:30, this is 1.5 hours, or 5,400,000
		// ms.
		val initialDelay = tomorrow.time - today.time
		// The previous executor is shut down so only one reset task stays scheduled.
		midnightResetExecutor?.shutdownNow()
		val service = Executors.newScheduledThreadPool(1)
		midnightResetExecutor = service
		service.scheduleAtFixedRate({
			// The reset is posted to the main looper, the same thread the stepsSubject observer
			// writes stepCount on.
			android.os.Handler(android.os.Looper.getMainLooper()).post {
				stepCount = 0
				stepMilestone = 0
				this@StepSensorService.today = Calendar.getInstance()
				// Also zeroes the manager's stored daily total, so the next notification and sync
				// start from 0.
				localStepsFetcher.setTodaySteps(0)
			}
		}, initialDelay, 24 * 60 * 60 * 1000, TimeUnit.MILLISECONDS)
	}

	/**
	 * Connect to the user's Google Fit account.
	 */
	private fun connectGoogleFit(connectAfterAuth: Boolean) {
		// A connected client goes straight to registration; an existing unconnected one connects
		// and reaches registerStepSources through its onConnected callback, using the flag it was
		// built with.
		if (googleFit.client != null) {
			if (googleFit.client!!.isConnected()) {
				registerStepSources(connectAfterAuth)
			} else {
				googleFit.client!!.connect()
			}
		} else {
			// A null client is expected on the first start, so only calls with false log it.
			if (!connectAfterAuth) {
				Timber.e(Exception("GoogleApiClient should not be null"), "registerDetector")
			}
			googleFit.client = GoogleApiClient.Builder(this@StepSensorService)
					.addApi(com.google.android.gms.fitness.Fitness.SENSORS_API)
					.addScope(Scope("https://www.googleapis.com/auth/fitness.activity.read"))
					.addConnectionCallbacks(GoogleFitConnectionCallbacks(this, connectAfterAuth))
					.addOnConnectionFailedListener(GoogleFitConnectionFailedListener)
					.build()
			googleFit.client?.connect()
		}
	}

	/**
	 * Register the listeners for the step counts.
	 */
	private fun registerStepSources(connectAfterAuth: Boolean) {
		if (googleFit.client != null) {
			// The result arrives asynchronously and is filtered to step-count-delta sources.
			com.google.android.gms.fitness.Fitness.SensorsApi.findDataSources(googleFit.client, DataSourcesRequest.Builder()
					.setDataTypes(DataType.TYPE_STEP_COUNT_DELTA)
					.setDataSourceTypes(1)
					.build()).setResultCallback(ResultCallback<DataSourcesResult> {
				// An exception while reading the result is logged, and no listener is registered
				// for this attempt.
				try {
					val dataSources = it.dataSources
					dataSources
							.filter { it.dataType == DataType.TYPE_STEP_COUNT_DELTA && fitnessDataListener == null }
							.forEach { registerFitnessDataListener(it, DataType.TYPE_STEP_COUNT_DELTA) }
				} catch (e: Exception) {
					Timber.e(e, "register")
				}
			})
		} else {
			if (!connectAfterAuth) {
				Timber.e(Exception("GoogleApiClient should not be null"), "register2")
			}
		}
	}

	/**
	 * Updates the notification and today's steps, and syncs the steps each time another 100 steps are passed.
	 */
	private fun onStepsChanged(newSteps: Int) {
		var lNewSteps = newSteps

		val todayCal = Calendar.getInstance()
		// Comparing DAY_OF_YEAR catches a day change before the midnight task has run; the delta
		// just received is then dropped along with the total.
		if (todayCal.get(Calendar.DAY_OF_YEAR) != today.get(Calendar.DAY_OF_YEAR)) {
			stepCount = 0
			lNewSteps = 0
			stepMilestone = 0
			this@StepSensorService.today = todayCal
		}

		// The notification shows the manager's stepsSubject value, not lNewSteps.
		localStepsFetcher.stepsSubject?.getValue()?.let {
			showNotification(false, it)
		}
		localStepsFetcher.setTodaySteps(lNewSteps)
		// With stepMilestone 0, the first step syncs and sets it to 1; at 101 steps it becomes 2,
		// so the next sync needs more than 200; a jump to 250 gives 3.
		if (lNewSteps > stepMilestone * 100) {
			stepMilestone = lNewSteps / 100 + 1
			localStepsFetcher.syncSteps(applicationContext, StepCountCallback())
		}
	}

	/**
	 * Register the fitness data listener used to obtain the step count from the user's Google Fit data.
	 */
	private fun registerFitnessDataListener(dataSource: DataSource, dataType: DataType) {
        fitnessDataListener = object : com.google.android.gms.fitness.request.OnDataPointListener {
			override fun onDataPoint(dataPoint: DataPoint) {
				// Each FIELD_STEPS value is a step delta, added to the shared total before
				// onStepsChanged runs.
				for (field in dataPoint.dataType.fields) {
					if (field != null && field == Field.FIELD_STEPS) {
						val stepsUpdated = dataPoint.getValue(field).asInt()
						// Step count changes of 1000 or more are ignored
						if (stepsUpdated < 1000) {
							stepCount += stepsUpdated

							onStepsChanged(stepCount)
						}
					}
				}
			}
		}

		// Asks for samples every 10 seconds; a failed registration is only logged.
		AppUtils.applyIfBothNotNull(googleFit.client, fitnessDataListener) { client: GoogleApiClient, listener: com.google.android.gms.fitness.request.OnDataPointListener ->
			com.google.android.gms.fitness.Fitness.SensorsApi.add(client,
					com.google.android.gms.fitness.request.SensorRequest.Builder()
							.setDataSource(dataSource)
							.setDataType(dataType)
							.setSamplingRate(10, TimeUnit.SECONDS)
							.build(), listener).setResultCallback(object : ResultCallback<Status> {
				override fun onResult(status: Status) {
					if (status.isSuccess()) {
						Timber.d("registerFitnessDataListener: listener registered!")
					} else {
						Timber.e(Exception("listener not registered"), "registerFitnessDataListener")
					}
				}
			})
		} ?: Timber.e(Exception("GoogleApiClient should not be null"), "registerFitnessDataListener2")
	}

	/**
	 * Unregister the fitness data listener and disconnect from the user's Google Fit account.
	 */
	private fun unregisterFitnessDataListener(connectAfterAuth: Boolean) {
		// A connected client waits for the removal result before acting, while a disconnected
		// client is dropped at once.
		AppUtils.applyIfBothNotNull(googleFit.client, fitnessDataListener) { client: GoogleApiClient, listener: com.google.android.gms.fitness.request.OnDataPointListener ->
			if (client.isConnected()) {
				com.google.android.gms.fitness.Fitness.SensorsApi.remove(client, listener).setResultCallback(object : ResultCallback<Status> {
					override fun onResult(status: Status) {
						if (status.isSuccess()) {
							Timber.d("unregisterFitnessDataListener: listener removed!")
							fitnessDataListener = null
							if (connectAfterAuth) {
								connectGoogleFit(true)
							} else {
								client.disconnect()
								googleFit.client = null
							}
						} else {
							Timber.e(Exception("listener not removed"), "unregisterFitnessDataListener")
						}
					}
				})
			} else {
				// Dropping the client makes the next connectGoogleFit build a new one.
				googleFit.client = null
				fitnessDataListener = null
			}
		} ?: run {
			// With no client or listener, nothing is removed; only teardown calls log it.
			if (!connectAfterAuth) {
				Timber.e(Exception("GoogleApiClient should not be null"), "unregisterFitnessDataListener2")
			}
		}
	}
}
