/*
 * Shows an information popup for the sign-up passcode step, with one marked phrase of its text
 * drawn in the accent color and no underline. The action button closes the dialog and has the host
 * show the free-trial sign-up screen. The host must be a LoginActivity, because it is cast to one.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.databinding.FragmentPopUpSignUpStepPasscodeBinding;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;

public class SignUpPasscodePopupFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        FragmentPopUpSignUpStepPasscodeBinding binding = DataBindingUtil.inflate(inflater,R.layout.fragment_pop_up_sign_up_step_passcode,container,false);
        // The shown flag is true only when the THEME string resource is "dark".
        binding.setShown(getString(R.string.THEME).equals("dark"));

        SpannableString spannableString = new SpannableString(getString(R.string.signin_passcode_popup_information));
        String allText = spannableString.toString();
        String testate = getString(R.string.signin_passcode_popup_infomark);
        // begend and tristess bracket the first occurrence of the infomark string inside the
        // information string; a 4-character mark found at index 10 gives the range 10 to 14. If
        // the mark is absent, begend is -1 and setSpan throws.
        int begend = allText.indexOf(testate);
        int tristess = begend + testate.length();
        SpannableString spannableString2 = new SpannableString(spannableString);
        // The span is used only for its styling. onClick is empty, and updateDrawState removes the
        // default underline and applies the accent color.
        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {

            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(getActivity(),R.color.colorAccent));
            }
        }, begend, tristess, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.info.setText(spannableString2);
        binding.info.setHighlightColor(Color.TRANSPARENT);

        binding.actionButton.setOnClickListener(view -> {
            getDialog().dismiss();
            ((LoginActivity)getActivity()).showFragment(new SignUpFreeTrialFragment());
        });
        return binding.getRoot();
    }
}
