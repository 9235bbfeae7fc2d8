/*
 * Checks a company passcode and, when it matches a company whose challenge has not ended, attaches
 * the logged-in user to that company and opens the terms screen. checkPasscode validates the
 * field, fetches company squads and hands the company to updateUser. updateUser edits the runner
 * and publishes the returned user before navigating. One progress indicator spans both requests,
 * so each exit path hides it.
 */
package co.seldarel.squadr.presenters.signup

import co.seldarel.squadr.tools.ErrorLogger
import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.fragments.dialogs.SignUpPasscodePopupFragment
import co.seldarel.squadr.models.company.Company
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.views.signup.SignupTermsFragment
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.Date
import java.util.LinkedList

internal class PasscodePresenter (
        private val view: PasscodeFragment,
        private val loggedUserProvider: LoggedUserProvider,
        private val srService: SRService
){

    /**
     * Holds every request started here. Once cancelRequests has unsubscribed it, RxJava
     * unsubscribes any later add at once, so this instance cannot start new requests.
     */
    private val subscriptions = CompositeSubscription()

    fun cancelRequests() {
        subscriptions.unsubscribe()
    }

    fun checkPasscode(passcode: EditText) {
        // Here the list holds just the passcode field. If it is empty, a toast is shown and the
        // check stops before any network call.
        val fields = LinkedList<EditText>()
        fields.add(passcode)
        if (!validateFieldsFilled(fields, true)) {
            return
        }

        val params = Params()
        params.passcode = passcode.text.toString()

        view.showProgress()
        subscriptions.add(srService.getCompanySquads(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ companySquads ->
                    // null when the passcode matched no company or squads
                    val result = co.seldarel.squadr.tools.AppUtils.applyIfBothNotNull(companySquads?.company, companySquads?.squads) { company, _ ->
                        if (Date().after(company.challengeEnd)) {
                            // Reached when the current time is after company.challengeEnd, for
                            // example a challenge that ended yesterday. The passcode matched, but
                            // the user stops here and progress is hidden.
                            if (view.isAdded)
                                Toast.makeText(view.context, view.getString(R.string.challenge_end), Toast.LENGTH_LONG).show()
                            view.hideProgress()
                        } else {
                            // Progress stays visible here and is hidden once updateUser's request
                            // completes, or by updateUser itself when no request is made.
                            updateUser(company)
                        }
                    }
                    // null means applyIfBothNotNull skipped the block, which is reported as a wrong
                    // passcode.
                    if (result == null) {
                        if (view.isAdded) {
                            Toast.makeText(view.context, view.getString(R.string.signin_passcode_wrong_header), Toast.LENGTH_SHORT).show()
                            view.hideProgress()
                        }
                    }
                }) {
                    // Any failure of the squads request, whatever its cause, lands here and shows
                    // the no-internet message.
                    ErrorLogger.log(throwable = it, msg = "checkPasscode")
                    view.hideProgress()
                    if (view.isAdded)
                        Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                })
    }


    /**
     * Shows the passcode popup on the activity's fragment manager, and does nothing when the
     * fragment has no activity.
     */
    fun showPasscodeDialog() {
        val activity = view.activity
        if (activity != null) {
            val fragment = SignUpPasscodePopupFragment()
            fragment.show(activity.supportFragmentManager, "")
        }
    }

    /**
     * Returns false at the first field whose text is exactly empty, after at most one toast, so
     * whitespace counts as filled. For fields "abc" and "", the loop passes the first and returns
     * false on the second.
     */
    private fun validateFieldsFilled(fields: List<EditText>, showError: Boolean): Boolean {
        for (field in fields) {
            if (field.text.toString() == "") {
                if (showError)
                    Toast.makeText(view.context, view.getString(R.string.alert_fill_text), Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    private fun updateUser(company: Company) {
        // Null here means applyIfBothNotNull did not run the block, and the user gets the same
        // generic error as for a missing id.
        val result:Unit? = co.seldarel.squadr.tools.AppUtils.applyIfBothNotNull(loggedUserProvider.user, company) { user, safeCompany ->
            if (!TextUtils.isEmpty(user.id) && !TextUtils.isEmpty(safeCompany.company_id)) {
                // The runner edit ties the user to the company. enhancementId 2 and missionId 1
                // are fixed values, the same ones SquadJoinPresenter sends.
                val runner = ParamsRunner()
                runner.userId = user.id
                runner.companyId = safeCompany.company_id
                runner.enhancementId = 2
                runner.missionId = 1

                subscriptions.add(srService.editRunner(runner)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ updatedUser ->
                            if (updatedUser != null)
                                // The updated user is published before navigation so the next
                                // screen can read it. A null reply still hides progress and
                                // navigates.
                                loggedUserProvider.userBehaviorSubject.onNext(updatedUser)
                            view.hideProgress()
                            openSignupFragment()
                        }) {
                            ErrorLogger.log(throwable = it, msg = "updateUser")
                            view.hideProgress()
                            if (view.isAdded)
                                Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                        })
            } else {
                // Runs when the user id or company id is empty. No request is made, so progress
                // must be hidden here.
                view.hideProgress()
                if (view.isAdded)
                    Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
            }
        }
        if (result == null) {
            view.hideProgress()
            if (view.isAdded)
                Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
        }
    }

    private fun openSignupFragment() {
        // The nullable cast lets a detached fragment, whose activity is null, skip navigation
        // instead of throwing.
        val loginActivity = (view.activity as LoginActivity?)
        if (loginActivity != null) {
            if (view.isAdded)
                loginActivity.showFragment(SignupTermsFragment())
        }
    }

}
