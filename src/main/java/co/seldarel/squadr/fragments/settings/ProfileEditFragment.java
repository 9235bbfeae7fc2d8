/*
 * Lets the logged-in user edit their first name, last name, information text, gender and photo.
 * onCreateView reads the user from userProvider, colours the layout from the company colour and
 * the theme, and wires the listeners. Edit dialogs change only the text views, and gender clicks
 * change only the gender field; saveProfile later reads both back and posts them through
 * editRunner. A photo change arrives as a non-null value on PhotoPicker's image subject, and the
 * fragment then reloads the user. All Rx subscriptions share one CompositeSubscription that is
 * cleared on destroy, and userProvider and photoPicker must be injected before onCreateView.
 */
package co.seldarel.squadr.fragments.settings;

import timber.log.Timber;

import android.app.Dialog;
import android.graphics.Color;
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
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.PhotoPicker;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRunner;
import co.seldarel.squadr.databinding.FragmentPopUpImageChooserBinding;
import co.seldarel.squadr.databinding.FragmentSettingsProfileDetailsBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;

import retrofit2.Retrofit;

import rx.subscriptions.CompositeSubscription;
import rx.schedulers.Schedulers;

public class ProfileEditFragment extends BaseFragment {

    /**
     * The three dependency fields are package-private so ProfileEditFragmentInjector can assign
     * them.
     */
    LoggedUserProvider userProvider;

    Retrofit retrofit;

    PhotoPicker photoPicker;

    private FragmentSettingsProfileDetailsBinding binding;
    private User user;
    private CompositeSubscription subscriptions;
    /**
     * Holds the current gender choice. applyGenderColors seeds it from the profile, the label
     * clicks change it, and saveProfile reads it; null is treated as male.
     */
    private String gender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsProfileDetailsBinding.inflate(inflater, container, false);
        user = userProvider.getUser();
        // If the view is created again for the same instance, the previous subscriptions are
        // stopped before a new set replaces them.
        if (subscriptions != null) {
            subscriptions.clear();
        }
        subscriptions = new CompositeSubscription();

        // Coloration
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);
        int companyColor;
        // The stored colour has no leading '#', so a value such as "FF5722" is parsed as
        // "#FF5722"; Color.parseColor accepts only 6- or 8-digit hex forms. Without a company
        // colour, sr_grey1 is used.
        if (user.profile.company.color != null) {
            companyColor = Color.parseColor("#" + user.profile.company.color);
        } else {
            companyColor = ContextCompat.getColor(getContext(), R.color.sr_grey1);
        }

        // Starts from sr_grey7 and switches to the theme's colorBackgroundText when that attribute
        // resolves; this grey marks the unselected gender label.
        int greyColor = ContextCompat.getColor(getContext(), R.color.sr_grey7);
        TypedValue tv = new TypedValue();
        if (getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, tv, true)) {
            greyColor = tv.data;
        }

        // The save button's text takes the background colour that matches the current theme
        // string.
        if (getString(R.string.THEME).equals("dark")) {
            binding.saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_background));
        } else {
            binding.saveButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_background));
        }

        binding.setUser(user);
        // The company colour marks the selected gender label and the grey marks the other one.
        applyGenderColors(companyColor, greyColor);

        binding.divider1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sr_main_gradient));
        binding.divider2.setBackgroundColor(companyColor);

        // Listeners
        binding.backButton.setOnClickListener((v) -> getActivity().onBackPressed());
        binding.profileImage.setOnClickListener((v) -> showPhotoChooser());
        binding.cameraButton.setOnClickListener((v) -> showPhotoChooser());
        binding.firstNameButton.setOnClickListener((v) -> showEditDialog("first_name", user.getFirstName()));
        binding.lastNameButton.setOnClickListener((v) -> showEditDialog("last_name", user.getLastName()));
        binding.infoButton.setOnClickListener((v) -> showEditDialog("information", user.getInformation()));
        binding.saveButton.setOnClickListener((v) -> saveProfile());

        // PhotoPicker uploads and updates the user outside this fragment; here a non-null emission
        // only triggers a rebind from userProvider's current user.
        subscriptions.add(photoPicker.getImageSubject()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(imageInfo -> {
                    if (imageInfo != null){
                        // Update the view
                        user = userProvider.getUser();
                        binding.setUser(user);

                        // Emits null once the image is handled; the null check above makes
                        // subscribers skip it, so the same image is not processed twice.
                        photoPicker.getImageSubject().onNext(null);
                    }
                }, throwable -> {
                    Timber.e(throwable, "onCreateView");
                }));

        // Applies the typeface helper to the whole view tree after all bindings are set.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriptions != null) {
            subscriptions.clear();
        }
    }

    // PRIVATE METHODS

    private void showPhotoChooser() {
        final Dialog dialog = new Dialog(getContext());
        FragmentPopUpImageChooserBinding imageChooserBinding = FragmentPopUpImageChooserBinding.inflate(LayoutInflater.from(getContext()), null, false);
        // The chooser layout receives a dark-theme flag taken from the THEME string resource.
        imageChooserBinding.setVisible(getString(R.string.THEME).equals("dark"));
        dialog.setCancelable(true);

        dialog.setContentView(imageChooserBinding.getRoot());
        imageChooserBinding.title.setText(getString(R.string.profile_change_photo));

        imageChooserBinding.takePhotoButton.setOnClickListener(v -> {
            launchPhotoPicker(true);
            dialog.dismiss();
        });

        imageChooserBinding.chooseFromLibraryButton.setOnClickListener(v -> {
            launchPhotoPicker(false);
            dialog.dismiss();
        });

        // copyFrom keeps the dialog's existing window attributes and overrides only the width,
        // height and gravity, giving a full-width dialog centred on screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(params);

        dialog.show();
    }

    private void launchPhotoPicker(boolean direct) {
        // direct is true from the take-photo button and false from the library button; the two
        // other flags are passed as true here.
        photoPicker.openImageChooser(getActivity(), true, true, direct);
    }

    private void applyGenderColors(int opt1, int opt2) {
        gender = user.profile.gender;
        // Null or "male" selects male, and any other value, including "female", selects female.
        if (gender == null || gender.equals("male")) {
            binding.maleLabel.setTextColor(opt1);
            binding.femaleLabel.setTextColor(opt2);
        } else {
            binding.maleLabel.setTextColor(opt2);
            binding.femaleLabel.setTextColor(opt1);
        }

        // A label click only recolours the labels and records the choice; nothing is sent until
        // saveProfile runs.
        binding.maleLabel.setOnClickListener(view -> {
            binding.maleLabel.setTextColor(opt1);
            binding.femaleLabel.setTextColor(opt2);
            gender = "male";
        });

        binding.femaleLabel.setOnClickListener(view -> {
            binding.maleLabel.setTextColor(opt2);
            binding.femaleLabel.setTextColor(opt1);
            gender = "female";
        });
    }

    private void showEditDialog(String toEdit, String content) {
        // The dialog gets no title, and the toEdit key decides which text view receives the
        // confirmed text.
        final EditTextDialogFragment editDialog = EditTextDialogFragment.newInstance(null, toEdit, content);
        editDialog.setOnConfirmListener(v -> {
            // An unknown key changes no field, but the dialog is still dismissed.
            switch (toEdit) {
                case "first_name":
                    binding.firstNameText.setText(editDialog.getText());
                    break;
                case "last_name":
                    binding.lastNameText.setText(editDialog.getText());
                    break;
                case "information":
                    binding.infoText.setText(editDialog.getText());
                    break;
                default:
                    break;
            }
            editDialog.dismiss();
        });

        editDialog.setOnCancelListener(v -> editDialog.dismiss());

        // The dialog is shown only while an activity is attached; otherwise the click does
        // nothing.
        if (getActivity() != null) {
            editDialog.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Builds the request from the text views rather than the User object, so the unsaved dialog
     * edits are what gets sent.
     */
    private void saveProfile() {
        ParamsRunner p = new ParamsRunner();
        p.userId = user.getId();
        p.firstName = binding.firstNameText.getText().toString();
        p.lastName = binding.lastNameText.getText().toString();
        p.information = binding.infoText.getText().toString();
        // speechOn is 1 only when PreferenceStore.defaultYesNo equals "on"; statsPrivacy is copied
        // from PreferenceStore.defaultPrecision.
        p.speechOn = PreferenceStore.defaultYesNo.equals("on") ? 1 : 0;
        p.statsPrivacy = PreferenceStore.defaultPrecision;

        // Sends exactly "male" or "female": null or "male" gives "male", and anything else gives
        // "female".
        if (gender == null || gender.equals("male")) {
            p.gender = "male";
        } else {
            p.gender = "female";
        }

        subscriptions.add(retrofit.create(SRService.class)
                .editRunner(p)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    // Pushes the returned user into userProvider's behavior subject so every
                    // observer of it, such as TeamManagementFragment, rebinds. Any failure shows
                    // the no-internet message.
                    userProvider.getUserBehaviorSubject().onNext(user);
                    Toast.makeText(getContext(), getString(R.string.settings_profile_account_save), Toast.LENGTH_SHORT).show();
                }, throwable -> {
                    Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                }));
    }

}
