/*
 * Presenter behind the squad popup: it joins, leaves, kicks a member out of a squad and sends
 * invitations through RxJava calls. Each call runs on the io scheduler and reports back on the
 * main thread, and every subscription goes into one shared CompositeSubscription that
 * unsubscribe() cancels. Success handlers push the updated user into the logged-user subject,
 * often show a follow-up popup with a new ACTION, then dismiss this one. Failures are logged and
 * shown as a toast. `action` must be set before completeAction() runs, and that method forwards
 * the pendingIntent left by a successful join or kick-out.
 */
package co.seldarel.squadr.presenters

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import co.seldarel.squadr.tools.ErrorLogger

import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.MainActivity
import co.seldarel.squadr.accessmodels.PopupManager
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.models.chat.Message
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.combined.JoinSquadResponse
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment

import com.bluelinelabs.logansquare.LoganSquare

import retrofit2.HttpException
import retrofit2.Retrofit

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class TeamManagementPopUpPresenter(private val view: TeamManagementPopUpFragment,
                                   private val loggedUserManager: LoggedUserProvider,
                                   private val srRouter: SRRouter,
                                   private val retrofit: Retrofit,
                                   private val popupManager: PopupManager) {
    /**
     * Nullable, so every use goes through a safe call; once unsubscribed, a RxJava 1
     * CompositeSubscription also unsubscribes anything added to it later.
     */
    private var subscriptions: CompositeSubscription? = CompositeSubscription()

    // Intent properties
    lateinit var action: ACTION
    /**
     * Stays null until a join or kick-out succeeds, and is handed to the target fragment as result
     * data in completeAction().
     */
    private var pendingIntent: Intent? = null

    /**
     * Each constant carries a fixed integer code, from 0 for CREATE_SUCCESS to 12 for
     * INVIT_SUCCESS.
     */
    enum class ACTION private constructor(val code: Int) {
        CREATE_SUCCESS(0), JOIN(1), JOIN_SUCCESS(2), JOIN_SUCCESS_FROM_SIGN_UP(3), JOIN_FAILED_CLOSED(4), JOIN_FAILED_FULL(5), JOIN_FAILED_REFUSED(6), LEAVE(7), KICK_OUT(8), KICK_OUT_SUCCESS(9), DELETE(10), INVIT(11), INVIT_SUCCESS(12)
    }


    /**
     * ACTION HANDLING
     */

    fun completeAction() {
        // Reading the lateinit `action` before it is assigned throws. For JOIN and KICK_OUT the
        // target fragment is called with RESULT_CANCELED and whatever pendingIntent holds, which
        // is null if the request failed or never ran.
        when (action) {
            ACTION.JOIN, ACTION.KICK_OUT -> view.targetFragment?.onActivityResult(view.targetRequestCode, Activity.RESULT_CANCELED, pendingIntent)
            else -> {}
        }

        when (action) {
            // The success actions reset the popup manager and let it display its queue on the
            // activity's fragment manager.
            ACTION.CREATE_SUCCESS, ACTION.JOIN_SUCCESS, ACTION.JOIN_SUCCESS_FROM_SIGN_UP -> popupManager.resetAndDisplay(view.activity?.supportFragmentManager)
            else -> {}
        }
    }


    /**
     * LIFE CYCLE
     */

    fun unsubscribe() {
        subscriptions?.unsubscribe()
    }

    /**
     * CALLBACKS
     */

    // Join

    fun joinSquad(squadId: String?) {
        // Request params
        val params = Params()
        // Null when no user is logged in; the request is still sent.
        params.userId = loggedUserManager.user?.id
        params.squadId = squadId

        view.showProgress()

        // Results are observed on the main thread so the handlers can touch the fragment's views.
        subscriptions?.add(srRouter.joinSquad(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ r: JoinSquadResponse? -> onJoinSquadSuccess(r) }, { e: Throwable -> onJoinSquadError(e) }))
    }

    private fun onJoinSquadSuccess(response: JoinSquadResponse?) {
        // A null response or user skips the subject update and the dismiss, so only the progress
        // indicator is hidden and the popup stays open. The success popup is shown only when the
        // response also has a squad.
        response?.user?.let { user ->
            // Send the user to shared UserObservable
            loggedUserManager.userBehaviorSubject.onNext(user)

            // Display the success popup
            response.squad?.let { squad ->
                TeamManagementPopUpFragment.newInstanceWithSquad(ACTION.JOIN_SUCCESS, squad.name, squad.imageId).show(view.activity?.supportFragmentManager, "")
            }
            // An empty intent marks the join as done, so completeAction() forwards it to the
            // target fragment.
            pendingIntent = Intent()

            // Dismiss the fragment
            view.dismiss()
        }

        // Hide progress
        view.hideProgress()
    }

    private fun onJoinSquadError(e: Throwable) {
        ErrorLogger.log(e, "joinSquad")

        // getString needs the fragment to be attached, so nothing is shown for a detached view.
        if (view.isAdded) {
            // Fetched up front as the fallback text for the toast.
            val message = view.getString(R.string.alert_nointernet_desc)

            // If internet is not the problem, try to retrieve an error code from the answer
            var messageCode: ACTION? = null
            // Only HTTP errors carry a body; network failures go straight to the toast.
            if (e is HttpException) {
                e.response().errorBody()?.let { errorBody ->
                    try {
                        // The body is parsed with Retrofit's registered converter into Error, and
                        // its err text is matched exactly. For example, "squad full" gives
                        // JOIN_FAILED_FULL: this popup is dismissed, a new one opens with that
                        // action, and the toast is skipped. Unmatched text leaves messageCode
                        // null.
                        retrofit.responseBodyConverter<Error>(Error::class.java!!,
                                arrayOfNulls<Annotation>(0)).convert(errorBody)?.let { err ->
                            err.err?.let { errString ->
                                messageCode = when (errString) {
                                    "has been kickout" -> ACTION.JOIN_FAILED_REFUSED
                                    "squad full" -> ACTION.JOIN_FAILED_FULL
                                    "squad is closed" -> ACTION.JOIN_FAILED_CLOSED
                                    else -> null
                                }
                                messageCode?.let { code ->
                                    if (view.isAdded && view.activity != null) {
                                        view.dismiss()
                                        TeamManagementPopUpFragment.newInstance(code)
                                            .show(view.activity?.supportFragmentManager, "")
                                    }
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // A body that can't be converted is logged, and messageCode stays null so
                        // the toast still appears.
                        ErrorLogger.log(ex, "joinSquad2")
                    }
                }
            }

            // If internet is the problem or if an error message could not be identified, display the default one
            if (view.isAdded && messageCode == null) {
                // Reached for network errors, unmatched error text and conversion failures.
                Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
            }
        }

        // Hide progress
        view.hideProgress()
    }

    // Leave

    fun leaveSquad() {
        // Request params
        val params = Params()
        params.userId = loggedUserManager.user?.id
        // Leaves whichever squad the logged user currently belongs to.
        params.squadId = loggedUserManager.user?.squadId

        view.showSpinner()

        subscriptions?.add(srRouter.leaveSquad(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: User? -> onLeaveSquadSuccess(o) }, { e: Throwable -> onLeaveSquadError(e) }))
    }

    private fun onLeaveSquadSuccess(user: User?) {
        // With a null user only the spinner is hidden and the popup stays open.
        user?.let { u ->
            // Send the user to shared UserObservable
            loggedUserManager.userBehaviorSubject.onNext(u)

            // Dismiss the fragment
            view.dismiss()
        }

        // Hide spinner
        view.hideSpinner()
    }

    private fun onLeaveSquadError(e: Throwable) {
        ErrorLogger.log(e, "leaveSquad")

        // Hide spinner
        view.hideSpinner()

        // Guarded because getString on a detached fragment throws.
        if (view.isAdded) {
            Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
        }
    }

    // Kick out

    fun kickOut(userId: String?, squadId: String?, position: Int) {
        // Request params
        val params = Params()
        params.userId = userId
        params.squadId = squadId

        view.showSpinner()

        // Uses a router built from the Retrofit instance rather than the injected srRouter.
        subscriptions?.add(retrofit.create(SRRouter::class.java)
            .kickOutSquad(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: User? ->
                o?.let { u ->
                    pendingIntent = Intent()
                    // The removed user is stored as a LoganSquare JSON string under "user", to be
                    // sent to the target fragment by completeAction().
                    pendingIntent?.putExtra("user", LoganSquare.serialize(u))
                    // The list position goes to the free-slots popup that confirms the kick-out.
                    TeamManagementPopUpFragment.newFreeSlotsInstance(ACTION.KICK_OUT_SUCCESS, position).show(view.activity?.supportFragmentManager, "")
                    view.dismiss()
                }

                // Hide spinner
                view.hideSpinner()
            }, { e ->
                ErrorLogger.log(e, "kickout")

                // Hide spinner
                view.hideSpinner()

                if (view.isAdded) {
                    Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                }
            }))
    }

    // Invite

    fun inviteUser(invitedUserId: String?, fromUserId: String?, name: String?, message: String?) {
        // Request params
        val params = Params()
        // The name is not sent with the request; it is used only for the success popup.
        params.invitedUserId = invitedUserId
        params.fromUserId = fromUserId
        params.message = message

        view.showProgress()

        subscriptions?.add(retrofit.create(SRService::class.java).inviteUser(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ o: Message? ->
                o?.let {
                    // With a null name no success popup is shown, but the view is still dismissed.
                    name?.let { n ->
                        TeamManagementPopUpFragment.newInviteSuccessInstance(n).show(view.activity?.supportFragmentManager, "")
                    }
                    view.dismiss()
                }

                // Hide progress
                view.hideProgress()
            }, { e ->
                ErrorLogger.log(e, "invite user")

                // Hide progress
                view.hideProgress()

                if (view.isAdded) {
                    Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
                }
            }))
    }

    // Squad link

    fun navigateToTeamTab() {
        // Switch the central pager to its third page
        (view.activity as MainActivity).centralFragment.viewPager.currentItem = 2
        // The cast fails if the fragment is hosted outside MainActivity; currentItem 2 is the
        // third page because indexes start at zero.
        view.dismiss()
    }
}
