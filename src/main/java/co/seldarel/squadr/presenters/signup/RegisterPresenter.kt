/*
 * Registers a new runner account and then returns to the login screen. registerUser reads the
 * stored salt and device id. If either is empty, it first asks SessionInitializer for them.
 * registerWithDevice encrypts the password with the salt and calls the registration endpoint. On
 * success the session token and user are published through LoggedUserProvider. Server error codes
 * are mapped to messages, whether they come in a normal response or in an HTTP error body.
 */
package co.seldarel.squadr.presenters.signup

import android.content.Context
import android.os.Handler
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import timber.log.Timber
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.accessmodels.SRService
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner
import co.seldarel.squadr.models.combined.Error
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.models.session.Session
import co.seldarel.squadr.tools.Encryptor
import co.seldarel.squadr.tools.PreferenceStore
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup.photo.LoginFragment
import co.seldarel.squadr.views.signup.account.RegisterFragment
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Retrofit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class RegisterPresenter(private val view: RegisterFragment,
						private val loggedUserProvider: LoggedUserProvider,
						private val retrofit: Retrofit,
						private val srService: SRService,
						private val preferences: PreferenceStore,
						private val authInitializer: SessionInitializer) {

	private val subscriptions = CompositeSubscription()

	fun unsubscribe() {
		subscriptions.clear()
	}

	fun registerUser(user: User) {
		val salt = preferences.getString("salt")
		val deviceId = preferences.getString("device_id")
		// Created on the calling thread's Looper so the onError callback can post its UI work back
		// to that thread.
		val handler = Handler()

		view.showProgress()
		// Registers right away when salt and device id are stored, otherwise initializes the session first
		if (!salt.contentEquals("") && !deviceId.contentEquals("")) {
			registerWithDevice(user, deviceId, salt)
		} else {

			authInitializer.fetchGcmToken(object : SessionInitializer.SessionCallback {
				override fun onSuccess(deviceID: String, salt: String, session: Session) {
					registerWithDevice(user, deviceID, salt)
				}

				override fun onError(message: String) {
					Timber.e(Exception(message))
					handler.post(object : Runnable {
						override fun run() {
							if (view.isAdded) {
								view.hideProgress()
								Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
							}
						}
					})
				}
			})

		}
	}

	fun registerWithDevice(newUser: User, deviceId: String, salt: String) {
		// The salt keys the Encryptor; only the password is encrypted, and the name and email
		// fields are sent unchanged.
		val encryptor = Encryptor(salt)

		val runner = ParamsRunner()
		runner.firstName = newUser.firstName
		runner.lastName = newUser.lastName
		runner.email = newUser.email
		runner.password = encryptor.encrypt(newUser.password)
		runner.deviceID = deviceId

		subscriptions.add(srService.authRegisterRunner(runner)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ loginResponse ->
					if (loginResponse != null) {
						if (loginResponse.user != null) {
							// The token is replaced only when the response carries one; otherwise
							// the previous token stays.
							loginResponse.sessionToken?.let {
								loggedUserProvider.sessionToken = it
							}

							// The token is set before the user is published, so subscribers
							// reacting to the new user can already read it.
							loggedUserProvider.userBehaviorSubject.onNext(loginResponse.user!!)
							if (view.isAdded) {
								showLoginScreen()
								hideKeyboard()
							}
						} else if (loginResponse.err != null) {

							// For example, err "UserAlreadyExists" gives the already-exists
							// message, while any unknown code falls back to the no-internet
							// message.
							val errMsg: String = when (loginResponse.err) {
								"UserAlreadyExists" -> view.getString(R.string.signin_error_user_already_exists)
								"NotValidEmailAdress" -> view.getString(R.string.login_email_not_found)
								else -> view.getString(R.string.alert_nointernet_desc)
							}
							if (view.isAdded) {
								Toast.makeText(view.context, errMsg, Toast.LENGTH_SHORT).show()
							}
						}
					} else {
						if (view.isAdded) {
							Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
						}
					}
					// Runs on every success path, including a null response and an error code.
					view.hideProgress()
				}) {
					throwable ->
					if (view.isAdded) {
						var errMsg = view.getString(R.string.alert_nointernet_desc)

						// Non-HTTP failures, such as network errors, keep the generic message;
						// HTTP failures may carry the same error codes in their body.
						if (throwable is HttpException) {
							val body = throwable.response().errorBody()
							if (body != null) {
								try {
									// Uses the app's own Retrofit converter so the error body is
									// parsed in the same format as normal responses; no
									// annotations are needed.
									val converter: retrofit2.Converter<ResponseBody, Error> = retrofit.responseBodyConverter(Error::class.java, arrayOf())
									val error = converter.convert(body)
									if (error?.err != null) {
										errMsg = when (error.err) {
											"UserAlreadyExists" -> view.getString(R.string.signin_error_user_already_exists)
											"NotValidEmailAdress" -> view.getString(R.string.login_email_not_found)
											else -> view.getString(R.string.alert_nointernet_desc)
										}
									}
								} catch (e: Exception) {
									// A body that cannot be decoded is only logged, and the
									// generic message is still shown.
									Timber.e(e, "registration2")
								}
							}
						}
						Toast.makeText(view.context, errMsg, Toast.LENGTH_SHORT).show()
					}
					// Outside the isAdded check so the progress indicator is hidden even when no
					// toast can be shown.
					view.hideProgress()
				})
	}

	private fun showLoginScreen() {
		(view.activity as LoginActivity?)?.showFragment(LoginFragment())
	}


	private fun hideKeyboard() {
		val activity = view.activity

		if (activity != null) {
			val inputMethodManager: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			// Hiding the keyboard needs the focused view's window token; with nothing focused
			// there is no keyboard to hide.
			if (activity.currentFocus != null) {
				inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
			}
		}
	}
}
