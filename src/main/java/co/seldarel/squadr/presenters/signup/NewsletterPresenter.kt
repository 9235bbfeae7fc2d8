/*
 * Sends a newsletter sign-up request from the free-trial view and reports the outcome back to that
 * view. sendNewsletter shows progress, runs SRService.newsletter on the io scheduler and handles
 * the reply on the main thread. Progress is hidden on both success and error, and only a non-null
 * reply shows the join confirmation. cancelRequests unsubscribes every request still pending.
 */
package co.seldarel.squadr.presenters.signup

import co.seldarel.squadr.tools.ErrorLogger
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

internal class NewsletterPresenter (
        private val view: SignUpFreeTrialFragment,
        private val srService: SRService
){

    private val subscriptions = CompositeSubscription()

    fun cancelRequests() {
        subscriptions.unsubscribe()
    }

    fun sendNewsletter(params: Params) {

        view.showProgress()

        subscriptions.add(srService.newsletter(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it != null) {
                        view.showJoinSquadConfirmation()
                    }
                    view.hideProgress()
                }) {
                    ErrorLogger.log(throwable = it, msg = "send")
                    view.hideProgress()
                })
    }

}
