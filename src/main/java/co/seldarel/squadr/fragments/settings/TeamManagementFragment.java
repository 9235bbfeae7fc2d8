/*
 * Shows the user's squad and, for a captain, allows renaming it, changing its image, switching
 * open or closed access, and giving up the captain role. setupView binds the user, subscribes to
 * userProvider's behavior subject and to PhotoPicker's image subject so the view follows later
 * user changes, and wires listeners by member count and captain status. After a successful server
 * call, each change updates the local user and pushes it into the behavior subject. All
 * subscriptions share one CompositeSubscription; after quitting as captain it is cleared and
 * setupView runs again to rebuild the subscriptions and listeners.
 */
package co.seldarel.squadr.fragments.settings;

import timber.log.Timber;

import android.databinding.DataBindingUtil;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.FragmentPopUpBasicBinding;
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding;
import co.seldarel.squadr.databinding.SettingsSquadBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class TeamManagementFragment extends BaseFragment {

    LoggedUserProvider userProvider;

    Retrofit retrofit;

    PhotoPicker photoPicker;

    private SettingsSquadBinding binding;
    private CompositeSubscription subscriptions;
    /**
     * Local copy of the logged-in user, replaced whenever the behavior subject emits a non-null
     * user; the squad edits below mutate it in place.
     */
    private User user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SettingsSquadBinding.inflate(inflater, container, false);
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = new CompositeSubscription();
        // The user must be read before setupView, which returns early when there is no user or
        // squad. In that case the view stays unbound and no listeners are set.
        user = userProvider.getUser();
        setupView();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are cleared before super.onDestroy so no callback touches the binding
        // afterwards.
        if (subscriptions != null) {
            subscriptions.clear();
        }
        super.onDestroy();
    }

    private void setupView() {
        if (user == null || user.getSquad() == null) return;

        binding.setUser(user);
        // Rebinds the view data on each non-null user, but does not re-run the listener wiring
        // below; that happens only when setupView is called again.
        subscriptions.add(userProvider.getUserBehaviorSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(updatedUser -> {
                    if (updatedUser != null) {
                        this.user = updatedUser;
                        binding.setUser(updatedUser);
                    }
                }, throwable -> {
                    Timber.e(throwable, "setView");
                }));
        subscriptions.add(photoPicker.getImageSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(imageInfo -> {
                    if (imageInfo != null){
                        // Update the view
                        user = userProvider.getUser();
                        binding.setUser(user);
                        // Emits null after handling the image so the non-null check skips it and
                        // the same image is not handled twice.
                        photoPicker.getImageSubject().onNext(null);
                    }
                }, throwable -> {
                    Timber.e(throwable, "setView");
                }));

        // The default action for the creation row is LEAVE; the block below replaces this listener
        // for a single-member squad.
        binding.creationContainer.setOnClickListener((v) -> {
            TeamManagementPopUpFragment dialog = TeamManagementPopUpFragment.Companion.newInstance(TeamManagementPopUpPresenter.ACTION.LEAVE);

            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "");
            }
        });

        // With exactly one member the row instead offers DELETE and access is shown as open; for
        // example, a squad of 1 gets DELETE and a squad of 3 keeps LEAVE.
        if (Integer.valueOf(user.getSquad().getMemberCount()) == 1) {
            binding.setAccessOpen(true);
            binding.creationContainer.setOnClickListener((v) -> {
                TeamManagementPopUpFragment dialog = TeamManagementPopUpFragment.Companion.newInstance(TeamManagementPopUpPresenter.ACTION.DELETE);

                if (getActivity() != null && isAdded()) {
                    dialog.show(getActivity().getSupportFragmentManager(), "");
                }
            });
        }

        // Non-captains get null listeners, so taps do nothing. This matters when setupView runs
        // again after the user quits as captain and the earlier captain listeners must be removed.
        if (user.isCaptain()) {
            binding.squadImage.setOnClickListener(v -> showImageChooser());
            binding.squadColorImage.setOnClickListener(v -> showImageChooser());
            binding.nameContainer.setOnClickListener(v -> showNameEditor("squad_name", user.getSquad().name));
            // Colours the access buttons from the squad's current open state, or hides the access
            // row when the company options do not allow it.
            updateInvitationOptions(user.getSquad().isOpen());
            binding.openAccessButton.setOnClickListener(v -> setSquadOpen(true));
            binding.closeAccessButton.setOnClickListener(v -> setSquadOpen(false));
            binding.captainContainer.setOnClickListener(v -> showQuitDialog());
        } else {
            binding.squadImage.setOnClickListener(null);
            binding.squadColorImage.setOnClickListener(null);
            binding.nameContainer.setOnClickListener(null);
            binding.openAccessButton.setOnClickListener(null);
            binding.closeAccessButton.setOnClickListener(null);
            binding.captainContainer.setOnClickListener(null);
        }
    }

    private void showNameEditor(String toEdit, String content) {
        // Uses the squad-name string as the dialog title; only the "squad_name" key triggers a
        // request.
        final EditTextDialogFragment editDialog = EditTextDialogFragment.newInstance(getString(R.string.signin_squad_name_team), toEdit, content);
        editDialog.setOnConfirmListener(v -> {
            switch (toEdit) {
                case "squad_name":
                    // The rename request starts and the dialog is dismissed at once, without
                    // waiting for the result.
                    editSquadName(editDialog.getText());
                    break;
                default:
                    break;
            }
            editDialog.dismiss();
        });

        editDialog.setOnCancelListener(v -> editDialog.dismiss());

        if (getActivity() != null) {
            editDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    private void showImageChooser() {
        final Dialog dialog = new Dialog(getContext());
        FragmentPopUpImageChooserBinding imageChooserBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_pop_up_image_chooser, null, false);
        imageChooserBinding.setVisible(getString(R.string.THEME).equals("dark"));
        dialog.setCancelable(true);

        dialog.setContentView(imageChooserBinding.getRoot());
        imageChooserBinding.title.setText(getString(R.string.signin_add_photo));

        imageChooserBinding.takePhotoButton.setOnClickListener(v -> {
            launchPhotoPicker(true);
            dialog.dismiss();
        });

        imageChooserBinding.chooseFromLibraryButton.setOnClickListener(v -> {
            launchPhotoPicker(false);
            dialog.dismiss();
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    private void launchPhotoPicker(boolean direct) {
        // Same picker call as on the profile screen except the third flag is false; direct comes
        // from the chooser button that was clicked.
        photoPicker.openImageChooser(getActivity(), true, false, direct);
    }

    /**
     * Sends the squad id and the new name. On success, the name returned by the server is written
     * to the text view and the local squad, and the user is pushed to observers. Failures are
     * logged and show the no-internet message.
     */
    private void editSquadName(String newName) {
        Params params = new Params();
        params.squadId = user.getSquadId();
        params.name = newName;

        subscriptions.add(retrofit.create(SRService.class)
                .editSquad(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(squad -> {
                    if (squad != null) {
                        binding.squadNameText.setText(squad.name);
                        user.getSquad().name = squad.name;
                        userProvider.getUserBehaviorSubject().onNext(user);
                        Toast.makeText(getContext(), getString(R.string.settings_profile_account_save), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Timber.e(throwable, "editName");
                    Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Yes/no dialog confirming that the user gives up the captain role.
     */
    private void showQuitDialog() {
        final Dialog dialog = new Dialog(getContext());
        FragmentPopUpBasicBinding basicBinding = FragmentPopUpBasicBinding.inflate(LayoutInflater.from(getContext()), null, false);
        basicBinding.setVisible(getString(R.string.THEME).equals("dark"));
        dialog.setCancelable(true);

        dialog.setContentView(basicBinding.getRoot());
        basicBinding.titleText.setText(getString(R.string.popup_squad_quit_ascaptain));
        basicBinding.cancelButton.setText(R.string.rating_no);
        basicBinding.validateButton.setText(R.string.rating_yes);

        basicBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        basicBinding.validateButton.setOnClickListener(v -> {
            Params p = new Params();
            p.userId = user.getId();
            p.squadId = user.getSquadId();

            // On success the returned user is not used; the local profile is marked non-captain
            // and pushed. All subscriptions, including this one, are then cleared, and setupView
            // subscribes again and rewires the listeners from the updated user.
            subscriptions.add(retrofit.create(SRRouter.class)
                    .leaveCaptainSquad(p)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(updatedUser -> {
                        user.profile.is_captain = false;
                        userProvider.getUserBehaviorSubject().onNext(user);
                        subscriptions.clear();
                        setupView();
                    }, throwable -> {
                        Timber.e(throwable, "quitAsCaptain");
                        Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                    }));
            // The dialog closes as soon as the request starts, whether or not it later succeeds.
            dialog.dismiss();
        });

        dialog.show();
    }

    private void updateInvitationOptions(boolean open) {
        // The access row is shown only when the user, profile, company and options all exist and
        // squad invitation or squad creation is enabled; a null anywhere in that chain hides it.
        if (user != null && user.profile != null && user.profile.company != null && user.profile.company.options != null
                && (user.profile.company.options.getSquadInvitation() || user.profile.company.options.getSquadCreation())) {
            int greyColor = ContextCompat.getColor(getContext(), R.color.sr_grey7);
            TypedValue tv = new TypedValue();
            if (getActivity() != null && getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, tv, true)) {
                greyColor = tv.data;
            }

            binding.accessContainer.setVisibility(View.VISIBLE);
            binding.accessDividerView.setVisibility(View.VISIBLE);

            // The active choice gets colorAccent and the other gets the theme grey, so open=true
            // highlights the open button.
            if (open) {
                if (getContext() != null) {
                    binding.openAccessButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                }
                binding.closeAccessButton.setTextColor(greyColor);
            } else {
                binding.openAccessButton.setTextColor(greyColor);
                if (getContext() != null) {
                    binding.closeAccessButton.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                }
            }
        } else {
            binding.accessContainer.setVisibility(View.GONE);
            binding.accessDividerView.setVisibility(View.GONE);
        }
    }

    private void setSquadOpen(boolean open) {
        // Nothing is sent when the squad is already in the requested state; for example, tapping
        // open on an open squad does nothing. The current name goes with the request because
        // editSquad receives the whole Params.
        if (user == null || user.getSquad() == null || user.getSquad().is_open == open) return;
        Params p = new Params();
        p.squadId = user.getSquadId();
        p.name = user.getSquad().getSquadName();
        p.isOpen = open;

        subscriptions.add(retrofit.create(SRService.class)
                .editSquad(p)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(squad -> {
                    if (squad != null) {
                        // The buttons are recoloured before the local squad is updated, and the
                        // user is then pushed so other observers see the new state.
                        updateInvitationOptions(open);
                        user.getSquad().is_open = open;
                        userProvider.getUserBehaviorSubject().onNext(user);
                        Toast.makeText(getContext(), getString(R.string.settings_profile_account_save), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    Timber.e(throwable, "editName");
                    Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                }));
    }

}
