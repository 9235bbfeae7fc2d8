/*
 * Drives the league ranking screen. It pulls battle results, league sections, medals and, when the
 * company has sponsored rankings turned on, sponsor rankings from repositories, and pushes them to
 * the fragment on the Android main thread. loadRankings must run first: it resets paging state and
 * adds its subscriptions to one CompositeSubscription, which dispose clears. The rankingType
 * string picks which page counter and last-page flag loadNextPage, resetPage and fetchRankings
 * use. Between startCountdown and stopCountdown, a Handler reposts a task every minute that
 * rewrites the fragment title from endBattleDate.
 */
package co.seldarel.squadr.presenters;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.GlobalApplication;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.BattleResultsRepository;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SponsorRankingsRepository;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankings;
import co.seldarel.squadr.adapters.BattleResultAdapter;
import co.seldarel.squadr.models.company.SponsorRankings;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.models.referentials.MedalTranslation;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.views.league.LeagueFragment;
import co.seldarel.squadr.views.league.SponsorFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;

import java.util.Date;

import org.joda.time.DateTime;

import rx.schedulers.Schedulers;

public class RankingPresenter {

	private LeagueFragment view;
	private LoggedUserProvider userProvider;
	private EnhancementsAccessModel battleAccess;
	private MainNavigator notifier;
	private SRRouter router;

	private BattleResultsRepository rankingsAccess;
	private SponsorRankingsRepository sponsorAccess;
	private AnalyticsTracker tracker;

	/**
	 * Zero-based page indexes, one per ranking type; the matching flag stops loadNextPage from
	 * sending a request once a short page has arrived.
	 */
	private int rankPage = 0, rankLeaguePage = 0;
	private boolean rankLastPageReached = false, rankLeagueLastPageReached = false;
	/**
	 * Either "rank" or "rank_league"; any other value makes loadNextPage, resetPage and
	 * fetchRankings do nothing.
	 */
	private String rankingType = "rank_league";

	/**
	 * Null until loadRankings restores it from saved state; while it is null the countdown task
	 * leaves the title unchanged.
	 */
	private Date endBattleDate;
	private Handler handler;
	private Runnable countdownTask;

	private rx.subscriptions.CompositeSubscription subscriptions;

	/**
	 * Splits the time left until endBattleDate into whole days, hours of the day and minutes of
	 * the hour, in that order. Example: 90061 seconds left gives 90061 / 86400 = 1 day, (90061 /
	 * 3600) % 24 = 25 % 24 = 1 hour and (90061 / 60) % 60 = 1501 % 60 = 1 minute. The caller must
	 * ensure endBattleDate is not null.
	 */
	private String[] remainingTimeParts() {
		Date now = new Date();

		long remainingTimeSeconds = (endBattleDate.getTime() - now.getTime()) / 1000;
		String remainingDays = Long.toString(remainingTimeSeconds / 86400);
		String remainingHours = Long.toString((remainingTimeSeconds / 3600) % 24);
		String remainingMin = Long.toString((remainingTimeSeconds / 60) % 60);


		// Once the end date has passed, the divisions can give negative parts, so all three are
		// forced to "0".
		if (remainingTimeSeconds <= 0) {
			remainingMin = "0";
			remainingHours = "0";
			remainingDays = "0";
		}

		String[] parts = new String[3];
		parts[0] = remainingDays;
		parts[1] = remainingHours;
		parts[2] = remainingMin;
		return parts;
	}

	/**
	 * Keeps the injected collaborators but builds its own BattleResultsRepository from the router
	 * and the Realm manager, so dispose and reloadData act on a repository created here.
	 */
	public RankingPresenter(LeagueFragment view, LoggedUserProvider userProvider,
			SRRouter router, RealmManager realmManager, EnhancementsAccessModel battleProvider, SponsorRankingsRepository sponsorRepository, MainNavigator navigationProvider, AnalyticsTracker tracker) {

		this.view = view;
		this.userProvider = userProvider;
		this.battleAccess = battleProvider;
		this.notifier = navigationProvider;
		this.router = router;
		this.tracker = tracker;

		rankingsAccess = new BattleResultsRepository(router, realmManager);
		sponsorAccess = sponsorRepository;

		endBattleDate = null;

		// new Handler() binds to the looper of the constructing thread, so the presenter must be
		// built on a looper thread, normally the main thread, for the title updates to run there.
		handler = new Handler();

		// Reposts itself every 60,000 ms whether or not it set a title, so it keeps running until
		// stopCountdown removes it.
		countdownTask = new Runnable() {
			String parts[] = new String[3];

			@Override
			public void run() {
				if (endBattleDate != null) {
					parts = remainingTimeParts();
					// Each number is followed directly by its lowercased unit label from
					// resources, and the three groups are separated by spaces.
					view.setTitle(parts[0] + view.getResources().getString(R.string.championship_days).toLowerCase() + " " + parts[1] + view.getResources().getString(R.string.championship_hours).toLowerCase() + " " + parts[2] + view.getResources().getString(R.string.championship_min).toLowerCase());
				}
				handler.postDelayed(this, 1000 * 60);
			}
		};

		// initialize variable
		subscriptions = new rx.subscriptions.CompositeSubscription();
	}

	/**
	 * Resets both page counters, both last-page flags and the type back to "rank_league", then
	 * subscribes to the repository streams and requests the first page. Each call adds a new set
	 * of subscriptions to the composite unless dispose has cleared it first.
	 */
	public void loadRankings(Bundle savedInstanceState) {

		rankPage = 0;
		rankLeaguePage = 0;
		rankLastPageReached = false;
		rankLeagueLastPageReached = false;
		rankingType = "rank_league";

		if (savedInstanceState != null) {
			// Bundle.getLong returns 0 when the key is missing, which gives a date at the epoch,
			// so the remaining time clamps to zero.
			endBattleDate = new Date(savedInstanceState.getLong("endBattleDate"));
		}

		// The sponsored-ranking option is a nullable Boolean, so it is checked for null before
		// unboxing; null or false skips the sponsor request and only hides the progress indicator.
		if (userProvider.getUserBehaviorSubject().getValue().profile.company.options.getSponsoredRanking() != null && userProvider.getUserBehaviorSubject().getValue().profile.company.options.getSponsoredRanking()) {

			sponsorAccess.fetchRankings(userProvider.getUserBehaviorSubject().getValue().profile.company.company_id);
			subscriptions.add(sponsorAccess.getRankingsSubject().subscribeOn(Schedulers.io())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(sponsorRankings -> {
						DateTime now = new DateTime();
						// Sponsor rankings are shown only while their end date is still in the
						// future; a null payload, a missing end date or a past end date only hides
						// progress.
						if (sponsorRankings != null && sponsorRankings.getEndDate() != null && sponsorRankings.getEndDate().after(now.toDate())) {
							view.showSponsorRankings(sponsorRankings, userProvider.getUserBehaviorSubject().getValue().language);
						} else {
							view.hideProgress();
						}

					}, e -> {
						view.hideProgress();
					}));

		} else {
			view.hideProgress();
		}

		// The filter drops null or empty lists, including the nulls pushed by reloadData, so the
		// view only ever receives non-empty results.
		subscriptions.add(rankingsAccess.rankResults.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.filter(battleResults -> battleResults != null && battleResults.size() > 0)
				.subscribe(battleResults -> {
					if (battleResults != null && battleResults.size() > 0) {
						view.showBattleResults(battleResults, rankingType);

						// Marks the last "rank" page when fewer results arrived than (rankPage + 1) *
						// 50. For example, on rankPage 1 any list shorter than 100 sets the flag.
						if (battleResults.size() < ((rankPage + 1) * 50)) {
							rankLastPageReached = true;
						}
					}

				}, e -> {
					timber.log.Timber.e(e, "onViewCreated");
				}));

		subscriptions.add(rankingsAccess.rankLeagueResults.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.filter(battleResults -> battleResults != null && battleResults.size() > 0)
				.subscribe(battleResults -> {
					if (battleResults != null && battleResults.size() > 0) {
						view.setBattleResults(battleResults);
					}
				}, e -> {
					timber.log.Timber.e(e, "onViewCreated2");
				}));

		// For each medal whose rank range contains the squad's current rank, shows the squad's
		// position within that medal and binds the click listener to the medal's index and range.
		subscriptions.add(rankingsAccess.medals.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.filter(medals -> medals != null && medals.size() > 0)
				.subscribe(medals -> {

					if (medals != null && medals.size() > 0) {

						view.showMedals(medals);

						String medalName = "";
						User user = userProvider.getUserBehaviorSubject().getValue();

						for (Medal medal : medals) {


							if (medal.getMaxRank() != null && medal.getMinRank() != null && user.getSquad().getCurrentRank() <= medal.getMaxRank() && user.getSquad().getCurrentRank() >= medal.getMinRank()) {

								// Position inside the medal band, counted from 1: with minRank 11,
								// maxRank 20 and current rank 14, mySquadRank is 14 - 11 + 1 = 4.
								int mySquadRank = user.getSquad().getCurrentRank() - medal.getMinRank() + 1;

								view.showMySquad(medal.getImageId(), mySquadRank, medalName);
								view.setRankClickListener(medals.indexOf(medal), medal.getMinRank(), medal.getMaxRank());
							}

							// Picks a display name from the translations: a match on the user's
							// language wins and ends the scan, while an "en" entry is kept as a
							// fallback and the scan goes on.
							if (medal.getName() != null && !medal.getName().isEmpty()) {
								for (MedalTranslation medalTranslation : medal.getName()) {
									if (medalTranslation.getLanguage() != null) {
										if (medalTranslation.getLanguage().contentEquals(user.language)) {
											medalName = medalTranslation.getName();
											break;
										} else if (medalTranslation.getLanguage().contentEquals("en")) {
											medalName = medalTranslation.getName();
										}
									}

								}
							}


						}

					}
				}, e -> {
					timber.log.Timber.e(e, "onViewCreated3");
				}));

		fetchRankings();
	}

	/**
	 * Logs the screen view and runs the countdown task at once; the task then schedules its own
	 * next run.
	 */
	public void startCountdown() {
		tracker.trackScreen("leaderboard_page_ranking");
		handler.post(countdownTask);
	}

	public void stopCountdown() {
		// Removes every pending post of the countdown task, which ends its self-rescheduling
		// chain.
		handler.removeCallbacks(countdownTask);
	}

	/**
	 * clear unsubscribes everything but, unlike unsubscribe, leaves the CompositeSubscription
	 * usable, so a later loadRankings can add to it again.
	 */
	public void dispose() {

		rankingsAccess.unsubscribeAll();

		if (subscriptions != null) {
			subscriptions.clear();
		}
	}

	public void reloadData() {

		// Pushes null into both result streams; the filters set up in loadRankings drop it, so no
		// view method is called.
		rankingsAccess.rankResults.onNext(null);
		rankingsAccess.rankLeagueResults.onNext(null);
	}

	/**
	 * The page counter advances even after the last page was reached; a request is sent only while
	 * the flag for the current type is still false.
	 */
	public void loadNextPage() {

		switch (rankingType) {
			case "rank":
				rankPage++;
				if (!rankLastPageReached) {
					fetchRankings();
				}
				break;
			case "rank_league":
				rankLeaguePage++;
				if (!rankLeagueLastPageReached) {
					fetchRankings();
				}
				break;
		}
	}

	public void resetPage() {

		switch (rankingType) {
			case "rank":
				rankPage = 0;
				rankLastPageReached = false;
				break;

			case "rank_league":
				rankLeaguePage = 0;
				rankLeagueLastPageReached = false;
				break;
		}
	}

	/**
	 * Does nothing when there is no logged user or when rankingType is unknown. The "rank_league"
	 * type also asks for the company's league sections along with the page.
	 */
	public void fetchRankings() {

		User user = userProvider.getUser();

		if (user != null) {
			ParamsRankings rankings = new ParamsRankings();
			rankings.userId = user.user_id;
			rankings.companyId = user.profile.company.company_id;

			switch (rankingType) {
			case "rank":
				rankingsAccess.fetchRankings(rankings, rankPage, rankingType);
				break;
			case "rank_league":
				rankingsAccess.fetchRankings(rankings, rankLeaguePage, rankingType);
				rankingsAccess.fetchSections(user.profile.company.company_id);
				break;
			}
		}
	}

	public void showError(String message) {
		// Navigation is skipped while the fragment is not attached to its activity.
		if (view.isAdded()) {
			notifier.showFragment(SquadDetailFragment.newInstance(message));
		}
	}

	public void showSponsorRankings(SponsorRankings sponsorRankings) {
		if (view.isAdded()) {
			notifier.showFragment(SponsorFragment.Companion.newInstance(sponsorRankings));
		}
	}

	public void setRankingType(String rankingType) {
		this.rankingType = rankingType;
	}

	/**
	 * Returns null when the view or its activity is gone; otherwise casts the application context
	 * to GlobalApplication.
	 */
	public GlobalApplication getApplication() {
		if (view != null && view.getActivity() != null && view.getActivity().getApplicationContext() != null) {
			return (GlobalApplication) view.getActivity().getApplicationContext();
		}

		return null;
	}

	public BattleResultsRepository getRankingsRepository() {
		return rankingsAccess;
	}

	public User getUser() {
		return userProvider.getUser();
	}

	public BattleResultAdapter createAdapter() {
		return new BattleResultAdapter(this);
	}

	public Context getContext() {
		if (view != null) {
			return view.getContext();
		}
		return null;
	}

	/**
	 * True only when the THEME string resource equals "dark"; false when there is no view.
	 */
	public Boolean isDarkMode() {
		return (view != null && view.getString(R.string.THEME).contentEquals("dark"));
	}

	/**
	 * Maps the company's medals mode: 2 gives true, while 1, any other value, or any missing link
	 * from user to options gives false.
	 */
	public Boolean getMedalsMode() {
		if (userProvider.getUser() != null &&
				userProvider.getUser().profile != null &&
				userProvider.getUser().profile.company != null &&
				userProvider.getUser().profile.company.options != null &&
				userProvider.getUser().profile.company.options.getMedalsMode() != null) {
			switch (userProvider.getUser().profile.company.options.getMedalsMode()) {
				case 1:
					return false;
				case 2:
					return true;
				default:
					return false;
			}


		}

		return false;
	}
}
