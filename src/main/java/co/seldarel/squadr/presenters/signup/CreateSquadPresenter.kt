/*
 * Drives squad creation during signup, with an optional photo. loadPhoto listens on the picker's
 * URI subject and keeps the picked URI in photoUri. createSquad sends the squad name for the
 * logged-in user. CreateSquadCallback then either calls uploadPhoto, or starts auto-login when
 * there is no photo. After an upload, SendPhotoCallback starts auto-login. Every request goes into
 * one CompositeSubscription, which unsubscribe clears. A photo is attached only if loadPhoto's
 * subscription received a URI before the squad response arrives.
 */
package co.seldarel.squadr.presenters.signup

import android.app.Dialog
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import timber.log.Timber
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.PhotoPicker
import co.seldarel.squadr.accessmodels.ImageUploader
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.accessmodels.bodyrequests.Params
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding
import co.seldarel.squadr.di.scope.ActivityScope
import co.seldarel.squadr.models.runner.ImageInfo
import co.seldarel.squadr.models.runner.Squad
import co.seldarel.squadr.models.runner.User
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup2.SignUpFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@ActivityScope
class CreateSquadPresenter (private val view: SignUpFragment,
							private val loggedUserProvider: LoggedUserProvider,
							private val srRouter: SRRouter,
							private val imageManager: PhotoPicker,
							private val authInitializer: SessionInitializer) {

	/**
	 * Collects every pending Rx call so unsubscribe can cancel them together; clear, unlike
	 * unsubscribe, leaves the composite usable for later adds.
	 */
	private val subscriptions = CompositeSubscription()

	/**
	 * Null means the squad is created without an image; it is read when the createSquad response
	 * arrives, not when the request is sent.
	 */
	private var photoUri: Uri? = null

	fun loadPhoto() {
		subscriptions.add(imageManager.uriSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				{ uri ->
					if (uri != null) {
						photoUri = uri
						view.showImage(uri)
						// Resets the shared subject after consuming the URI so the same photo is
						// not delivered twice; the null emission this causes lands in the branch
						// that only hides progress.
						imageManager.uriSubject.onNext(null)
					}
					view.hideProgress()
				},
				{
					Timber.e(it, "onViewCreated")
					view.hideProgress()
				}
		))
	}

	fun unsubscribe() {
		subscriptions.clear()
	}


	fun showPhotoDialog() {
		val dialog = Dialog(view.context)
		val dialogView = FragmentPopUpImageChooserBinding.inflate(LayoutInflater.from(view.context), null, false)
		// The binding flag is true only when the THEME string resource equals "dark".
		dialogView.isVisible = (view.getString(R.string.THEME) == "dark")

		dialog.setCancelable(true)
		dialog.setContentView(dialogView.root)

		dialogView.title.text = view.getString(R.string.profile_change_photo)

		dialogView.takePhotoButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// Differs from the library button only in the last argument, which is true here
				// and false below.
				imageManager.openImageChooser(view.activity, false, false, true)
				dialog.dismiss()
			}
		})

		dialogView.chooseFromLibraryButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				imageManager.openImageChooser(view.activity, false, false, false)
				dialog.dismiss()
			}
		})

		// Copies the current window attributes before overriding size and gravity, so other window
		// settings are kept while the dialog spans the full width, fits its content height and
		// sits centred.
		val wmlp = WindowManager.LayoutParams()
		wmlp.copyFrom(dialog.window.attributes)
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
		wmlp.gravity = Gravity.CENTER
		dialog.window.attributes = wmlp
		dialog.show()
	}

	fun createSquad(squadName: String) {
		val user = loggedUserProvider.user

		// Without a logged-in user no request is made, and since progress was never shown only a
		// toast is needed.
		if (user != null) {
			val params = Params()
			params.userId = user.user_id
			params.squadName = squadName

			view.showProgress()
			subscriptions.add(srRouter.createSquad(params)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(CreateSquadCallback(user, this, squadName)
							,
							{ e ->
								Timber.e(e, "createSquad")
								// The fragment can be detached by the time the response arrives,
								// and its context is then null, so the toast is skipped but
								// progress is still hidden.
								if (view.isAdded) {
									Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
								}

								view.hideProgress()
							}))
		} else {
			if (view.isAdded) {
				Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
			}
		}
	}

	// Uploads the chosen photo for the new squad, or finishes right away when there is none
	private class CreateSquadCallback(private val user: User,
									  private val presenter: CreateSquadPresenter,
									  private val squadName: String): rx.functions.Action1<Squad?> {
		override fun call(squad: Squad?) {
			// Set before the squad is checked, so the success code is stored even when the server
			// returns no squad.
			user.squadManagementAction = TeamManagementPopUpPresenter.ACTION.CREATE_SUCCESS.code
			if (squad != null) {

				if (presenter.photoUri != null) {
					presenter.uploadPhoto(squad)
				} else {
					if (presenter.view.activity != null) {
						presenter.authInitializer.tryAutoLogin()
					}
					presenter.view.hideProgress()
				}
			} else {
				if (presenter.view.activity != null) {
					presenter.authInitializer.tryAutoLogin()
				}
				presenter.view.hideProgress()
			}
		}
	}

	private fun uploadPhoto(squad: Squad) {
		// Copied to a local so the null check smart-casts; the field could otherwise change
		// between check and use.
		val u = photoUri

		if (u != null) {
			subscriptions.add(ImageUploader.uploadSquadImage(srRouter, u, squad)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(SendPhotoCallback(u, this, squad)
							,
							{ e ->
								Timber.e(e, "sendPhoto")
								if (view.isAdded) {
									Toast.makeText(view.context, view.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show()
								}

								view.hideProgress()
							}))
		} else {
			if (view.isAdded) {
				Toast.makeText(view.context, view.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show()
			}
		}
	}

	private class SendPhotoCallback(private val u: Uri,
									private val presenter: CreateSquadPresenter,
									private val squad: Squad) : rx.functions.Action1<ImageInfo?> {
		override fun call(it: ImageInfo?) {
			if (it != null) {
				presenter.view.showImage(u)
			}
			// Auto-login runs whether or not the upload returned image info; only showing the
			// image depends on it.
			if (presenter.view.isAdded && presenter.view.activity != null) {
				presenter.authInitializer.tryAutoLogin()
			}
			presenter.view.hideProgress()
		}

	}
}
