/*
 * Activates the logged-in user's runner after the terms step and routes them onward.
 * submitRunnerEdit sends the edit and publishes the returned user on userBehaviorSubject. It then
 * starts auto-login for a user with a squad, or otherwise calls navigateToNextStep.
 * navigateToNextStep reads that just-published user to pick the screen, so publishing must come
 * first.
 */
package co.seldarel.squadr.presenters.signup

import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup.SignupTermsFragment
import co.seldarel.squadr.views.welcome.SignupFullView
import co.seldarel.squadr.views.welcome.WelcomeFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@ActivityScope
class SquadJoinPresenter (

        private val view: SignupTermsFragment,
        private val loggedUserProvider: LoggedUserProvider,
        private val srService: SRService,
        private val authInitializer: SessionInitializer
){

    private val subscriptions = CompositeSubscription()

    fun cancelRequests() {
        subscriptions.unsubscribe()
    }

    fun submitRunnerEdit() {
        val runner = ParamsRunner()
        // If there is no logged-in user, userId is null and the request is still sent.
        runner.userId = loggedUserProvider.user?.id
        runner.activated = true
        runner.enhancementId = 2
        runner.missionId = 1

        view.showLoading()
        subscriptions.add(srService.editRunner(runner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ freshUser ->
                    if (freshUser != null) {
                        loggedUserProvider.userBehaviorSubject.onNext(freshUser)
                        // a user who already belongs to a squad can log in directly
                        if (freshUser.squad != null) {
                            authInitializer.tryAutoLogin()
                        } else {
                            navigateToNextStep()
                        }
                    }
                    // Loading is hidden on every success, including a null reply, which neither
                    // logs in nor navigates.
                    view.hideLoading()
                }) {
                    // Errors are not logged here. Any failure shows the no-internet toast when the
                    // fragment is attached.
                    if (view.isAdded)
                        Toast.makeText(view.activity, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                    view.hideLoading()
                })

    }

    private fun navigateToNextStep() {
        if (view.isAdded) {
            // squadCreation is compared to true, so a null option takes the SignupFullView branch
            // just like false. The !! throws if the subject holds no user.
            if (loggedUserProvider.userBehaviorSubject.value!!.profile.company.options.squadCreation == true) {
                (view.activity as LoginActivity).showFragment(WelcomeFragment())
            } else {
                (view.activity as LoginActivity).showFragment(SignupFullView())
            }
        }
    }

}
