/*
 * Shows the user's step count, the time of the last step sync and tiles for walking, running and
 * cycling, all driven by a StepsSyncPresenter. ActivityPresenterBinder must set the presenter
 * before onCreateView runs, because view setup calls it straight away. Lifecycle callbacks and the
 * swipe gesture forward to the presenter, which starts syncs and reports back through the public
 * show, hide and stopRefreshing methods. The last-sync label is read from PreferenceStore under
 * "last_sync" and is written on the UI thread.
 */
package co.seldarel.squadr.views.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.customs.swipeRefreshLayout.MySwipeRefreshLayout;
import co.seldarel.squadr.databinding.FragmentActivityBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.presenters.StepsSyncPresenter;
import co.seldarel.squadr.tools.PreferenceStore;

import com.norbsoft.typefacehelper.TypefaceHelper;

import java.text.DecimalFormat;
import java.util.Calendar;

public class ActivityFragment extends BaseFragment implements MySwipeRefreshLayout.RefreshListener {

    /**
     * Package-private so ActivityPresenterBinder can assign it; onCreateView, onStart, onDestroy
     * and onRefreshStart call it without a null check.
     */
    StepsSyncPresenter presenter;
    private FragmentActivityBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentActivityBinding.inflate(inflater, container, false);
        // Top padding equals the status bar height so content starts below it; the cast assumes
        // the host activity is MainActivity.
        binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        // Pull-to-sync is only possible when the presenter reports walking as enabled.
        binding.swipeContainer.setEnabled(presenter.isWalkingEnabled());
        binding.swipeContainer.setOnRefreshListener(this);
        binding.bikeContainer.setOnClickListener(v->{
                // The cycling and running tiles open their screen only when the presenter's GPS
                // check passes; the type string tells showFragmentForType which screen to open.
                if(presenter.checkGpsEnabled())
                    presenter.showFragmentForType("cycling");
        });
        binding.runContainer.setOnClickListener(v->{
                if(presenter.checkGpsEnabled())
                    presenter.showFragmentForType("running");
        });
        binding.btnSynchro.setOnClickListener(v->{ presenter.showStepsHistory(); });

        presenter.updateMenu();

        TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onStart(){
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The only lifecycle callback here that tolerates an unbound presenter.
        if(presenter != null)
            presenter.syncStepsIfWalking();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        presenter.unsubscribe();
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onRefreshStart() {
        // The spinner stays until stopRefreshing or showLastSync calls finishRefresh.
        presenter.synchronizeSteps();
    }

    public void hideCyclingStats(){
        binding.firstLayout.setVisibility(View.GONE);
        binding.walkContainer.setVisibility(View.GONE);
    }

    public void hideRunningStats(){
        binding.secondLayout.setVisibility(View.GONE);
        binding.runContainer.setVisibility(View.GONE);
    }

    public void hideTotalStats(){
        binding.thirdLayout.setVisibility(View.GONE);
        binding.bikeContainer.setVisibility(View.GONE);
    }

    public void setHeaderText(String text){
        binding.header.setText(text);
    }

    public void resizeStatsLayout(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.6f);
        binding.walkContainer.setLayoutParams(params);
        ViewGroup.LayoutParams lp = binding.walkingLayout.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.walkingLayout.setLayoutParams(lp);
    }

    public void showSyncCount(PreferenceStore preferenceStore, int count){
        // The pattern groups thousands with the default locale's separator, so 12345 becomes
        // "12,345".
        DecimalFormat formatter = new DecimalFormat("###,###");
        binding.numberSteps.setText(formatter.format(count));

        // A count of zero leaves the previous last-sync text in place and does not end the spinner
        // here.
        if(count != 0){
            showLastSync(preferenceStore);
        }
    }

    public void stopRefreshing(){
        binding.swipeContainer.finishRefresh();
    }

    private void showLastSync(PreferenceStore preferenceStore){
        Calendar lastSync = Calendar.getInstance();
        // The stored epoch milliseconds are read back into a Calendar in the device's default time
        // zone.
        lastSync.setTimeInMillis(preferenceStore.getLong("last_sync"));
        if (getActivity() != null) {

            // Posted to the UI thread so callers may invoke showSyncCount from a background
            // thread; isAdded keeps getResources from running on a detached fragment.
            getActivity().runOnUiThread(() -> {
                if(isAdded()) {
                    // Calendar months are zero-based, so one is added: a sync on 5 March at 14:07
                    // passes 5, 3, 14, 7 to the format string.
                    binding.synchroText.setText(String.format(getResources().getString(R.string.activity_last_sync),
                            lastSync.get(Calendar.DAY_OF_MONTH),
                            1+lastSync.get(Calendar.MONTH),
                            lastSync.get(Calendar.HOUR_OF_DAY),
                            lastSync.get(Calendar.MINUTE)));
                }
                binding.swipeContainer.finishRefresh();
            });
        }
    }

    public StepsSyncPresenter getPresenter() {
        return presenter;
    }
}
