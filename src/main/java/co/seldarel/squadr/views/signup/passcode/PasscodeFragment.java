/*
 * Shows a passcode entry screen and passes the entered code to a PasscodePresenter. onCreateView
 * inflates the binding, sets the theme-driven visibility flag, and accent-colours a marker word in
 * the information text. It attaches a watcher that highlights the submit button once any text is
 * entered. Submit and need-passcode both delegate to the presenter, and onResume adjusts the
 * status bar and top padding. showProgress and hideProgress swap the submit button for a spinner.
 * The presenter must be assigned before either button is tapped or the fragment is destroyed.
 */
package co.seldarel.squadr.views.signup.passcode;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.databinding.FragmentSignUpPasscodeBinding;
import co.seldarel.squadr.presenters.signup.PasscodePresenter;

import dagger.android.support.DaggerFragment;

public class PasscodeFragment extends DaggerFragment {

    private FragmentSignUpPasscodeBinding binding;
    /**
     * Package-visible so PasscodeInjector can assign it. Both click handlers and onDestroy
     * dereference it.
     */
    PasscodePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSignUpPasscodeBinding.inflate(inflater, container, false);
        // The binding's passcode-visible variable is true only when the THEME string resource
        // equals "dark".
        binding.setPasscodeVisible(getString(R.string.THEME).equals("dark"));

        int accentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        binding.passcodeInput.setTextColor(accentColor);

        SpannableString spanString = new SpannableString(getString(R.string.signin_passcode_information));
        String infoText = spanString.toString();
        String infoTestMark = getString(R.string.code);
        // Takes the first occurrence of the code marker; for example, a 4-character marker found
        // at 12 spans 12 to 16. The marker must occur in the text, since indexOf returns -1
        // otherwise.
        int start = infoText.indexOf(infoTestMark);
        int end = start + infoTestMark.length();

        Spannable spannable = new SpannableString(spanString);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

                ds.setColor(accentColor);
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.infoText.setText(spannable);
        binding.infoText.setHighlightColor(Color.TRANSPARENT);

        TypedValue typedValue_segement_inactive = new TypedValue();
        // Falls back to sr_grey4 when the theme does not define colorSegmentInactive.
        int segmentInactiveColor = getActivity().getTheme().resolveAttribute(R.attr.colorSegmentInactive, typedValue_segement_inactive, true) ? typedValue_segement_inactive.data : ContextCompat.getColor(getContext(), R.color.sr_grey4);

        binding.passcodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any non-empty input activates the button. Unlike the free-trial form, only
                // background and typeface change, not text colour.
                if(binding.passcodeInput.getText().length() > 0) {
                    binding.submitButton.setBackgroundColor(accentColor);
                    binding.submitButton.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    binding.submitButton.setBackgroundColor(segmentInactiveColor);
                    binding.submitButton.setTypeface(Typeface.DEFAULT);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.btnBack.setOnClickListener(view -> getActivity().onBackPressed());

        // Hands the EditText itself to the presenter rather than its text.
        binding.submitButton.setOnClickListener(view -> presenter.checkPasscode(binding.passcodeInput));
        binding.btnNeedPasscode.setText(R.string.signin_passcode_button);
        binding.btnNeedPasscode.setOnClickListener(view -> {
            presenter.showPasscodeDialog();
        });
        // Runs the typeface helper over the finished view tree, so every child created above is
        // covered.
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if(getString(R.string.THEME).equals("dark")) {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            } else {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));
            }
            // With more than one back-stack entry, the root is padded down by the status bar
            // height. The cast requires the host activity to be a LoginActivity.
            if(getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                binding.getRoot().setPadding(0, ((LoginActivity)getActivity()).getStatusBarHeight(), 0 ,0);
            }
        }
    }

    @Override
    public void onDestroy() {
        presenter.cancelRequests();
        super.onDestroy();
    }

    /**
     * INVISIBLE keeps the submit button's space, so the spinner appears without shifting the
     * layout. hideProgress reverses the swap.
     */
    public void showProgress() {
        binding.submitButton.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.submitButton.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }
}
