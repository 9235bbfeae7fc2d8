/*
 * Shows notifications in a RecyclerView fed by a ChatPresenter. The presenter, assigned by
 * NotificationsPresenterBinder, creates the adapter while the view is built. It starts its
 * subscription once the view exists and pushes lists through showNotifications. A swipe triggers
 * fetchNotifications and stopRefreshing ends the spinner. Lifecycle callbacks forward to the
 * presenter, and onDestroy clears it after unsubscribing.
 */
package co.seldarel.squadr.views.notifications;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.adapters.NotificationAdapter;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.databinding.ChatBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.notification.Notification;
import co.seldarel.squadr.presenters.ChatPresenter;

import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.List;

public class NotificationsFragment extends BaseFragment implements MySwipeRefreshLayout.RefreshListener {

    /**
     * Must be set before onCreateView, which uses it to create the adapter.
     */
    public ChatPresenter presenter;
    private ChatBinding binding;
    private NotificationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChatBinding.inflate(inflater, container, false);
        // The binding's refreshing variable receives the dark-theme flag taken from the THEME
        // string resource.
        binding.setRefreshing(getString(R.string.THEME).equals("dark"));
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        // The adapter is kept so showNotifications can update the same instance the RecyclerView
        // displays.
        adapter = presenter.createAdapter();

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.swipeContainer.setOnRefreshListener(this);

        ((MainActivity) getActivity()).runPendingLaunch();

        binding.btnSearch.setOnClickListener(v -> presenter.openSearch());

        TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Subscribing here, after onCreateView, means the adapter already exists when the first
        // list is pushed.
        presenter.subscribeNotifications();
    }

    @Override
    public void onResume(){
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        presenter.onPause();
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        presenter.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.unsubscribe();
        super.onDestroy();
        // Cleared after unsubscribing; any callback that ran after this would throw on the null
        // presenter.
        presenter = null;
    }

    @Override
    public void onRefresh() {
        // do nothing
    }

    @Override
    public void onRefreshStart() {
        presenter.fetchNotifications();
    }

    public void stopRefreshing() {
        binding.swipeContainer.finishRefresh();
    }

    public void showNotifications(List<Notification> notifications) {
        // Hands the whole list to the adapter, which owns its display.
        adapter.setNotifications(notifications);
    }
}
