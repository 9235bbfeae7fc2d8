/*
 * Shows a title and a message with a single button that closes the dialog. newInstance stores both
 * strings in the argument bundle, which is kept when the system recreates the fragment through the
 * empty constructor. onCreateView reads them back with an empty-string default, removes the window
 * title and sets the binding's shown flag from the theme string.
 */
package co.seldarel.squadr.fragments.dialogs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.databinding.FragmentPopUpOkDialogBinding;

import com.norbsoft.typefacehelper.TypefaceHelper;

import dagger.android.support.DaggerAppCompatDialogFragment;

public class OkDialogFragment extends DaggerAppCompatDialogFragment {

    public OkDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    public static OkDialogFragment newInstance(String title, String message) {
        OkDialogFragment frag = new OkDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        FragmentPopUpOkDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pop_up_ok_dialog, container, false);
        binding.setShown(getString(R.string.THEME).equals("dark"));
        // getArguments is set only by newInstance, so this fragment must be created through that
        // method.
        binding.title.setText(getArguments().getString("title", ""));
        binding.message.setText(getArguments().getString("message", ""));
        binding.okButton.setOnClickListener(v -> dismiss());
        TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }
}
