package co.seldarel.squadr.fragments;

import co.seldarel.squadr.tools.BackPressHandler;
import co.seldarel.squadr.tools.FragmentBackHandler;

import dagger.android.support.DaggerFragment;

/**
 * The screens' superclass: injected on attach (DaggerFragment), and asked first when back is
 * pressed, so a screen with its own child back stack pops that before the activity's.
 */
public abstract class BaseFragment extends DaggerFragment implements BackPressHandler {

    private final BackPressHandler backPressHandler = new FragmentBackHandler(this);

    /**
     * @return true if this screen consumed the back press; false lets the activity handle it
     */
    public boolean onBackPressed() {
        return handleBackPress();
    }

    /**
     * Pops the child back stack, after offering the press to the child shown on top.
     */
    @Override
    public boolean handleBackPress() {
        return backPressHandler.handleBackPress();
    }
}
