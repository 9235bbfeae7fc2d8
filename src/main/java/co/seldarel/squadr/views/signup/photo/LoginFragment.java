/*
 * Shows the profile-photo step of sign-up: it binds the presenter's user into the layout and
 * routes taps on the photo, the action button and the skip text to ProfilePhotoPresenter. Once the
 * view exists, onViewCreated asks the presenter to pickPhoto. showPhoto, showProgress and
 * hideProgress are public, for displaying a chosen image and toggling a spinner. onDestroy asks
 * the presenter to cancel its requests.
 */
package co.seldarel.squadr.views.signup.photo;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.databinding.SignUpPhotoFragmentBinding;
import co.seldarel.squadr.presenters.signup.ProfilePhotoPresenter;

import co.seldarel.squadr.tools.ViewUtils;

import dagger.android.support.DaggerFragment;

public class LoginFragment extends DaggerFragment {

    /**
     * Assigned by PhotoFragmentInjector; onCreateView reads it at once, so injection must happen
     * before the view is created.
     */
    ProfilePhotoPresenter presenter;

    private SignUpPhotoFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = SignUpPhotoFragmentBinding.inflate(inflater, container, false);

        binding.setUser(presenter.getUser());
        binding.setIsDarkTheme(getString(R.string.THEME).equals("dark"));

        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.border_color_company_shape_rectangle);

        // Tints the placeholder border with the accent color, so it matches the action button.
        DrawableCompat.setTint(backgroundDrawable, color);

        binding.actionButton.setBackgroundColor(color);
        binding.photoPlaceholder.setBackground(backgroundDrawable);

        binding.photoImage.setOnClickListener((View v) -> presenter.showPhotoDialog());
        binding.actionButton.setOnClickListener((View v) -> presenter.uploadPhoto());
        binding.skipText.setOnClickListener((View v) -> presenter.navigateByPasscode());

        ViewUtils.setupUI(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Called here rather than in onCreateView, so the binding and its views already exist
        // before the presenter is asked to pick a photo.
        presenter.pickPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (getString(R.string.THEME).equals("dark"))
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            else
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));

            binding.getRoot().setPadding(0, ((LoginActivity) getActivity()).getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        presenter.cancelRequests();
        super.onDestroy();
    }

    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    public void showPhoto(Uri imageUri) {
        // ImageView ignores setImageURI with the URI it already shows, so clearing it first forces
        // a reload even when the new photo reuses that URI.
        binding.photoImage.setImageURI(null);
        binding.photoImage.setImageURI(imageUri);

        // Removing the tinted border background stops the placeholder frame showing once a real
        // photo is displayed.
        binding.photoPlaceholder.setBackground(null);
    }
}
