/*
 * Routes fragment transactions into the frame of whichever ViewPager page is current, working
 * through an attached main activity. attach must run before the other methods do anything. Every
 * operation checks the activity, and the container lookup checks the pager, and while either is
 * unset they do nothing or return null, false or the home frame; detach clears both. Screens are
 * swapped with replace plus addToBackStack and committed allowing state loss. A swap is skipped
 * when the target frame already shows a fragment of the same class.
 */
package co.seldarel.squadr;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.di.scope.AppScope;
import co.seldarel.squadr.fragments.BaseFragment;

@AppScope
public class MainNavigator {

    /**
     * Both references stay set from attach until detach nulls them.
     */
    private MainActivity activity;
    private ViewPager viewPager;

    public void attach(MainActivity activity, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.activity = activity;
    }

    /**
     * Keeps the first four back stack entries and asks to pop each entry from index 4 up, each pop
     * being inclusive of everything above it. The count is read once before the loop, and
     * popBackStack is asynchronous, so getBackStackEntryAt still sees the original stack during
     * the loop. For example, with 6 entries the loop requests pops of entries 4 and 5, leaving 4
     * entries.
     */
    public void popExtraBackStack() {
        if (activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            int stackSize = manager.getBackStackEntryCount();
            for (int i = 4; i < stackSize; i++) {
                manager.popBackStack(manager.getBackStackEntryAt(i).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
    }

    /**
     * Returns false rather than true when no activity is attached, so an unattached navigator
     * never reports an empty stack.
     */
    public boolean isBackStackEmpty() {
        if (activity != null && activity.getSupportFragmentManager() != null) {
            return activity.getSupportFragmentManager().getBackStackEntryCount() < 1;
        }
        return false;
    }

    /**
     * Starts LoginActivity with the squad_creation flag as an extra, then finishes the current
     * activity so back does not return to it.
     */
    public void openLogin(boolean squadCreation) {
        if (activity != null) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("squad_creation", squadCreation);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * The container is resolved from the current pager page first. The fragment is added only if
     * that frame is empty or holds a different class, so opening the same screen twice does not
     * stack duplicates. Every fragment shares the tag "f", so the tag alone does not identify a
     * screen.
     */
    public void showFragment(Fragment fragment) {
        int container = currentContainerId();
        if (fragment != null && activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            Fragment currentScreen = manager.findFragmentById(container);
            if (currentScreen == null || currentScreen.getClass() != fragment.getClass()) {
                manager.beginTransaction()
                        .replace(container, fragment, "f")
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Works like showFragment but typed to BaseFragment. The cast of the frame's current content
     * assumes the frame holds a BaseFragment or nothing; any other fragment type throws
     * ClassCastException.
     */
    public void showScreen(BaseFragment screen) {
        int container = currentContainerId();
        if (screen != null && activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            BaseFragment currentScreen = (BaseFragment) manager.findFragmentById(container);
            if (currentScreen == null || currentScreen.getClass() != screen.getClass()) {
                manager.beginTransaction()
                        .replace(container, screen, "f")
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Pops the top back stack entry before adding newScreen, so back from newScreen goes to the
     * entry below the one it replaced. Both arguments must be non-null for anything to happen.
     */
    public void replaceScreen(BaseFragment oldScreen, BaseFragment newScreen) {
        int container = currentContainerId();
        if (oldScreen != null && newScreen != null && activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            BaseFragment currentScreen = (BaseFragment) manager.findFragmentById(container);
            if (currentScreen == null || currentScreen.getClass() != newScreen.getClass()) {
                manager.popBackStack();
                manager.beginTransaction()
                        .replace(container, newScreen, "f")
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Same rule as showScreen. The four animation arguments are enter, exit, pop enter and pop
     * exit, so the screen slides up when shown and slides down when popped.
     */
    public void showScreenWithSlideAnimation(BaseFragment screen) {
        int container = currentContainerId();
        if (screen != null && activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            BaseFragment currentScreen = (BaseFragment) manager.findFragmentById(container);
            if (currentScreen == null || currentScreen.getClass() != screen.getClass()) {
                manager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_up_in,
                                R.anim.slide_up_out,
                                R.anim.slide_down_in,
                                R.anim.slide_down_out)
                        .replace(container, screen, "f")
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns null when unattached or finishing, and also when the frame is empty or holds a
     * fragment that is not a BaseFragment.
     */
    public BaseFragment currentScreen() {
        int container = currentContainerId();
        if (activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.findFragmentById(container) instanceof BaseFragment) {
                return (BaseFragment) manager.findFragmentById(container);
            }
        }
        return null;
    }

    /**
     * Maps the pager page to its root frame: 1 gives the activity frame, 2 the chat frame and 3
     * the settings frame. Page 0, any other index, or no pager gives the home frame. For example,
     * page 2 yields chat_root_frame.
     */
    public int currentContainerId() {
        int container = R.id.home_root_frame;
        if (viewPager != null) {
            switch (viewPager.getCurrentItem()) {
                case 1:
                    container = R.id.activity_root_frame;
                    break;
                case 2:
                    container = R.id.chat_root_frame;
                    break;
                case 3:
                    container = R.id.settings_root_frame;
                    break;
            }
        }
        return container;
    }

    /**
     * Returns null when no activity is attached or it is finishing, so callers must check the
     * result.
     */
    public FragmentManager getActiveFragmentManager() {
        if (activity != null && !activity.isFinishing() && activity.getSupportFragmentManager() != null) {
            return activity.getSupportFragmentManager();
        }
        return null;
    }

    /**
     * After this call every method falls back to its no-op or default result until attach is
     * called again.
     */
    public void detach() {
        activity = null;
        viewPager = null;
    }
}
