/*
 * Drives the squad-choice step of sign-up. It loads the company's squads by passcode, searches
 * squads by text within the user's company code, and joins a chosen squad, handing each result to
 * the SignupFullView. Each request runs on the IO scheduler, delivers on the main thread and is
 * kept in one CompositeSubscription so dispose() can cancel it. Each request is wrapped in
 * showLoading/hideLoading. A successful join publishes the updated user through the provider's
 * subject and then starts auto-login; a failed join reads the server's error body to pick a
 * pop-up, or falls back to a toast.
 */
package co.seldarel.squadr.presenters.signup

import timber.log.Timber
import android.text.TextUtils
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.adapters.SquadSelectAdapter
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter
import co.seldarel.squadr.tools.AppUtils
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment
import co.seldarel.squadr.views.welcome.SignupFullView
import retrofit2.HttpException
import retrofit2.Retrofit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@ActivityScope
class SignUpPresenter
constructor( private val view: SignupFullView, private val loggedUserProvider: LoggedUserProvider,
        private val retrofit: Retrofit, private val srService: SRService, private val srRouter : SRRouter,
        private val authInitializer : SessionInitializer){

    // Holds every network subscription this presenter starts; clear() in dispose() unsubscribes
    // them all but leaves the composite usable for later calls.
    private val disposables = rx.subscriptions.CompositeSubscription()
    // The in-flight search, kept so a newer query can cancel it; null until the first search.
    private var squadSearch: rx.Subscription? = null

    fun getCompany() : Company? {
        // Null when there is no user, profile or company.
        return loggedUserProvider.user?.profile?.company
    }

    // Last list fetched by loadSquads; search results are shown but never stored here.
    var squads: List<Squad> = ArrayList()

    fun loadSquads() {
        val params = Params()
        val user = loggedUserProvider.user
        // Without a company the passcode is null, yet the request is still sent.
        params.passcode = user?.profile?.company?.passcode
        view.showLoading()
            disposables.add(srService.getCompanySquads(params)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ companySquads ->
                        AppUtils.applyIfBothNotNull(companySquads?.company, companySquads?.squads) { _: Company, squads: List<Squad> ->
                            this.squads = squads
                            view.showSquads(this.squads, true)
                        }
                        view.hideLoading()
                    }, {
                        Timber.e(it, "onViewCreated")
                        // The toast needs the fragment's context and string resources, so it is
                        // shown only while the view is attached.
                        if (view.isAdded) {
                            Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        }
                        view.hideLoading()
                    })
            )
    }

    fun dispose() {
        disposables.clear()
    }

    fun searchSquads(query: String) {
        val currentUser = loggedUserProvider.user
        currentUser?.let { user ->
            if (!TextUtils.isEmpty(user.profile?.company?.code)) {
                val params = Params()
                params.userId = user.user_id
                params.searchText = query
                params.companyCode = user.profile.company.code
                view.showLoading()
                    // Removing from a CompositeSubscription also unsubscribes, so a late reply to
                    // an older query cannot overwrite the results of a newer one.
                    squadSearch?.let { disposables.remove(it) }
                    squadSearch = srService.searchSquads(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ list ->
                                list?.let {
                                    // Each search item is wrapped through the Squad(item)
                                    // constructor into a fresh list.
                                    val squads = java.util.ArrayList<Squad>()
                                    for (item in it) {
                                        squads.add(Squad(item))
                                    }
                                    view.showSquads(squads, true)
                                }
                                view.hideLoading()
                            }, {
                                Timber.e(it, "search")
                                view.showSquads(null, false)
                                view.hideLoading()
                            })
                    disposables.add(squadSearch)
            } else {
                if(view.isAdded) Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        } ?: run {
            if (view.isAdded) {
                Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun joinSquad(squadId: String?) {
        // A null squadId does nothing at all, not even the loading indicator.
        squadId?.let {
            val params = Params()
            val user = loggedUserProvider.user
            params.userId = user?.id
            params.squadId = it
            view.showLoading()
                disposables.add(srRouter.joinSquad(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ joinSquadResponse ->
                            joinSquadResponse?.let {response ->
                                response.user?.let {
                                    // Marks the user so listeners of the subject can tell the join
                                    // happened during sign-up.
                                    it.squadManagementAction = TeamManagementPopUpPresenter.ACTION.JOIN_SUCCESS_FROM_SIGN_UP.code
                                    // Subscribers receive the updated user before auto-login is
                                    // attempted.
                                    loggedUserProvider.userBehaviorSubject.onNext(it)
                                }
                                // Auto-login is started only while the fragment still has an
                                // activity.
                                if (view.activity != null) {
                                    authInitializer.tryAutoLogin()
                                }
                            } ?: run {
                                Toast.makeText(view.context, view.getString(R.string.alert_error), Toast.LENGTH_SHORT).show()
                            }
                            view.hideLoading()
                        }, { e ->
                            Timber.e(e, "joinSquad")
                            // Stays null unless the server's error text maps to a known reason;
                            // null means a toast is shown instead of a pop-up.
                            var managementAction: TeamManagementPopUpPresenter.ACTION? = null
                            if (view.isAdded) {
                                val msg = view.getString(R.string.alert_nointernet_desc)
                                // Only HTTP errors carry a body worth parsing; other failures,
                                // such as no network, go straight to the toast.
                                if (e is HttpException) {
                                    val ab = e.response().errorBody()

                                    if (ab != null) {
                                        try {
                                            // Uses Retrofit's own converter to read the error body
                                            // as Error; a malformed body throws, is logged below,
                                            // and leaves managementAction null.
                                            val converter = retrofit.responseBodyConverter<Error>(Error::class.java, arrayOfNulls<Annotation>(0))
                                            val err = converter.convert(ab)?.err
                                            if (err != null) {
                                                // For example, err "squad full" selects
                                                // JOIN_FAILED_FULL, which opens the pop-up and
                                                // suppresses the toast; any other text leaves the
                                                // action null.
                                                when (err) {
                                                    "squad is closed" -> managementAction = TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_CLOSED
                                                    "has been kickout" -> managementAction = TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_REFUSED
                                                    "squad full" -> managementAction = TeamManagementPopUpPresenter.ACTION.JOIN_FAILED_FULL
                                                }
                                                if (managementAction != null && view.isAdded && view.activity != null) {
                                                    val popUpFragment = TeamManagementPopUpFragment.newInstance(managementAction)
                                                    popUpFragment.show(view.activity?.supportFragmentManager, "")
                                                }
                                            }

                                        } catch (ex: Exception) {
                                            Timber.e(ex, "joinSquad2")
                                        }

                                    }
                                }

                                // The toast is the fallback only when no pop-up was chosen.
                                if (view.isAdded && managementAction == null) {
                                    Toast.makeText(view.context, msg, Toast.LENGTH_SHORT).show()
                                }
                            }
                            // Loading is hidden on every error path, attached or not.
                            view.hideLoading()
                        })
                )
        }
    }

    fun createAdapter(tileSize: Int): SquadSelectAdapter {
        // The adapter is built against the view with the given tile size; the presenter keeps no
        // reference to it.
        return SquadSelectAdapter(view, tileSize)
    }



    fun isSquadCreationAllowed(): Boolean {
        // False whenever the user, profile, company or options is missing.
        return loggedUserProvider.user?.profile?.company?.options?.squadCreation ?: false
    }
}
