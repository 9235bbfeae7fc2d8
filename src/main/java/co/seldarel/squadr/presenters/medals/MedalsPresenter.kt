/*
 * Shows medal results. start subscribes to the referentials' medal stream, sorts each non-null
 * list and hands it to the fragment; stop clears that subscription. buildModel pairs the current
 * user with the list given to setMedals to build the adapter, independently of the stream.
 */
package co.seldarel.squadr.presenters.medals

import co.seldarel.squadr.accessmodels.EnhancementsAccessModel
import co.seldarel.squadr.adapters.MedalAdapter
import co.seldarel.squadr.models.runner.MedalAmount
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.views.medals.MedalResultsFragment
import co.seldarel.squadr.tools.ErrorLogger
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class MedalsPresenter(private val view: MedalResultsFragment, private val referentials: EnhancementsAccessModel, private val loggedUserProvider: LoggedUserProvider) {
    private var subscriptions: rx.subscriptions.CompositeSubscription? = rx.subscriptions.CompositeSubscription()
    /**
     * Used only by buildModel, not updated by loadMedals.
     */
    private var medals: List<MedalAmount>? = null

    fun setMedals(medals: List<MedalAmount>?) {
        this.medals = medals
    }

    fun start() {
        loadMedals()
    }

    fun stop() {
        // clear() keeps the composite usable, so start can add a new subscription after stop.
        subscriptions?.clear()
    }

    fun buildModel() : MedalAdapter {
        val user = loggedUserProvider.userBehaviorSubject.value
        return MedalAdapter(user, medals)
    }

    private fun loadMedals() {
        subscriptions?.add(referentials.medalsSubject
            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe({ medals ->
                if(medals != null){
                    // Sorts the received list in place by MedalAmount's natural ordering, so the
                    // view gets the same list object, sorted.
                    medals.sort()
                    view.setResults(medals)
                }
            }, InitErrorHandler))
    }

    /**
     * Stream errors are only logged, and the view receives no update for them.
     */
    private object InitErrorHandler : Action1<Throwable> {
        override fun call(p1: Throwable?) {
            ErrorLogger.logError(p1, "initSubscriptions")
        }
    }
}
