/*
 * Hosts the tracker connection flow. It inflates a screen with a back button, pads it below the
 * status bar, and places a TrackerListFragment into the app_connect_container slot of its child
 * fragment manager. Child screens later swap themselves into that same container, and
 * handleBackPress consumes a back press only while that child back stack has entries.
 */
package co.seldarel.squadr.fragments.connect;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.databinding.ConnectAppBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.tools.AnalyticsTracker;

public class ConnectAppFragment extends BaseFragment {

     @Inject
     AnalyticsTracker tracker;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          TrackerListFragment fragment = new TrackerListFragment();
          ConnectAppBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_app, container, false);

          // The cast requires the hosting activity to be MainActivity; the top padding of status
          // bar height keeps the content below the status bar.
          binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0 , 0);

          binding.btnBack.setOnClickListener(view -> {
                    if (getActivity() != null) getActivity().onBackPressed();
               }
          );

          showFragment(fragment);

          tracker.trackScreen("Liste Trackers");

          return binding.getRoot();
     }

     @Override
     public void onResume() {
          super.onResume();
     }

     @Override
     public boolean handleBackPress() {
          // The list screen pushes its detail screens onto this child back stack. With no entries
          // the method returns false, so the caller handles the press itself.
          if (getChildFragmentManager().getBackStackEntryCount() > 0) {
               super.handleBackPress();
               return true;
          }

          return false;
     }

     private void showFragment(BaseFragment fragment) {
          // The transaction is not added to the back stack, so the list is the base of the child
          // stack and a back press on it is not consumed here.
          getChildFragmentManager().beginTransaction().replace(R.id.app_connect_container, fragment).commit();
     }
}
