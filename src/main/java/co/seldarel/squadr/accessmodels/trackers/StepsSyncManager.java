package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;

import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.models.localsteps.LocalDailySteps;
import co.seldarel.squadr.models.localsteps.LocalSteps;
import co.seldarel.squadr.models.localsteps.ServerDateSteps;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.trackers.GoogleFitStepsData;
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalDailySteps;
import co.seldarel.squadr.realmmodels.localsteps.RealmLocalSteps;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.trackers.GoogleFitTracker;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

/**
 * Keeps the steps counted on the device per user and day (local midnight) in Realm, publishes
 * today's count in stepsSubject and sends the stored days to the server, which answers with
 * today's total.
 */
public class StepsSyncManager {
	private SRService srService;
	private LoggedUserProvider userProvider;
	private RealmManager realmManager;
	private PreferenceStore preferences;
	private GoogleFitTracker googleFit;

	/**
	 * Today's steps of the logged user. It holds a value from the start (the stored count, or 0),
	 * because StepSensorService only goes to the foreground once it can show one.
	 */
	public BehaviorSubject<Integer> stepsSubject;

	/**
	 * onError: nothing to send; onFailure: the request failed.
	 */
	public interface SyncListener {
		void onSuccess();

		void onFailure(Throwable throwable);

		void onError(String message);
	}

	public StepsSyncManager(SRService srService, LoggedUserProvider userProvider, RealmManager realmManager,
	                        PreferenceStore preferences, GoogleFitTracker googleFit) {
		this.srService = srService;
		this.userProvider = userProvider;
		this.realmManager = realmManager;
		this.preferences = preferences;
		this.googleFit = googleFit;
		stepsSubject = BehaviorSubject.create(storedTodaySteps());
	}

	public int getTodaySteps() {
		Integer steps = stepsSubject.getValue();
		return steps == null ? 0 : steps;
	}

	/**
	 * Stores the count as today's for the logged user (without one it is only published) and
	 * publishes it.
	 */
	public synchronized void setTodaySteps(int steps) {
		User user = userProvider.getUser();
		if (user != null && user.getId() != null) {
			LocalSteps localSteps = loadLocalSteps();
			localSteps.insertStepsForDay(steps, dayStart(new Date()), user.getId());
			saveLocalSteps(localSteps);
		}
		stepsSubject.onNext(steps);
	}

	/**
	 * Sends the logged user's stored days; the listener hears onError when nobody is logged in.
	 */
	public void syncSteps(Context context, SyncListener listener) {
		User user = userProvider.getUser();
		if (user == null || user.getId() == null) {
			listener.onError("no logged user");
		} else {
			syncStepsForUser(context, user.getId(), listener);
		}
	}

	/**
	 * Republishes the stored count for today (a new day starts at 0), takes the daily totals Google
	 * Fit holds when it is connected (a day keeps the larger of both counts), then syncs.
	 */
	public void syncDailySteps() {
		User user = userProvider.getUser();
		if (user == null || user.getId() == null) {
			return;
		}
		String userId = user.getId();
		stepsSubject.onNext(storedTodaySteps());
		SyncListener logger = new SyncListener() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(Throwable throwable) {
				Timber.e(throwable, "syncDailySteps");
			}

			@Override
			public void onError(String message) {
				Timber.d("syncDailySteps: %s", message);
			}
		};
		if (googleFit != null && googleFit.isConnected()) {
			googleFit.fetchSteps(new GoogleFitTracker.StepsCallback() {
				@Override
				public void onSuccess(List<GoogleFitStepsData> days) {
					if (days != null) {
						mergeGoogleFitSteps(userId, days);
					}
					syncStepsForUser(null, userId, logger);
				}

				@Override
				public void onError(Throwable throwable) {
					Timber.e(throwable, "fetchSteps");
					syncStepsForUser(null, userId, logger);
				}
			});
		} else {
			syncStepsForUser(null, userId, logger);
		}
	}

	/**
	 * Posts the user's stored days to run/steps/array (or, with none stored, asks runner/dailysteps)
	 * and takes the server's total for today when it is higher than the local one. On success the
	 * days before today are dropped from the store, since the server has them. The listener is
	 * called on the main thread. The context is not needed.
	 */
	public void syncStepsForUser(Context context, String userId, SyncListener listener) {
		long today = dayStart(new Date());
		ArrayList<ServerDateSteps> stats = new ArrayList<>();
		List<LocalDailySteps> days = loadLocalSteps().getSteps();
		if (days != null) {
			for (LocalDailySteps day : days) {
				if (userId != null && userId.equals(day.getUser_id())) {
					stats.add(new ServerDateSteps(new Date(day.getDate_timestamp()), day.getSteps()));
				}
			}
		}
		Params params = new Params();
		params.userId = userId;
		params.stats = stats;
		(stats.isEmpty() ? srService.getCurrentSteps(params) : srService.insertDaysSteps(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(run -> {
					preferences.putLong("last_sync", new Date().getTime());
					if (!stats.isEmpty()) {
						dropDaysBefore(userId, today);
					}
					User user = userProvider.getUser();
					if (run != null && user != null && userId != null && userId.equals(user.getId())
							&& dayStart(new Date()) == today && run.steps > getTodaySteps()) {
						setTodaySteps(run.steps);
					}
					listener.onSuccess();
				}, throwable -> {
					Timber.e(throwable, "syncStepsForUser");
					listener.onFailure(throwable);
				});
	}

	/**
	 * Logout: every stored day of every user goes, and today's count is back to 0.
	 */
	public synchronized void clearLocalSteps() {
		Realm realm = null;
		try {
			realm = realmManager.getRealm();
			realm.executeTransaction(r -> {
				r.delete(RealmLocalSteps.class);
				r.delete(RealmLocalDailySteps.class);
			});
		} catch (Exception e) {
			Timber.e(e, "clearLocalSteps");
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
		stepsSubject.onNext(0);
	}

	private synchronized void mergeGoogleFitSteps(String userId, List<GoogleFitStepsData> days) {
		LocalSteps localSteps = loadLocalSteps();
		long today = dayStart(new Date());
		int todaySteps = -1;
		for (GoogleFitStepsData data : days) {
			if (data == null || data.getStartDate() == null) {
				continue;
			}
			long day = dayStart(data.getStartDate());
			LocalDailySteps stored = localSteps.getStepsForDay(day, userId);
			int steps = Math.max(stored == null ? 0 : stored.getSteps(), data.getSteps());
			localSteps.insertStepsForDay(steps, day, userId);
			if (day == today) {
				todaySteps = steps;
			}
		}
		saveLocalSteps(localSteps);
		if (todaySteps > getTodaySteps()) {
			stepsSubject.onNext(todaySteps);
		}
	}

	private synchronized void dropDaysBefore(String userId, long day) {
		LocalSteps localSteps = loadLocalSteps();
		if (localSteps.getSteps() != null) {
			List<LocalDailySteps> kept = new ArrayList<>();
			for (LocalDailySteps steps : localSteps.getSteps()) {
				if (!userId.equals(steps.getUser_id()) || steps.getDate_timestamp() >= day) {
					kept.add(steps);
				}
			}
			localSteps.setSteps(new ArrayList<>(kept));
			saveLocalSteps(localSteps);
		}
	}

	private int storedTodaySteps() {
		User user = userProvider.getUser();
		if (user == null || user.getId() == null) {
			return 0;
		}
		LocalDailySteps today = loadLocalSteps().getStepsForDay(dayStart(new Date()), user.getId());
		return today == null ? 0 : today.getSteps();
	}

	private synchronized LocalSteps loadLocalSteps() {
		Realm realm = null;
		try {
			realm = realmManager.getRealm();
			RealmLocalSteps stored = realm.where(RealmLocalSteps.class).findFirst();
			return stored == null ? new LocalSteps() : RealmLocalSteps.Companion.tranformToLocalSteps(stored);
		} catch (Exception e) {
			Timber.e(e, "loadLocalSteps");
			return new LocalSteps();
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
	}

	/**
	 * The store holds one RealmLocalSteps with its days, replaced as a whole.
	 */
	private synchronized void saveLocalSteps(LocalSteps localSteps) {
		Realm realm = null;
		try {
			realm = realmManager.getRealm();
			realm.executeTransaction(r -> {
				r.delete(RealmLocalSteps.class);
				r.delete(RealmLocalDailySteps.class);
				RealmLocalSteps.Companion.createFromLocalSteps(r, localSteps);
			});
		} catch (Exception e) {
			Timber.e(e, "saveLocalSteps");
		} finally {
			if (realm != null) {
				realm.close();
			}
		}
	}

	private static long dayStart(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}
}
