/*
 * Shows a modal, non-cancelable dialog with one text field for editing a single setting value.
 * newInstance stores the field key and the current value as arguments. onCreateView reads them to
 * pick a title and hint, prefill the input, colour the text with the company accent and wire the
 * two buttons. The confirm and cancel listeners are held in fields and attached only while the
 * view is built, so they must be set before the dialog is shown. getText then reads the typed
 * value, which needs the view to exist.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentPopUpEditTextSettingsBinding;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import com.norbsoft.typefacehelper.TypefaceHelper;

import dagger.android.support.DaggerAppCompatDialogFragment;

public class EditTextDialogFragment extends DaggerAppCompatDialogFragment {

    /**
     * Public so callers can reach the inflated views; null until onCreateView runs.
     */
    public FragmentPopUpEditTextSettingsBinding binding;
    /**
     * Assigned by EditTextDialogInjector, not here; onCreateView reads the logged user's company
     * colour through it, so it must be injected before the view is created.
     */
    LoggedUserProvider userProvider;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    public static EditTextDialogFragment newInstance(String title, String field, String current_value) {
        EditTextDialogFragment fragment = new EditTextDialogFragment();
        Bundle args = new Bundle();
        // Empty or null title and field are left out of the arguments, so onCreateView's
        // containsKey check fails and the layout's own title stays; the current value is always
        // stored, even when null.
        if (!TextUtils.isEmpty(title))
            args.putString("title", title);
        if (!TextUtils.isEmpty(field))
            args.putString("field", field);
        args.putString("current value", current_value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before the
        // layout is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_edit_text_settings, container, false);
        binding.setVisible(getString(R.string.THEME).equals("dark"));
        int accentColor;
        // The colour is stored without a leading hash, so for example "1A2B3C" becomes "#1A2B3C";
        // parseColor throws IllegalArgumentException on a malformed value, and a null colour falls
        // back to the grey resource.
        String colour = userProvider.getUser().profile.company.color;
        if (colour != null)
            accentColor = Color.parseColor("#" + colour);
        else
            accentColor = ContextCompat.getColor(getActivity(), R.color.sr_grey1);


        if (getArguments() != null) {

            // Set the title and add the hint depending on the field it refers to
            if (getArguments().containsKey("field")) {
                String field = getArguments().getString("field");

                if (!TextUtils.isEmpty(field)) {
                    String popupTitle = null;
                    // Keys are matched exactly and case-sensitively, so "email" would not match
                    // "Email"; an unknown key leaves popupTitle null, and neither the title nor
                    // the hint is changed.
                    switch (field) {
                        case "first_name":
                            popupTitle = getResources().getString(R.string.settings_profile_firstname);
                            break;

                        case "last_name":
                            popupTitle = getResources().getString(R.string.settings_profile_lastname);
                            break;

                        case "information":
                            popupTitle = getResources().getString(R.string.settings_profile_complementaryinfo);
                            break;

                        case "Email":
                            popupTitle = getResources().getString(R.string.general_mail);
                            break;

                        case "squad_name":
                            popupTitle = getString(R.string.signin_squad_name_team);
                            break;

                        case "password":
                            popupTitle = getResources().getString(R.string.general_password);
                            // Combining the text class with the password variation masks the typed
                            // characters.
                            binding.editText.setInputType(
                                    InputType.TYPE_TEXT_VARIATION_PASSWORD
                                            | InputType.TYPE_CLASS_TEXT
                            );
                            break;
                    }

                    if (!TextUtils.isEmpty(popupTitle)) {
                        binding.popupTitle.setText(popupTitle);
                        binding.editText.setHint(popupTitle);
                    }
                }
            }

            if (getArguments().containsKey("current value")) {
                // Add the current value to the input
                String current_value = getArguments().getString("current value");
                if (!TextUtils.isEmpty(current_value)) {
                    binding.editText.setText(current_value);
                    // Places the cursor after the prefilled text, for example at index 5 for
                    // "Alice", so typing appends.
                    binding.editText.setSelection(current_value.length());
                } else {
                    binding.editText.setText("");
                    binding.editText.setSelection(0);
                }
            }
        }

        binding.editText.setTextColor(accentColor);

        // The listeners are captured now; setting them after this point has no effect on the
        // buttons.
        binding.validateButton.setOnClickListener(onConfirmListener);

        binding.cancelButton.setOnClickListener(onCancelListener);

        // Deferred by 50 ms, so focus and the soft keyboard are requested after onCreateView has
        // returned the view, not during inflation.
        binding.editText.postDelayed(() -> {
            // Show soft keyboard
            binding.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(binding.editText, 0);
        }, 50);

        TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    public void setOnConfirmListener(View.OnClickListener onClickListener) {
        onConfirmListener = onClickListener;
    }

    public void setOnCancelListener(View.OnClickListener onClickListener) {
        onCancelListener = onClickListener;
    }

    /**
     * Only valid once onCreateView has run; before that binding is null and this throws
     * NullPointerException.
     */
    public String getText() {
        return binding.editText.getText().toString();
    }

}
