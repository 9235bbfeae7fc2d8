/*
 * Lists the tracker apps the user can connect, chosen from the user's company activities, and
 * opens a screen for the tapped item. TrackerListAdapter receives this fragment. onItemSelected
 * opens a RunSyncFragment for an item that is already connected and a TrackerInfoFragment
 * otherwise. It pushes the new screen with slide animations onto the back stack, so back returns
 * to this list.
 */
package co.seldarel.squadr.fragments.connect;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.adapters.TrackerListAdapter;
import co.seldarel.squadr.databinding.FragmentConnectAppListBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.trackers.GoogleFitTracker;
import co.seldarel.squadr.trackers.TrackerItem;

import java.util.ArrayList;

public class TrackerListFragment extends BaseFragment {

     /**
      * Starts as None and changes only through setConnectedApp; it is passed unchanged to the next
      * screen.
      */
     private TrackerItem connectedApp = TrackerItem.None;
     private TrackerItem selectedApp = TrackerItem.None;

     @Inject
     LoggedUserProvider userProvider;
     @Inject
     PreferenceStore settings;
     @Inject
     GoogleFitTracker googleFitTracker;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          FragmentConnectAppListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_connect_app_list, container, false);
          TrackerListAdapter adapter = new TrackerListAdapter(this, googleFitTracker, settings, null);

          binding.statisticsList.setLayoutManager(new LinearLayoutManager(getContext()));
          binding.statisticsList.setAdapter(adapter);

          // On sélectionne le tracker à afficher dans la liste
          ArrayList<TrackerItem> items = new ArrayList<>();

          // Example: a company with walking but neither running nor cycling gets only GoogleFit
          // and Garmin. Any other mix gets every TrackerItem except None, in enum order, leaving
          // out Garmin when isRunningOnly is true.
          if (userProvider.getUser().getCompanyActivities().getWalking() &&
               !userProvider.getUser().getCompanyActivities().getRunning() &&
               !userProvider.getUser().getCompanyActivities().getCycling()) {
               items.add(TrackerItem.GoogleFit);
               items.add(TrackerItem.Garmin);
          }
          else {
               for(TrackerItem trackerItem : TrackerItem.values()){
                    if(trackerItem != TrackerItem.None &&
                            !(trackerItem == TrackerItem.Garmin && userProvider.getUser().getCompanyActivities().isRunningOnly())) {
                         items.add(trackerItem);
                    }
               }
          }

          adapter.setTrackerItems(items);

          binding.setUser(userProvider.getUser());

          return binding.getRoot();
     }

     // Callback lors de la sélection d'un tracker dans la liste
     public void onItemSelected(TrackerItem selected) {
          selectedApp = selected;

          // The same isConnected test used by TrackerInfoFragment's connectionCheck decides which
          // screen to open.
          if (TrackerItem.connection.isConnected(googleFitTracker, settings, selectedApp)) {
               showFragment(RunSyncFragment.newInstance(selectedApp, connectedApp));
          }
          else {
               showFragment(TrackerInfoFragment.newInstance(selectedApp, connectedApp));
          }
     }

     private void showFragment(BaseFragment fragment) {
          // For a child fragment, getFragmentManager is the parent's child manager, so this entry
          // lands on the back stack that ConnectAppFragment's handleBackPress checks. The four
          // animations are enter, exit, pop enter and pop exit.
          getFragmentManager().beginTransaction()
                  .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_in, R.anim.slide_right_out)
                  .replace(R.id.app_connect_container, fragment).addToBackStack(null).commit();
     }

     public void setConnectedApp(TrackerItem app) {
          connectedApp = app;
     }
}
