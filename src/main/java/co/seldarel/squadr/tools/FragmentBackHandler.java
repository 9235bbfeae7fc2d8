package co.seldarel.squadr.tools;

import android.support.v4.app.FragmentManager;

import co.seldarel.squadr.fragments.BaseFragment;

public class FragmentBackHandler implements BackPressHandler {

    private BaseFragment fragment;

    public FragmentBackHandler(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleBackPress() {
        boolean handled = false;
        // only handle the back press when the child back stack has entries
        if ((fragment != null) && (fragment.getChildFragmentManager().getBackStackEntryCount() != 0)) {
            handled = true;
            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
            // give the first fragment (currently one in view) the option to handle backpress, and if
            // it doesn't handle it then just pop the backstack
            BackPressHandler backPressHandler = (BackPressHandler) childFragmentManager.getFragments().get(0);
            if (!backPressHandler.handleBackPress()) {
                childFragmentManager.popBackStackImmediate();
            }
        }
        return handled;
    }
}
