/*
 * Shows a dialog with one NumberPicker whose header and choices depend on a field key passed to
 * newInstance. An unknown or missing key keeps the gender choices. The caller sets the confirm and
 * cancel listeners before the view is created, and inside those handlers reads the chosen index
 * with getValue. The index points into the answers array built in onCreateView. Text and divider
 * colours follow the theme and are set through NumberPicker's private fields by reflection.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentPopUpPickerSettingsBinding;

import com.norbsoft.typefacehelper.TypefaceHelper;

import java.lang.reflect.Field;

public class PickerDialogFragment extends DialogFragment {

    /**
     * Null until onCreateView runs, so getValue may only be called after the view exists.
     */
    public FragmentPopUpPickerSettingsBinding binding;
    /**
     * Both listeners are handed to the buttons only in onCreateView. Setting them after the view
     * is created does not change the buttons.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PickerDialogFragment() {
    }

    public static PickerDialogFragment newInstance(String field) {
        PickerDialogFragment fragment = new PickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("field", field);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        if (getDialog().getWindow() != null)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_picker_settings, container, false);
        binding.setShown(getString(R.string.THEME).equals("dark"));
        // Gender is the default header and answer set when no known field key is given.
        String header = getString(R.string.settings_profile_gender);
        String[] answers = new String[]{getString(R.string.general_gender_male), getString(R.string.general_gender_female)};
        if (getArguments() != null && getArguments().containsKey("field")) {
            String field = getArguments().getString("field");
            // TextUtils.isEmpty also rejects null, which would make the string switch throw.
            if (!TextUtils.isEmpty(field))
                switch (field) {
                    case "speedStyle":
                        header = getResources().getString(R.string.settings_profile_pacespeed);
                        answers = new String[]{getResources().getString(R.string.general_speedStyle_pace),
                                getResources().getString(R.string.general_speedStyle_speed)};
                        break;
                    case "unitSystem":
                        header = getResources().getString(R.string.settings_profile_unitsystem);
                        answers = new String[]{getResources().getString(R.string.profilePref_meters),
                                getResources().getString(R.string.profilePref_miles)};
                        break;
                    case "language":
                        header = getResources().getString(R.string.settings_profile_language);
                        answers = new String[]{getResources().getString(R.string.language_de),
                                getResources().getString(R.string.language_en),
                                getResources().getString(R.string.language_es),
                                getResources().getString(R.string.language_fr),
                                getResources().getString(R.string.language_it)};
                        break;
                    case "speechOn":
                        header = getResources().getString(R.string.profilePref_speech);
                        answers = new String[]{getResources().getString(R.string.profilePref_speech_off),
                                getResources().getString(R.string.profilePref_speech_on)};
                        break;
                    case "squadOpen":
                        header = "Rejoindre mon Squad";
                        answers = new String[]{"Accepter automatiquement", "Me laisser confirmer"};
                        break;
                    default:
                        break;
                }
        }
        // The range 0 to length-1 makes the picker value an index into answers. The start value
        // length/2 selects index 1 (the second choice) of two, and index 2 (Spanish) of the five
        // languages.
        binding.picker.setMinValue(0);
        binding.picker.setMaxValue(answers.length - 1);
        binding.picker.setValue(answers.length / 2);
        binding.picker.setDisplayedValues(answers);
        // Blocking descendant focus keeps the picker's inner text field from taking keyboard
        // input, so a choice can only be made by scrolling.
        binding.picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        if (getString(R.string.THEME).equals("dark")) {
            setPickerTextColor(binding.picker, ContextCompat.getColor(getActivity(), android.R.color.white));
            setDividerColor(ContextCompat.getColor(getActivity(), R.color.dark_background_text));
        } else {
            setPickerTextColor(binding.picker, ContextCompat.getColor(getActivity(), android.R.color.black));
            setDividerColor(ContextCompat.getColor(getActivity(), R.color.light_background_text));
        }

        binding.title.setText(header);
        binding.confirmButton.setOnClickListener(confirmListener);
        binding.cancelButton.setOnClickListener(cancelListener);
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    // Recolours the picker text through the NumberPicker's private selector paint.
    private void setPickerTextColor(NumberPicker picker, final int color) {
        // The picker's EditText child is the trigger for recolouring both the private wheel paint
        // and that field's own text. invalidate then redraws the wheel. Any reflection exception
        // leaves the default colours.
        final int count = picker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = picker.getChildAt(i);
            if (child instanceof EditText) {
                try {
                    Field selectorWheelPaintField = picker.getClass()
                            .getDeclaredField("mSelectorWheelPaint");
                    selectorWheelPaintField.setAccessible(true);
                    ((Paint) selectorWheelPaintField.get(picker)).setColor(color);
                    ((EditText) child).setTextColor(color);
                    picker.invalidate();
                } catch (NoSuchFieldException e) {
                } catch (IllegalAccessException e) {
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    // Replaces the NumberPicker's private selection divider with a plain colour.
    private void setDividerColor(int color) {
        // Reads the fields declared on NumberPicker itself rather than on the runtime class, and
        // stops after the first field named mSelectionDivider. A failed assignment is only logged.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(binding.picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    timber.log.Timber.e(e, "setDividerColor");
                } catch (Resources.NotFoundException e) {
                    timber.log.Timber.e(e, "setDividerColor2");
                } catch (IllegalAccessException e) {
                    timber.log.Timber.e(e, "setDividerColor3");
                }
                break;
            }
        }
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Returns the index into the choices shown, for example 0 for meters and 1 for miles with the
     * unitSystem key.
     */
    public int getValue() {
        return binding.picker.getValue();
    }
}
