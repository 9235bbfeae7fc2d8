/*
 * Links the provider through StravaAuth and imports the user's activities into the backend page by
 * page, through one shared instance. Each import runs on its own thread and asks for 25 activities
 * at a time between a start date and now, using the token from StravaAuth.getToken, which blocks
 * until a token exists. For each page, filterActivities uploads the matching activities through
 * insertRun, whose callbacks count down importLatch, waits up to six seconds for them and then
 * asks for the user's last run. The next page follows until an empty page ends the import with a
 * toast. A 401 reply clears the stored token and opens the sign-in again.
 */
package co.seldarel.squadr.trackers.strava;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.trackers.StravaService;
import co.seldarel.squadr.accessmodels.trackers.TrackerServices;
import co.seldarel.squadr.fragments.connect.RunSyncFragment;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.StravaRun;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.Tracker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class StravaTracker extends Tracker {
	private static StravaTracker instance;

	private LoggedUserProvider userProvider;
	private Retrofit retrofit;
	private PreferenceStore preferences;
	private RunsAccessModel runsAccessModel;

	/**
	 * filterActivities creates a new latch for each page, and that page's activities count it
	 * down, either in filterActivities or in insertRun's callbacks.
	 */
	private CountDownLatch importLatch = null;

	private Run currentRun;

	/**
	 * Read once, when the class is initialized, from the TrackerServices instance.
	 */
	private static StravaService.StravaHTTP stravaHttp = TrackerServices.getInstance().strava;

	/**
	 * Created on the first call; init and reset change this one shared object.
	 */
	public static StravaTracker getInstance() {
		if(instance == null) {
			instance = new StravaTracker();
		}
		return instance;
	}

	@Override
	public void init(LoggedUserProvider userProvider,
					 Retrofit retrofit,
					 PreferenceStore preferences,
					 Context context,
					 RunsAccessModel runsAccessModel) {
		this.userProvider = userProvider;
		this.retrofit = retrofit;
		this.preferences = preferences;
		this.runsAccessModel = runsAccessModel;

		// context must be an Activity, because the cast throws for any other kind of Context.
		Intent intent = new Intent(context, StravaAuth.class);
		((Activity) context).startActivityForResult(intent, 0);
	}

	@Override
	public void disconnect() {
		// Revocation of the token this process holds happens on its own thread; the stored token is
		// cleared at once.
		StravaAuth.invalidateToken();
		// Before init, or after reset, the preference store is null, so the stored token is left
		// as it is.
		if(preferences != null) {
			clearToken(preferences, "strava");
		}
	}

	@Override
	public void importRuns(User user, Context context) {
		(new Thread(() -> {
			Looper.prepare();
			importActivitiesPage(user, context, 1);
			Looper.myLooper().quit();
			Looper.loop();
		})).start();
	}

	@Override
	public void importRunsWithView(User user, Context context, RunSyncFragment.SyncCompleteListener listener, ImageView viewImport) {
		(new Thread(() -> {
			// Same thread setup as importRuns, but it passes along the listener and the view that
			// the first page reports to.
			Looper.prepare();
			importActivitiesPageWithUi(user, context, 1, listener, viewImport);
			Looper.myLooper().quit();
			Looper.loop();
		})).start();
	}

	/**
	 * Fetches the first page and reports back to the screen: the listener is called when this
	 * page's handling ends, whether the page had activities, was empty or failed. Later pages go
	 * through importActivitiesPage, so they never touch the listener or viewImport.
	 */
	private void importActivitiesPageWithUi(User user, Context context, int page, RunSyncFragment.SyncCompleteListener listener, ImageView viewImport) {
		String success = String.format(context.getString(R.string.import_tracker_done), "Strava");

		// Example: joined 10 March, today 20 May, so the start is 1 May 00:00. Month and year are
		// compared, so only a join in this very month keeps the join date.
		Date time = user.getDateJoinedDate();
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		int prevMonth = c.get(Calendar.MONTH);
		int prevYear = c.get(Calendar.YEAR);

		c.setTime(new Date());
		int currentMonth = c.get(Calendar.MONTH);
		if(prevMonth != currentMonth || prevYear != c.get(Calendar.YEAR)) {
			c.set(Calendar.DATE, 1);
			c.set(Calendar.HOUR_OF_DAY,0);
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
			time = c.getTime();
		}

		// The range is passed as epoch seconds cast to int. For example, a start of
		// 1,700,000,000,000 ms becomes 1,700,000,000, which is still below the int maximum of
		// 2,147,483,647.
		stravaHttp.getActivitiesBetween(
				"Bearer " + StravaAuth.getToken(),
				(int) (time.getTime() / 1000),
				(int) (new Date().getTime() / 1000),
				page, 25).subscribe(activities -> {
					// An empty first page ends the import: message, no run published, listener
					// told.
					if(activities.size() == 0) {
						// The toast is posted to the main looper because this handler may run on
						// the import thread.
						new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, success, Toast.LENGTH_SHORT).show());
						RunSyncFragment.publishRun(null);
						listener.onComplete();
					} else {
						try {
							// filterActivities returns true in every case, so a non-empty page
							// always leads on to the next one.
							if(filterActivities(user, activities)) {
								importActivitiesPage(user, context, page + 1);
							} else {
								new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, success, Toast.LENGTH_SHORT).show());
							}
						} catch(Exception e) {
							timber.log.Timber.e(e, "importDatasCallbackRec");
						} finally {
							// Runs after importActivitiesPage returns for the next page, whether
							// or not handling threw.
							listener.onComplete();
						}
					}
				}, e -> {
					try {
						if (e.getMessage() != null) {
							timber.log.Timber.e(e, "importDatasCallbackRec :%s", e.getMessage());
							// HttpException stands for a non-2xx reply. A 401 means the token was
							// refused, so the import animation stops, the stored token is cleared
							// and the sign-in opens again. When the message is null, only a log
							// entry is made.
							if (((e instanceof HttpException)) &&
									(((HttpException) e).code() == 401)) {
								viewImport.clearAnimation();
								Tracker.clearToken(preferences, "strava");

								Intent intent = new Intent(context, StravaAuth.class);
								((Activity) context).startActivityForResult(intent, 0);
							}
						} else {
							timber.log.Timber.e(e,"importDatasCallbackRec1");
						}
					} catch(Exception e2) {
						timber.log.Timber.e(e2,"importDatasCallbackRec2");
					} finally {
						// The listener is told of failures as well, so the screen does not go on
						// waiting after an error.
						listener.onComplete();
					}
				});
	}

	/**
	 * Variant without screen feedback, used by importRuns and for every page after the first. A
	 * null page is ignored, an empty page shows the done toast, and a 401 clears the token and
	 * reopens the sign-in.
	 */
	private void importActivitiesPage(User user, Context context, int page) {
		String success = String.format(context.getString(R.string.import_tracker_done), "Strava");

		Date time = user.getDateJoinedDate();
		Calendar c = Calendar.getInstance();
		c.setTime(time);
		int prevMonth = c.get(Calendar.MONTH);
		int prevYear = c.get(Calendar.YEAR);

		c.setTime(new Date());
		int currentMonth = c.get(Calendar.MONTH);
		if(prevMonth != currentMonth || prevYear != c.get(Calendar.YEAR)) {
			c.set(Calendar.DATE, 1);
			c.set(Calendar.HOUR_OF_DAY,0);
			c.set(Calendar.MINUTE,0);
			c.set(Calendar.SECOND,0);
			time = c.getTime();
		}

		stravaHttp.getActivitiesBetween(
				"Bearer " + StravaAuth.getToken(),
				(int) (time.getTime() / 1000),
				(int) (new Date().getTime() / 1000),
				page, 25).subscribe(activities -> {
					if(activities != null) {
						if(activities.size() > 0) {
							try {
								if(filterActivities(user, activities)) {
									importActivitiesPage(user, context, page + 1);
								} else {
									new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, success, Toast.LENGTH_SHORT).show());
								}
							} catch(Exception e) {
								timber.log.Timber.e(e,"performRequest");
							}
						} else {
							new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, success, Toast.LENGTH_SHORT).show());
						}
					}
				}, e -> {
					try {
						if (e.getMessage() != null) {
							timber.log.Timber.e(e,"performRequest :%s", e.getMessage());
							if (((e instanceof HttpException)) &&
									(((HttpException) e).code() == 401)) {
								Tracker.clearToken(preferences, "strava");

								Intent intent = new Intent(context, StravaAuth.class);
								((Activity) context).startActivityForResult(intent, 0);
							}
						} else {
							timber.log.Timber.e(e,"performRequest");
						}
					} catch(Exception e2) {
						timber.log.Timber.e(e2,"performRequest2");
					}
				});
	}

	// Imports the matching activities, then waits a while for their uploads to finish
	private boolean filterActivities(User user, List<StravaRun> runs) {
		// Skipped activities count down here at once, failed stream requests count down in the
		// catch, and uploaded activities count down in insertRun.
		importLatch = new CountDownLatch(runs.size());

		for(int i = 0; i < runs.size(); i++) {
			StravaRun run = runs.get(i);

			CompanyActivities companyActivities = user.getCompanyActivities();
			// Example: with running enabled and cycling disabled, a Run is imported and a Ride is
			// skipped. Manual entries are skipped whatever their type.
			boolean shouldImport = (companyActivities.getRunning() && run.type.contentEquals("Run")) ||
					(companyActivities.getCycling() && run.type.contentEquals("Ride"));

			if(shouldImport && !run.manual) {
				String activityType = (run.type.contentEquals("Run")) ? ("running") :
						((run.type.contentEquals("Ride")) ? ("cycling") : ("")) ;

				// Streams are fetched synchronously on the calling thread, one activity after
				// another.
				Call<com.google.gson.JsonArray> response = stravaHttp.getRunStreams(run.run_id, "Bearer " + StravaAuth.getToken());

				try {
					Response<com.google.gson.JsonArray> rawStreams = response.execute();

					if(rawStreams != null) {
						insertRun(run, activityType, rawStreams.body());
					}
				} catch (Exception e) {
					importLatch.countDown();
					timber.log.Timber.e(e, "filterActivities");
				}
			} else {
				importLatch.countDown();
			}
		}
		try {
			// The result of await is ignored, so after six seconds the page goes on even with
			// uploads still pending. insertRun's callbacks run on the main thread, so this method
			// must not run there, or the wait would time out before any upload is counted.
			importLatch.await(6, TimeUnit.SECONDS);
			if( userProvider != null &&
					userProvider.getUser() != null &&
					!TextUtils.isEmpty(userProvider.getUser().getId())) {
				// Passes the user id and the literal STRAVA to fetchLastRun; this is skipped when
				// there is no user or no id.
				runsAccessModel.fetchLastRun(userProvider.getUser().getId(), "STRAVA");
			}
		} catch (InterruptedException e) {
			timber.log.Timber.e(e, "filterActivities latch issue");
		}
		return true;
	}

	/**
	 * Turns the activity and its streams into a Run for the current user and uploads it. Success
	 * and failure both count the latch down, and with no user it counts down at once, so
	 * filterActivities is not held until its timeout.
	 */
	private void insertRun(StravaRun run, String type, com.google.gson.JsonArray en) {
		if ((userProvider != null) && (userProvider.getUser() != null)) {
			Run run2 = run.transformToRun(userProvider.getUser(), en);
			// type is the name mapped in filterActivities, either running or cycling.
			run2.activity_type = type;
			retrofit.create(SRService.class).insertRunTracker(run2)
					.subscribeOn(Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(activity -> {
								importLatch.countDown();
							},
							throwable -> {
								importLatch.countDown();
								timber.log.Timber.e(throwable, "importRun3");
							});
		} else {
			importLatch.countDown();
		}
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public String getTrackerName() {
		return "strava";
	}

	@Override
	public void reset() {
		// Keeps the shared instance: TrackerItem holds it, and the next init must reach the one a sync imports with.
		userProvider = null;
		retrofit = null;
		preferences = null;
		currentRun = null;
	}
}
