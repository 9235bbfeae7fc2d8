/*
 * Hosts FragmentSettings in its own frame. Each onCreateView creates a new FragmentSettings and
 * puts it into settings_root_frame through the navigator's active fragment manager, adds the
 * transaction to the back stack, and commits it even after state has been saved. setMenuVisibility
 * re-runs the child's onResume when this page becomes visible while the child is showing.
 */
package co.seldarel.squadr.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.fragments.BaseFragment;

public class SettingsContainerFragment extends BaseFragment {

    private FragmentSettings settingsFragment;
    @Inject MainNavigator navigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_container, container, false);

        settingsFragment = new FragmentSettings();
        navigator.getActiveFragmentManager().beginTransaction()
                .replace(R.id.settings_root_frame, settingsFragment).addToBackStack(null)
                .commitAllowingStateLoss();

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if (settingsFragment != null && settingsFragment.isVisible() && menuVisible) {
            settingsFragment.onResume();
        }
    }
}
