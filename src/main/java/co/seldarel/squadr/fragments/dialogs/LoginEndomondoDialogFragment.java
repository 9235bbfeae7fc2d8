/*
 * Shows a non-cancelable login dialog with email and password fields and passes the credentials to
 * a tracker. The tracker is handed in through newInstance and kept only in a field, not in the
 * arguments. A login click swaps the button for a loading wheel, encrypts the password with a salt
 * read from preferences and calls tracker.login. showLoginForm, or a tap on either field, swaps
 * them back. On destroy the tracker is told to clear its token if it changed.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentPopUpLoginEndomondoBinding;
import co.seldarel.squadr.tools.Encryptor;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.EndomondoRuntasticTracker;

import dagger.android.support.DaggerAppCompatDialogFragment;

import rx.subscriptions.CompositeSubscription;

public class LoginEndomondoDialogFragment extends DaggerAppCompatDialogFragment {

    PreferenceStore preferences;
    private FragmentPopUpLoginEndomondoBinding binding;
    private EndomondoRuntasticTracker tracker;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static LoginEndomondoDialogFragment newInstance(EndomondoRuntasticTracker tracker) {
        LoginEndomondoDialogFragment fragment = new LoginEndomondoDialogFragment();
        fragment.tracker = tracker;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_login_endomondo, container, false);
        binding.setVisible(getString(R.string.THEME).equals("dark"));

        binding.closeButton.setOnClickListener(view -> LoginEndomondoDialogFragment.this.dismiss());

        binding.loginButton.setOnClickListener(view -> {
            // Without a tracker, as after recreation, no login can run, so the dialog closes.
            if (tracker == null) {
                dismiss();
                return;
            }
            binding.loginButton.setVisibility(View.GONE);
            binding.loadingWheel.setVisibility(View.VISIBLE);

            // Reads the salt stored under "salt" and builds a fresh Encryptor with it on each
            // click; only the password is encrypted, and the email is passed as typed.
            String salt = preferences.getString("salt");
            Encryptor encryptor = new Encryptor(salt);
            tracker.login(binding.emailEdit.getText().toString(), encryptor.encrypt(binding.passwordEdit.getText().toString()));
        });

        // Tapping a field after an attempt restores the button; here the wheel becomes INVISIBLE
        // and keeps its space, whereas showLoginForm uses GONE.
        binding.emailEdit.setOnClickListener(view -> {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loadingWheel.setVisibility(View.INVISIBLE);
        });

        binding.passwordEdit.setOnClickListener(view -> {
            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loadingWheel.setVisibility(View.INVISIBLE);
        });

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus is taken at once, but the keyboard request waits 200 ms; by then the fragment may
        // be detached, hence the null activity check.
        binding.emailEdit.requestFocus();
        binding.emailEdit.postDelayed(() -> {
            if (getActivity() == null)
                return;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(binding.emailEdit, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
    }

    /**
     * Sets the soft input mode on the host activity's window rather than the dialog's, so it stays
     * in force after the dialog is dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Allow the keyboard to push the whole view to the top
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onDestroy() {
        // A recreated dialog has no tracker, so the token cleanup is skipped.
        if (tracker != null)
            tracker.clearTokenIfChanged();
        super.onDestroy();
        subscriptions.clear();
    }

    /**
     * Undoes the login click's swap of button and wheel; it uses binding, so it works only after
     * onCreateView.
     */
    public void showLoginForm() {
        binding.loginButton.setVisibility(View.VISIBLE);
        binding.loadingWheel.setVisibility(View.GONE);
    }


}
