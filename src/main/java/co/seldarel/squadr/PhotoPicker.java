/*
 * Lets the user pick or take an image, then either uploads it as the logged user's or the squad's
 * picture or hands the raw Uri back. openImageChooser, called directly or through the dialog from
 * showPhotoDialog, resets both subjects to null, records the sendToServer and forUser choices, and
 * starts ImageChooser. sendImage later reads those stored choices. Results reach observers through
 * two BehaviorSubjects, uploaded ImageInfo on one and unsent Uri on the other, each replaying its
 * latest value, which is null right after a chooser is opened.
 */
package co.seldarel.squadr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.ImageUploader;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding;
import co.seldarel.squadr.di.scope.AppScope;
import co.seldarel.squadr.models.runner.ImageInfo;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import rx.schedulers.Schedulers;

@AppScope
public class PhotoPicker {
    /**
     * New subscribers get the last emitted value at once, which is why emitting null on each
     * launch clears a stale result.
     */
    private rx.subjects.BehaviorSubject<ImageInfo> imageSubject;
    private rx.subjects.BehaviorSubject<Uri> uriSubject;

    private Context context;
    private LoggedUserProvider loggedUserProvider;
    private SRRouter router;
    /**
     * Set on each chooser launch and read by sendImage, so a second launch before the image
     * arrives overrides the choice made for the first.
     */
    private boolean sendToServer;
    private boolean forUser;


    public PhotoPicker(Context context, LoggedUserProvider userProvider, SRRouter router) {
        this.context = context;
        this.router = router;
        this.loggedUserProvider = userProvider;

        this.imageSubject = rx.subjects.BehaviorSubject.create();
        this.uriSubject = rx.subjects.BehaviorSubject.create();
    }

    /**
     * Nothing happens, including the subject reset, if the activity is null or finishing.
     * usePhotoPicker becomes the integer extra fromCamera, 1 for true and 0 for false.
     */
    public void openImageChooser(Activity activity, boolean sendToServer, boolean forUser, boolean usePhotoPicker) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, ImageChooser.class);
            imageSubject.onNext(null);
            uriSubject.onNext(null);
            this.sendToServer = sendToServer;
            this.forUser = forUser;

            intent.putExtra("fromCamera", usePhotoPicker ? 1 : 0);
            activity.startActivity(intent);
        }
    }

    public void sendImage(Uri uri) {

        // The upload runs on the io scheduler, and results are delivered on the main thread, which
        // the toast and the user mutation below rely on.
        if (sendToServer) {
            // upload either the user's own picture or the squad picture
            (forUser
                    ? ImageUploader.uploadUserImage(router, uri, loggedUserProvider.getUser())
                    : ImageUploader.uploadSquadImage(router, uri, loggedUserProvider.getUser().getSquad()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(image -> {
                        // A null result is ignored, so imageSubject keeps its previous value.
                        if (image != null) {
                            User user = loggedUserProvider.getUser();
                            if (forUser) {
                                user.image = image;
                            } else {
                                // The cached user is changed in place, then re-emitted on the user
                                // subject so observers of the logged user see the new picture.
                                user.profile.squad.image = image;
                            }
                            loggedUserProvider.getUserBehaviorSubject().onNext(user);
                            imageSubject.onNext(image);
                        }
                    }, throwable -> {
                        // A failure is logged and shown as the no-internet toast; imageSubject is
                        // left at null from the last launch.
                        timber.log.Timber.e(throwable, "sendImage");
                        Toast.makeText(context, context.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                    });
        } else {
            // Without an upload the Uri goes straight to uriSubject.
            uriSubject.onNext(uri);
        }
    }

    /**
     * The binding's visible flag is true only when the THEME string resource equals "dark". Each
     * button launches the chooser, the camera button with the camera flag true and the library
     * button with it false, and then dismisses the dialog.
     */
    public void showPhotoDialog(Activity activity, boolean sendToServer, boolean forUser) {
        final Dialog dialog = new Dialog(activity);
        FragmentPopUpImageChooserBinding popupBinding = FragmentPopUpImageChooserBinding.inflate(LayoutInflater.from(activity), null, false);
        popupBinding.setVisible(activity.getString(R.string.THEME).equals("dark"));
        dialog.setCancelable(true);

        dialog.setContentView(popupBinding.getRoot());
        popupBinding.title.setText(activity.getString(R.string.signin_add_photo));
        popupBinding.takePhotoButton.setOnClickListener(v -> {
            launchPicker(activity, true, sendToServer, forUser);
            dialog.dismiss();
        });
        popupBinding.chooseFromLibraryButton.setOnClickListener(v -> {
            launchPicker(activity, false, sendToServer, forUser);
            dialog.dismiss();
        });

        // The existing window attributes are copied and then overridden to full width, wrapped
        // height and centered before the dialog is shown.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The camera flag is passed on as openImageChooser's usePhotoPicker argument.
     */
    private void launchPicker(Activity activity, boolean camera, boolean sendToServer, boolean forUser) {
        openImageChooser(activity, sendToServer, forUser, camera);
    }

    public rx.subjects.BehaviorSubject<ImageInfo> getImageSubject() {
        return imageSubject;
    }

    public rx.subjects.BehaviorSubject<Uri> getUriSubject() {
        return uriSubject;
    }
}
