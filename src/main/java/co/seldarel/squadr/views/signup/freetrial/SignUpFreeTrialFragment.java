/*
 * Shows a free-trial request form and hands its contents to a NewsletterPresenter. onCreateView
 * inflates the layout and colours a marker word inside the information text. It wires close,
 * cancel, add-message and send, then calls applyThemeColors to attach watchers that restyle the
 * send button as fields change. Both the watchers and the send button go through isFormValid: the
 * watchers keep it silent, while send lets it show a toast. The public progress and confirmation
 * methods act on the binding, so they only work after onCreateView. The presenter must be assigned
 * before send is tapped or the fragment is destroyed.
 */
package co.seldarel.squadr.views.signup.freetrial;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.FragmentSignUpFreeTrialBinding;
import co.seldarel.squadr.presenters.signup.NewsletterPresenter;

import dagger.android.support.DaggerFragment;

public class SignUpFreeTrialFragment extends DaggerFragment {

    /**
     * Set in onCreateView. Every later method reads it, so none of them may run before the view
     * exists.
     */
    private FragmentSignUpFreeTrialBinding binding;
    /**
     * Package-visible so SignUpFreeTrialInjector can assign it. It is null until then, and both
     * the send handler and onDestroy dereference it.
     */
    NewsletterPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up_free_trial, container, false);

        SpannableString spanString = new SpannableString(getString(R.string.signin_free_trial_information));
        String infoText = spanString.toString();
        String infoTestMark = getString(R.string.signin_free_trial_infomark);
        // Finds the first occurrence of the marker. For example, text "Start your trial now" with
        // marker "trial" gives start 11 and end 16. The marker must occur in the text, since
        // indexOf returns -1 otherwise.
        int start = infoText.indexOf(infoTestMark);
        int end = start + infoTestMark.length();

        Spannable spannable = new SpannableString(spanString);
        // The ClickableSpan is used only for its drawing hook. onClick is empty, so tapping the
        // marked word does nothing, and updateDrawState drops the underline and paints the word in
        // the accent colour.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);

                ds.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.infoText.setText(spannable);
        // A transparent highlight keeps a tap on the span from flashing a background colour.
        binding.infoText.setHighlightColor(Color.TRANSPARENT);
        // Close delegates to the activity's back handling. Cancel below reuses this path through
        // callOnClick, so both buttons behave the same.
        binding.btnClose.setOnClickListener(view -> getActivity().onBackPressed());

        applyThemeColors(binding);

        // The message field is revealed on demand, then focused and given the soft keyboard. Focus
        // comes first so the keyboard attaches to this field.
        binding.btnAddMessage.setOnClickListener(view -> {

            binding.message.setVisibility(View.VISIBLE);

            binding.message.requestFocus();
            InputMethodManager imgr = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imgr.showSoftInput(binding.message, InputMethodManager.SHOW_IMPLICIT);
        });

        binding.btnSend.setOnClickListener(view -> {
            // With showAlert true, a failed check shows a toast and nothing is sent.
            if(isFormValid(binding, true)) {

                Params params = new Params();
                params.firstName = binding.firstNameInput.getText().toString();
                params.lastName = binding.lastNameInput.getText().toString();
                params.email = binding.emailInput.getText().toString();
                params.companyName = binding.companyName.getText().toString();
                // The origin is fixed to "android" for every request from this form.
                params.origin = "android";
                // Phone and message are optional: they are copied only when non-empty, otherwise
                // those Params fields keep their default values.
                if (!TextUtils.isEmpty(binding.phone.getText())) {
                    params.phoneNumber = binding.phone.getText().toString();
                }
                if (!TextUtils.isEmpty(binding.message.getText())) {
                    params.message = binding.message.getText().toString();
                }
                presenter.sendNewsletter(params);
            }
        });

        binding.btnCancel.setOnClickListener(view -> binding.btnClose.callOnClick());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setStatusBarColor and the system-bar background flag need API 21 (Lollipop), so older
        // devices keep the default status bar.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The THEME string resource decides the status bar colour: "dark" picks dark_header,
            // and any other value picks light_icons.
            if(getString(R.string.THEME).equals("dark")) {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
            } else {
                getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to cancel its requests before the fragment's own teardown runs.
        presenter.cancelRequests();
        super.onDestroy();
    }

    /**
     * Shows the progress bar. hideProgress removes it with GONE, so it takes no layout space while
     * hidden.
     */
    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows a short toast with the join-squad confirmation title.
     */
    public void showJoinSquadConfirmation() {
        Toast.makeText(getContext(), getString(R.string.join_squad_pop_up_confirm_title), Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves three theme colours, each with a fixed colour resource as fallback. It paints every
     * input in the accent colour and attaches the same restyling watcher to five inputs; the
     * message field gets none.
     */
    private void applyThemeColors(FragmentSignUpFreeTrialBinding binding) {
        int accentColor = ContextCompat.getColor(getContext(), R.color.colorAccent);

        TypedValue typedValue_segement_inactive = new TypedValue();
        // resolveAttribute returns false when the current theme lacks the attribute, and the
        // fallback colour is used in that case. Passing true resolves references down to the final
        // colour value.
        int segmentInactiveColor = getActivity().getTheme().resolveAttribute(R.attr.colorSegmentInactive, typedValue_segement_inactive, true) ? typedValue_segement_inactive.data : ContextCompat.getColor(getContext(), R.color.sr_grey4);
        TypedValue typedValue_background = new TypedValue();
        int backgroundColor = getActivity().getTheme().resolveAttribute(R.attr.colorBackground, typedValue_background, true) ? typedValue_background.data : ContextCompat.getColor(getContext(), R.color.dark_background);
        TypedValue typedValue_background_text = new TypedValue();
        int backgroundTextColor = getActivity().getTheme().resolveAttribute(R.attr.colorBackgroundText, typedValue_background_text, true) ? typedValue_background_text.data : ContextCompat.getColor(getContext(), R.color.sr_grey4);

        binding.firstNameInput.setTextColor(accentColor);
        binding.lastNameInput.setTextColor(accentColor);
        binding.emailInput.setTextColor(accentColor);
        binding.phone.setTextColor(accentColor);
        binding.companyName.setTextColor(accentColor);
        binding.message.setTextColor(accentColor);

        // On every character change the form is rechecked with showAlert false, so typing never
        // raises a toast. If valid, the button gets an accent background, bold type and
        // background-coloured text; otherwise it gets the inactive background, regular type and
        // background-text colour.
        binding.firstNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isFormValid(binding, false)) {
                    binding.btnSend.setBackgroundColor(accentColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.btnSend.setTextColor(backgroundColor);
                } else {
                    binding.btnSend.setBackgroundColor(segmentInactiveColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT);
                    binding.btnSend.setTextColor(backgroundTextColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isFormValid(binding, false)) {
                    binding.btnSend.setBackgroundColor(accentColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.btnSend.setTextColor(backgroundColor);
                } else {
                    binding.btnSend.setBackgroundColor(segmentInactiveColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT);
                    binding.btnSend.setTextColor(backgroundTextColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isFormValid(binding, false)) {
                    binding.btnSend.setBackgroundColor(accentColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.btnSend.setTextColor(backgroundColor);
                } else {
                    binding.btnSend.setBackgroundColor(segmentInactiveColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT);
                    binding.btnSend.setTextColor(backgroundTextColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Phone is not one of the required fields, so editing it recomputes the same result the
        // other fields already determine.
        binding.phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isFormValid(binding, false)) {
                    binding.btnSend.setBackgroundColor(accentColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.btnSend.setTextColor(backgroundColor);
                } else {
                    binding.btnSend.setBackgroundColor(segmentInactiveColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT);
                    binding.btnSend.setTextColor(backgroundTextColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.companyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(isFormValid(binding, false)) {
                    binding.btnSend.setBackgroundColor(accentColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT_BOLD);
                    binding.btnSend.setTextColor(backgroundColor);
                } else {
                    binding.btnSend.setBackgroundColor(segmentInactiveColor);
                    binding.btnSend.setTypeface(Typeface.DEFAULT);
                    binding.btnSend.setTextColor(backgroundTextColor);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Only first name, last name, email and company name are required, and a field counts as
     * filled if it is non-empty. For example, "Ann", "Lee", "" and "Acme" give false, and the
     * toast appears only when showAlert is true.
     */
    private boolean isFormValid(FragmentSignUpFreeTrialBinding binding, boolean showAlert) {
        boolean valid = true;
        if(TextUtils.isEmpty(binding.firstNameInput.getText()) || TextUtils.isEmpty(binding.lastNameInput.getText()) || TextUtils.isEmpty(binding.emailInput.getText()) || TextUtils.isEmpty(binding.companyName.getText())) {
            valid = false;
            if(showAlert) {
                Toast.makeText(getContext(), getString(R.string.alert_fill_text), Toast.LENGTH_SHORT).show();
            }
        }
        return valid;
    }
}
