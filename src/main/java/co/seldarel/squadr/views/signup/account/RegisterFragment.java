/*
 * Collects first name, last name, email, password and a confirmation, and hands a filled User to
 * the injected RegisterPresenter. onCreateView inflates the binding, colors the fields and wires
 * one shared TextWatcher, so the submit button's look tracks whether every field has text. On
 * submit, the same emptiness check runs with error toasts, followed by an email-format check and a
 * password-match check; registerUser is called only when all three pass. showProgress and
 * hideProgress are public and swap the submit button for a progress bar, and onDestroy asks the
 * presenter to unsubscribe.
 */
package co.seldarel.squadr.views.signup.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.databinding.SignUpProfileFragmentBinding;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.presenters.signup.RegisterPresenter;

import co.seldarel.squadr.tools.ViewUtils;

import dagger.android.support.DaggerFragment;

import java.util.LinkedList;
import java.util.List;

public class RegisterFragment extends DaggerFragment {

    /**
     * Set from outside through AccountFragmentInjector.injectPresenter, not in this class;
     * onDestroy dereferences it, so it must be assigned before the fragment is destroyed.
     */
    RegisterPresenter presenter;

    private SignUpProfileFragmentBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SignUpProfileFragmentBinding.inflate(inflater, container, false);

        // True only when the THEME string resource is exactly "dark"; any other value counts as
        // not dark.
        binding.setIsDarkTheme(getString(R.string.THEME).contentEquals("dark"));

        int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
        binding.lastNameEdit.setTextColor(color);
        binding.firstNameEdit.setTextColor(color);
        binding.mailEdit.setTextColor(color);
        binding.passwordEdit.setTextColor(color);
        binding.confirmPasswordEdit.setTextColor(color);

        final TypedValue value = new TypedValue();

        // resolveAttribute returns false when the current theme lacks colorSegmentInactive, and
        // then the fixed sr_grey4 color is used; otherwise value.data holds the resolved color.
        int inactiveColor = getActivity().getTheme().resolveAttribute(R.attr.colorSegmentInactive, value, true)
                ? value.data
                : ContextCompat.getColor(getContext(), R.color.sr_grey4);

        // One watcher is shared by all five fields, so a change in any of them re-checks all five;
        // with four fields filled and the confirmation empty the button stays inactiveColor and
        // plain, and typing one confirmation character turns it accent-colored and bold.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (areFieldsFilled()) {
                    binding.submitButton.setBackgroundColor(color);
                    binding.submitButton.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    binding.submitButton.setBackgroundColor(inactiveColor);
                    binding.submitButton.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        binding.firstNameEdit.addTextChangedListener(textWatcher);
        binding.lastNameEdit.addTextChangedListener(textWatcher);
        binding.mailEdit.addTextChangedListener(textWatcher);
        binding.passwordEdit.addTextChangedListener(textWatcher);
        binding.confirmPasswordEdit.addTextChangedListener(textWatcher);

        // cancelText below reuses this handler through callOnClick, so both controls leave the
        // screen the same way.
        binding.backButton.setOnClickListener((View v) -> getActivity().onBackPressed());
        binding.submitButton.setOnClickListener((View v) -> submit());
        binding.cancelText.setOnClickListener((View v) -> binding.backButton.callOnClick());

        ViewUtils.setupUI(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {

        // setStatusBarColor exists from API 21, and the window paints that color only when
        // translucent status is cleared and system bar backgrounds are drawn, hence the two flag
        // changes first.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (getString(R.string.THEME).contentEquals("dark"))
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            else
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));

            // Pads the root's top by the height LoginActivity reports for the status bar; the cast
            // throws ClassCastException if the host is any other activity.
            binding.getRoot().setPadding(0, ((LoginActivity) getActivity()).getStatusBarHeight(), 0, 0);
        }

        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to unsubscribe before the fragment's own teardown runs.
        presenter.unsubscribe();
        super.onDestroy();
    }

    public void showProgress() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, and an invisible view
        // gets no clicks, so submit cannot be pressed while progress shows.
        binding.submitButton.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Silent check run on every keystroke: it passes false, so no toast appears while typing.
     */
    private boolean areFieldsFilled() {
        List<EditText> editTextList = new LinkedList<>();

        editTextList.add(binding.firstNameEdit);
        editTextList.add(binding.lastNameEdit);
        editTextList.add(binding.mailEdit);
        editTextList.add(binding.passwordEdit);
        editTextList.add(binding.confirmPasswordEdit);

        return validateFields(editTextList, false);
    }

    private void submit() {
        List<EditText> editTextList = new LinkedList<>();

        editTextList.add(binding.firstNameEdit);
        editTextList.add(binding.lastNameEdit);
        editTextList.add(binding.mailEdit);
        editTextList.add(binding.passwordEdit);
        editTextList.add(binding.confirmPasswordEdit);

        // Checks run in order and stop at the first failure: an empty field gives the fill-in
        // toast, then a value not matching Patterns.EMAIL_ADDRESS gives the email toast, then
        // differing passwords give the mismatch toast.
        if (validateFields(editTextList, true)) {
            if (Patterns.EMAIL_ADDRESS.matcher(binding.mailEdit.getText()).matches()) {
                // Exact, case-sensitive String comparison; the confirmation text itself is never
                // put on the User.
                if (binding.passwordEdit.getText().toString().equals(binding.confirmPasswordEdit.getText().toString())) {

                    User user = new User();

                    user.first_name = binding.firstNameEdit.getText().toString();
                    user.last_name = binding.lastNameEdit.getText().toString();
                    user.setEmail(binding.mailEdit.getText().toString());
                    user.setPassword(binding.passwordEdit.getText().toString());

                    presenter.registerUser(user);
                } else {
                    Toast.makeText(getContext(), getString(R.string.alert_password_not_equals), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), getString(R.string.login_email_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Does the list of EditText's passed have any empty entries
     *
     * @param editTextList EditText's to check
     * @return True if all fields are completed, false otherwise
     */
    private boolean validateFields(List<EditText> editTextList, boolean showError) {
        for (EditText entry : editTextList) {
            // Only zero-length text counts as empty, so a field holding just spaces passes; the
            // loop returns at the first empty field, so at most one toast shows per call.
            if (entry.getText().toString().equals("")) {
                if (showError) {
                    Toast.makeText(getActivity(), getResources().getText(R.string.alert_fill_text), Toast.LENGTH_SHORT).show();
                }

                return false;
            }
        }

        return true;
    }
}
