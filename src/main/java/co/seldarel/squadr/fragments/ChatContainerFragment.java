/*
 * Hosts the chat list screen: each time its view is created it puts a new NotificationsFragment
 * into the chat frame through the navigator's active fragment manager. When the container's menu
 * becomes visible, it resumes that child and clears the translucent status bar flag. The navigator
 * field must be set before onCreateView runs.
 */
package co.seldarel.squadr.fragments;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.views.notifications.NotificationsFragment;

/**
 * Container fragment hosting the chat screen.
 */
public class ChatContainerFragment extends BaseFragment {
    /**
     * Set through ChatContainerFragmentInjector and read in onCreateView.
     */
    MainNavigator navigator;

    private NotificationsFragment chatFragment;

    public ChatContainerFragment() {}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_chat_container, container, false);

        chatFragment = new NotificationsFragment();

        // Without an active fragment manager the child is created but never added, so its
        // isVisible() stays false and setMenuVisibility leaves it alone.
        if (navigator.getActiveFragmentManager() != null) {
            navigator.getActiveFragmentManager().beginTransaction()
                    .replace(R.id.chat_root_frame, chatFragment)
                    .addToBackStack(null)
                    .commitAllowingStateLoss();
        }

        return view;
    }

    @Override public void setMenuVisibility(boolean isVisible) {
        super.setMenuVisibility(isVisible);
        // Acts only when the container is becoming visible and the child is on screen; onResume is
        // called directly to refresh the child.
        if (chatFragment != null && chatFragment.isVisible() && isVisible) {
            chatFragment.onResume();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clear FLAG_TRANSLUCENT_STATUS flag:
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
    }
}
