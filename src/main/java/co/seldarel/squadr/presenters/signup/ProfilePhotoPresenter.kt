/*
 * Drives the profile-photo step of sign-up: picking an image, uploading it for the logged-in user
 * and choosing the next screen. showPhotoDialog opens the chooser, and pickPhoto takes the chosen
 * URI from PhotoPicker's subject into photoUri. uploadPhoto sends that URI and then starts
 * auto-login. The uploading flag stops a second run while one is pending, and navigateByPasscode
 * picks the terms or passcode screen from the user's company.
 */
package co.seldarel.squadr.presenters.signup

import co.seldarel.squadr.tools.ErrorLogger
import android.app.Dialog
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import co.seldarel.SquadR.stef.R
import co.seldarel.squadr.LoginActivity
import co.seldarel.squadr.PhotoPicker
import co.seldarel.squadr.accessmodels.ImageUploader
import co.seldarel.squadr.accessmodels.SRRouter
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding
import co.seldarel.squadr.models.session.LoggedUserProvider
import co.seldarel.squadr.tools.login.SessionInitializer
import co.seldarel.squadr.views.signup.photo.LoginFragment
import co.seldarel.squadr.views.signup.SignupTermsFragment
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

internal class ProfilePhotoPresenter (

        private val view: LoginFragment,
        private val loggedUserProvider: LoggedUserProvider,
        private val srRouter: SRRouter,
        private val imageManager: PhotoPicker,
        private val authInitializer: SessionInitializer
){

    private val subscriptions = CompositeSubscription()
    private var photoUri: Uri? = null
    // true while no upload is in progress
    private var uploading = true

    fun getUser() = loggedUserProvider.user

    fun cancelRequests() {
        subscriptions.unsubscribe()
    }

    fun pickPhoto() {
        subscriptions.add(imageManager.uriSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uri ->
                    if (uri != null) {
                        photoUri = uri
                        view.showPhoto(uri)
                        // Clearing the subject pushes null back through this same subscriber,
                        // which the null check ignores. Each call to pickPhoto adds another
                        // subscription.
                        imageManager.uriSubject.onNext(null)
                    }
                }, {
                    ErrorLogger.log(throwable = it, msg = "onCreateView")
                }))
    }

    fun showPhotoDialog() {
        val dialog = Dialog(view.context!!)
        val bindingPopUp = FragmentPopUpImageChooserBinding.inflate(LayoutInflater.from(view.context), null, false)
        // The layout's visibility flag comes from the THEME string resource and is true only when
        // that equals "dark".
        bindingPopUp.setVisible(view.getString(R.string.THEME) == "dark")
        dialog.setCancelable(true)
        dialog.setContentView(bindingPopUp.root)
        bindingPopUp.title.text = view.getString(R.string.signin_add_photo)

        bindingPopUp.takePhotoButton.setOnClickListener {
            // The camera and library buttons pass the same arguments except the last. Both dismiss
            // the dialog after starting the chooser.
            imageManager.openImageChooser(view.activity, false, true, true)
            dialog.dismiss()
        }

        bindingPopUp.chooseFromLibraryButton.setOnClickListener {
            imageManager.openImageChooser(view.activity, false, true, false)
            dialog.dismiss()
        }

        val params = WindowManager.LayoutParams()
        val window = dialog.window
        // Copying the window's current attributes first keeps its other settings. Only width,
        // height and gravity are overridden, giving a full-width, centred dialog.
        params.copyFrom(window!!.attributes)
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.attributes = params
        dialog.show()

    }

    fun uploadPhoto() {
        if (!uploading) {
            return
        }
        // The flag is cleared before any work, so a second tap returns at the check above. It
        // stays cleared until a callback or the no-photo path sets it back to true.
        uploading = false
        if (photoUri == null) {
            // With no photo chosen, the upload is skipped and auto-login starts directly.
            authInitializer.tryAutoLogin()
            uploading = true
            return
        }

        view.showProgress()

        // photoUri is a mutable property, so it is read again through let rather than smart-cast
        // after the null check.
        photoUri?.let {
            subscriptions.add(ImageUploader.uploadUserImage(srRouter, it, loggedUserProvider.user)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Auto-login only follows a non-null upload reply. On a null reply or an
                        // error the user stays on this screen, and the flag is reset so
                        // uploadPhoto can run again.
                        if (it != null) {
                            authInitializer.tryAutoLogin()
                        }
                        view.hideProgress()
                        uploading = true
                    }) {
                        ErrorLogger.log(throwable = it, msg = "sendImageMP")
                        view.hideProgress()
                        uploading = true
                    })
        }
    }

    fun navigateByPasscode() {
        val user = loggedUserProvider.user
        if (user != null) {
            // A company with a non-empty passcode skips passcode entry; a user without one enters it.
            if (user.profile != null && user.profile.company != null && !TextUtils.isEmpty(user.profile.company.passcode)) {
                (view.activity as LoginActivity).showFragment(SignupTermsFragment())
            } else {
                (view.activity as LoginActivity).showFragment(PasscodeFragment())
            }
        }
    }

}
