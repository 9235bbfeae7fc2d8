/*
 * Drives a squad detail screen by bridging SquadMembersAccessModel's two subjects to
 * SquadDetailFragment. Call setSquadId first: it stores the id and works out whether the logged
 * user belongs to that squad. That flag then picks the analytics screen name, the fetch mode and
 * how views and the adapter render. loadSquad subscribes to the members and squad subjects, then
 * starts the fetch. Results arrive on the main thread, and the squad is cached for the join, leave
 * and medals actions. onPause drops the subscriptions and onDestroy also resets both subjects.
 */
package co.seldarel.squadr.presenters

import android.support.v4.app.FragmentActivity
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.MainNavigator
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.SquadMembersAccessModel
import co.seldarel.squadr.adapters.MemberListAdapter
import co.seldarel.squadr.fragments.BaseFragment
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.AnalyticsTracker
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.views.medals.MedalResultsFragment
import co.seldarel.squadr.views.medals.SquadDetailFragment
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment
import java.util.Collections
import java.util.Comparator
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import co.seldarel.squadr.tools.ErrorLogger

class SquadPresenter(private val view: SquadDetailFragment,
                     private val loggedUserProvider: LoggedUserProvider,
                     private val srService: SRService,
                     private val squadMembersFetcher: SquadMembersAccessModel,
                     private val navigationManager: MainNavigator,
                     private val analyticsManager: AnalyticsTracker) {

    private var squadId: String? = null
    private var squad: Squad? = null
    private val subscriptions = CompositeSubscription()
    /**
     * Nullable, but setSquadId always stores a non-null value; it stays false until setSquadId
     * runs.
     */
    private var isInSquad: Boolean? = false

    /**
     * Named handlers give each subscription its own log tag.
     */
    private object InitSubscriptionsErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            ErrorLogger.log(e, "initSubscriptions")
        }
    }

    private object InitSubscriptions2ErrorHandler : Action1<Throwable> {
        override fun call(e: Throwable) {
            ErrorLogger.log(e, "initSubscriptions2")
        }
    }

    private object UserComparator : Comparator<User> {
        override fun compare(user: User, other: User): Int {
            return user.compareTo(other)
        }
    }

    /**
     * Subscribing before fetching means whatever the fetch emits reaches this presenter's
     * handlers.
     */
    fun loadSquad() {
        view.showLoading()
        if(isInSquad != null) {
            if(isInSquad!!) {
                analyticsManager.trackScreen("Mon Squad")
            } else {
                analyticsManager.trackScreen("Autre Squad")
            }
        }
        initSubscriptions()
        squadMembersFetcher.fetchSquadMembers(view.context, squadId, isInSquad)
        view.hideLoading()
    }

    fun onPause() {
        // CompositeSubscription.clear unsubscribes but keeps the composite usable, so a later
        // loadSquad can add new subscriptions.
        subscriptions.clear()
        squadMembersFetcher.unsubscribe()
    }

    fun onDestroy() {
        subscriptions.clear()
        squadMembersFetcher.unsubscribe()
        // Null is pushed only after this presenter's subscriptions are cleared, and the handlers
        // in initSubscriptions skip null values anyway.
        squadMembersFetcher.squadSubject.onNext(null)
        squadMembersFetcher.membersSubject.onNext(null)
    }

    fun refreshSquadMembers() {
        squadId?.apply {
            squadMembersFetcher.fetchSquadMembers(view.context, this, isInSquad)
        }
    }

    /**
     * The lambda gets the activity and the cached squad. Joining also needs squadId. It makes this
     * fragment the popup's target with the JOIN code so the result comes back here; leaving sets
     * no target.
     */
    fun onJoinSquadClick(join: Boolean) {
        AppUtils.applyIfBothNotNull<FragmentActivity, Squad, Unit>(view.activity, squad, {context, squad ->
            if (join) {
                squadId?.apply {
                    TeamManagementPopUpFragment.newInstanceWithSquadId(TeamManagementPopUpPresenter.ACTION.JOIN, this)
                        .apply {
                            show(context.supportFragmentManager, "")
                            setTargetFragment(this@SquadPresenter.view, TeamManagementPopUpPresenter.ACTION.JOIN.code)
                        }
                }
            } else {
                TeamManagementPopUpFragment.newInstance(TeamManagementPopUpPresenter.ACTION.LEAVE)
                    .apply {
                        show(context.supportFragmentManager, "")
                    }
            }
        })
    }

    /**
     * Each call adds two more subscriptions to the composite, so calls need to be balanced by
     * onPause or onDestroy clearing it.
     */
    private fun initSubscriptions() {
        subscriptions.add(squadMembersFetcher.membersSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { users ->
                users?.apply {
                    // Sorts the emitted list in place using User.compareTo before display.
                    Collections.sort(this, UserComparator)
                    view.showMembers(this)
                }
            }, InitSubscriptionsErrorHandler)
        )
        subscriptions.add(squadMembersFetcher.squadSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1 { squad ->
                squad?.apply {
                    // Cached so onJoinSquadClick and showMedals can act on the last loaded squad.
                    this@SquadPresenter.squad = this
                    view.showSquad(loggedUserProvider.user, this, isInSquad)
                }}, InitSubscriptions2ErrorHandler))
    }

    fun setSquadId(squadId: String) {
        this.squadId = squadId
        // A null user or null user squad id gives false; otherwise the ids must match character
        // for character, e.g. "42" vs "42" gives true.
        this.isInSquad = loggedUserProvider.user?.squadId?.contentEquals(squadId) ?: false
    }

    /**
     * isInSquad is copied at call time, so the adapter will not see a later setSquadId.
     */
    fun createAdapter(): MemberListAdapter {
        return MemberListAdapter(view.activity as MainActivity?,
            srService,
            navigationManager,
            loggedUserProvider.user,
            isInSquad
        )
    }

    fun showMedals() {
        // Only a company medalsMode of exactly 2 opens medal results, and only once a squad has
        // been loaded.
        if (loggedUserProvider.user?.profile?.company?.options?.medalsMode == 2) {
            squad?.let {
                navigationManager.showScreen(
                    MedalResultsFragment.create(it.medals) as BaseFragment
                )
            }
        }
    }

    fun showJoinFailedDialog() {
        view.activity?.apply {
            // Shown only while the fragment is attached, so the popup is not added to a detached
            // screen.
            if (view.isAdded) {
                TeamManagementPopUpFragment
                    .newInstance(TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_CLOSED)
                    .show(supportFragmentManager, "")
            }
        }
    }
}
