/*
 * Hosts a settings screen with two radio tabs that swap a child fragment inside
 * fragment_container: the left tab shows AccountSettingsFragment and the right tab shows
 * TeamManagementFragment. The unitsShown flag records which child is displayed, so clicking the
 * tab that is already active does not replace it again. onResume re-shows whichever tab is
 * checked, so the child fragment is built anew each time the screen resumes. navigator is read
 * only by the help button and is set through FragmentSettingsInjector.
 */
package co.seldarel.squadr.fragments.settings;

import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.databinding.FragmentSettingsBinding;
import co.seldarel.squadr.fragments.BaseFragment;

public class FragmentSettings extends BaseFragment {

    /**
     * Package-private so FragmentSettingsInjector can assign it; it is read only when the help
     * button is clicked.
     */
    MainNavigator navigator;

    /**
     * True while AccountSettingsFragment is displayed and false while TeamManagementFragment is
     * displayed; it starts false.
     */
    private boolean unitsShown;
    private FragmentSettingsBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        binding.setDark(this.getString(R.string.THEME).equals("dark"));
        // Top padding equals the status bar height, so content starts below it; the cast requires
        // the host activity to be a MainActivity.
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        binding.radioLeft.setOnClickListener(v -> {
            if (!unitsShown) {
                showFragment(new AccountSettingsFragment());
                unitsShown = true;
            }
        });
        binding.radioRight.setOnClickListener(v -> {
            if (unitsShown) {
                showFragment(new TeamManagementFragment());
                unitsShown = false;
            }
        });

        binding.btnHelp.setOnClickListener(v -> navigator.showScreenWithSlideAnimation(new HelpSettingsFragment()));

        // setChecked does not fire the click listeners, so no child is shown here; onResume, which
        // runs after view creation, sees the left tab checked and shows the account tab.
        binding.radioLeft.setChecked(true);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (getContext() != null && getActivity() != null) {
            }
        }

        // binding is null until onCreateView has run, and the tab state below depends on it.
        if (binding == null) return;
        if (binding.radioLeft.isChecked()) {
            showFragment(new AccountSettingsFragment());
            unitsShown = true;
        } else if (binding.radioRight.isChecked()) {
            showFragment(new TeamManagementFragment());
            unitsShown = false;
        }
    }

    /**
     * Uses the child fragment manager, so the tabs live inside this fragment and each call
     * replaces whatever is in fragment_container; nothing is done if the fragment has no fragment
     * manager.
     */
    private void showFragment(BaseFragment fragment) {
        if (fragment != null && getFragmentManager() != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * Pairs each unit constant with a lowercase label string returned by getLabel.
     */
    public enum UnitSystem {
        METERS("meters"),
        MILES("miles");

        private final String label;

        UnitSystem(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
