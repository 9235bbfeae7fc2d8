/*
 * Shows a user's runs in a RecyclerView with a two-tap delete flow, and opens a detail screen or a
 * quiz or mission popup when a row is tapped. markForDeletion adds a run to selectedRuns and
 * schedules a 2.5-second timeout that unmarks it again. While marked, the row shows a delete
 * button: the first tap arms confirmPending and the second calls deleteRun. On success, deleteRun
 * removes the run from the list and deletes its RealmRun rows. pendingRemovals maps each marked
 * run to its timeout so a confirmed delete can cancel it. The Handler posts to the looper of the
 * thread that builds the adapter, and the lists are read and changed without locking.
 */
package co.seldarel.squadr.adapters;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.databinding.RunsItemBinding;
import co.seldarel.squadr.fragments.dialogs.QuizPopupFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.realmmodels.run.RealmRun;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.RealmManager;
import co.seldarel.squadr.views.popups.MissionPopupFragment;
import co.seldarel.squadr.views.detail.RunDetailFragment;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

import rx.schedulers.Schedulers;

public class RunListAdapter extends RecyclerView.Adapter {
    /**
     * setRuns stores the caller's list itself, so later removals here also change the caller's
     * list.
     */
    List<Run> runs = new ArrayList<>();
    /**
     * Lookups here use Run.equals through contains, indexOf and remove.
     */
    public List<Run> selectedRuns = new ArrayList<>();
    private LoggedUserProvider userProvider;
    private MainNavigator navigator;
    private Retrofit retrofit;
    private RealmManager realmProvider;
    /**
     * Only stored and returned through setHasMore and getHasMore; the adapter itself never reads
     * it.
     */
    private boolean hasMore;
    /**
     * One flag for all rows. It is armed by a first tap on any marked row and cleared by a delete
     * or by any run's timeout.
     */
    private boolean confirmPending = false;
    /**
     * Highest position that has played the fade-in; it starts at -1 so position 0 animates.
     */
    private int lastAnimatedPosition = -1;
    private Handler handler = new Handler();
    /**
     * Keyed by Run, so it relies on Run's equals and hashCode just as selectedRuns does.
     */
    private HashMap<Run, Runnable> pendingRemovals = new HashMap<>();
    /**
     * Identifies whose runs are listed; a tap opens a quiz or mission popup only when this matches
     * the logged-in user's id.
     */
    private String userId;

    public RunListAdapter(LoggedUserProvider userProvider, Retrofit retrofit, RealmManager realmProvider, MainNavigator navigator) {
        this.userProvider = userProvider;
        this.retrofit = retrofit;
        this.realmProvider = realmProvider;
        this.navigator = navigator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRunHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRun((RunViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        clearHolderAnimation((RunViewHolder) holder);
    }

    public int getRunCount() {
        return runs.size();
    }

    /**
     * Resetting lastAnimatedPosition lets rows fade in again from the top. This works because
     * notifyDataSetChanged only schedules the rebinding, which happens after this reset.
     */
    public void setRuns(List<Run> runs) {
        this.runs = runs;
        notifyDataSetChanged();
        lastAnimatedPosition = -1;
    }

    /**
     * Drops the run locally only, with no server call or Realm change, and does nothing if the run
     * is not in the list.
     */
    public void removeRun(Run run) {
        int position = runs.indexOf(run);
        if (position != -1) {
            runs.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Derived from run_id's hashCode, so a run keeps the same id across setRuns calls.
        return runs.get(position).run_id.hashCode();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int getItemCount() {
        return runs.size();
    }

    public RunViewHolder createRunHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one layout. The binding created here is looked
        // up again in bindRun with DataBindingUtil.getBinding on the root view.
        RunsItemBinding binding = DataBindingUtil.inflate((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.item_statistics_runs,
                parent, false);
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return new RunViewHolder(binding.getRoot());
    }

    public void bindRun(final RunViewHolder holder, final int position) {
        final Run run = runs.get(position);
        if (run != null) {
            final RunsItemBinding binding = DataBindingUtil.getBinding(holder.rootView);
            binding.setRun(run);

            binding.kmHText.setText(Formatter.Companion.getSpeedUnit());
            binding.kmText.setText(Formatter.Companion.getDistanceUnit());

            // A marked row shows the accent-colored status bar and the delete button in place of
            // the regular content.
            if (selectedRuns.contains(run)) {
                binding.statusPending.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
                binding.statusPending.setVisibility(View.VISIBLE);
                binding.relativeTodo.setVisibility(View.INVISIBLE);
                binding.deleteButton.setText(R.string.statistics_runs_delete);
                binding.deleteButton.setOnClickListener(v -> {
                    // Because confirmPending is shared, the second tap may come from a different
                    // marked row. For example, if A and B are marked and A is tapped once, then
                    // one tap on B deletes B.
                    if (confirmPending) {
                        // The timeout is removed from the map and cancelled, so it cannot later
                        // unmark the run or refresh its row.
                        Runnable pendingRemovalRunnable = pendingRemovals.get(run);
                        pendingRemovals.remove(run);
                        // Deletes at the run's current position in the list.
                        deleteRun(runs.indexOf(run));
                        if (pendingRemovalRunnable != null)
                            handler.removeCallbacks(pendingRemovalRunnable);
                        selectedRuns.remove(run);
                        confirmPending = false;
                    } else {
                        confirmPending = true;
                        binding.deleteButton.setText(R.string.confirmPopUp_confirm);
                    }
                });
            } else {
                binding.statusPending.setVisibility(View.INVISIBLE);
                binding.relativeTodo.setVisibility(View.VISIBLE);
                // A recycled holder could otherwise keep the previous run's delete handler.
                binding.deleteButton.setOnClickListener(null);
            }
            holder.rootView.setOnClickListener(v -> {
                // Walking runs ignore taps. Quiz and mission runs fetch the full run from the
                // server, and every other type opens RunDetailFragment.
                if (!run.activity_type.equals("walking")) {
                    if (run.activity_type.equals("quizz") || run.activity_type.equals("mission")) {
                        if (userProvider.getUserBehaviorSubject().getValue().user_id.equals(userId)) {
                            Params params = new Params();
                            params.runId = run.run_id;
                            params.userId = userProvider.getUserBehaviorSubject().getValue().user_id;
                            retrofit.create(SRService.class).getRun(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe(response -> {
                                        if (response != null) {
                                            // A quiz result takes priority. The mission popup
                                            // shows only when missionResults has a mission or a
                                            // last mission, and both popups assume the row's
                                            // context is a MainActivity.
                                            if (response.quizRunner != null) {
                                                QuizPopupFragment.newInstance(response.quizRunner).show(((MainActivity) binding.getRoot().getContext()).getSupportFragmentManager(), "");
                                            } else
                                                if (response.missionResults != null && (response.missionResults.getMission() != null || response.missionResults.getLast_mission() != null))
                                                MissionPopupFragment.Companion.newInstance(response.missionResults).show(((MainActivity) binding.getRoot().getContext()).getSupportFragmentManager(), "");
                                        }
                                    }, throwable -> timber.log.Timber.e(throwable, "remove2"));
                        }
                    } else {
                        navigator.showFragment(RunDetailFragment.Companion.newInstance(run.run_id));
                    }
                }
            });
            // These views are reset on every bind because recycled holders may still show the
            // mission or quiz state from an earlier run.
            binding.pointsText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorAccent));
            binding.missionContainer.setVisibility(View.GONE);
            binding.quizzContainer.setVisibility(View.GONE);
            binding.containerDistance.setVisibility(View.VISIBLE);
            binding.containerActivityType.setVisibility(View.VISIBLE);
            binding.relativeTodo.setEnabled(true);
            // Without a type, the source icon and its separator are hidden.
            if (run.type == null) {
                binding.activityIconOther.setVisibility(View.INVISIBLE);
                binding.pipe3Text.setVisibility(View.GONE);
            } else {
                binding.pipe3Text.setVisibility(View.VISIBLE);
                binding.activityIconOther.setVisibility(View.VISIBLE);
                // Source codes pick an icon. The mission and quiz types instead show their own
                // container, hide the activity type and disable relativeTodo.
                switch (run.type) {
                    case "GF":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.googlefit));
                        break;
                    case "HK":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.hk));
                        break;
                    case "STRAVA":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.strava));
                        break;
                    case "MMR":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_mapmyrun));
                        break;
                    case "RC":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_runtastic));
                        break;
                    case "EO":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_endomondo));
                        break;
                    case "RK":
                        binding.activityIconOther.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.rk));
                        break;
                    case "mission_success":
                    case "mission_failure":
                        binding.missionContainer.setVisibility(View.VISIBLE);
                        binding.relativeTodo.setEnabled(false);
                        binding.containerActivityType.setVisibility(View.GONE);
                        binding.activityIconOther.setBackground(null);
                        binding.pipe3Text.setVisibility(View.GONE);
                        binding.setMission(run.mission);
                        break;
                    case "quizz_bonus":
                        binding.quizzContainer.setVisibility(View.VISIBLE);
                        binding.bonusQuizzText.setText(binding.getRoot().getContext().getString(R.string.statistics_runs_quizz));
                        binding.relativeTodo.setEnabled(false);
                        binding.containerActivityType.setVisibility(View.GONE);
                        binding.activityIconOther.setBackground(null);
                        binding.pipe3Text.setVisibility(View.GONE);
                        break;
                    // Any unknown type hides the icon and separator, as a null type does.
                    default:
                        binding.activityIconOther.setVisibility(View.INVISIBLE);
                        binding.pipe3Text.setVisibility(View.GONE);
                        break;
                }
                // Applies pending binding values such as setRun and setMission right away rather
                // than on the next frame.
                binding.executePendingBindings();
            }
            com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
            startItemAnimation(holder.itemView, position);
        }
    }

    /**
     * Called on detach so a running fade-in stops before the view is reused.
     */
    public void clearHolderAnimation(RunViewHolder holder){
        if(holder != null && holder.itemView != null) {
            holder.itemView.clearAnimation();
        }
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean getHasMore() {
        return hasMore;
    }

    /**
     * A run that is already marked is skipped, so repeated calls never stack timeouts. After 2500
     * ms the run is unmarked, the shared confirmPending is reset, and the row is refreshed if it
     * is still listed.
     */
    public void markForDeletion(int position) {
        final Run run = runs.get(position);
        if (!selectedRuns.contains(run)) {
            selectedRuns.add(run);
            notifyItemChanged(position);
            // Looks up the run's current position when the timeout fires, so the refresh follows
            // the run if the list shifts.
            Runnable pendingRemovalRunnable = () -> {
                selectedRuns.remove(run);
                confirmPending = false;
                int currentPosition = runs.indexOf(run);
                if (currentPosition != -1)
                    notifyItemChanged(currentPosition);
            };
            handler.postDelayed(pendingRemovalRunnable, 2500);
            pendingRemovals.put(run, pendingRemovalRunnable);
        }
    }

    /**
     * position must be inside the list, because runs.get throws otherwise. The run is unmarked
     * before the request is sent, so a failed request leaves it listed but no longer marked.
     */
    public void deleteRun(final int position) {
        final Run run = runs.get(position);
        if (selectedRuns.contains(run)) {
            selectedRuns.remove(run);
        }

        if (runs.contains(run)) {
            Params params = new Params();
            params.runId = run.run_id;
            params.userId = userProvider.getUser().getId();
            // The delete goes through SRRouter rather than SRService. Success is followed by a
            // synchronous Realm transaction on the main thread, and Realm errors there are logged
            // without undoing the list removal.
            retrofit.create(SRRouter.class).deleteRun(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Removes the run at its position when the response arrives.
                        int currentPosition = runs.indexOf(run);
                        if (currentPosition != -1) {
                            runs.remove(currentPosition);
                            notifyItemRemoved(currentPosition);
                        }
                        Realm realm = null;
                        try {
                            realm = realmProvider.getRealm();
                            realm.executeTransaction(realm1 -> {
                                RealmResults<RealmRun> realmRuns = realm1.where(RealmRun.class)
                                        .equalTo("run_id", run.run_id)
                                        .findAll();
                                // Deletes every cached row that shares the run_id.
                                if (realmRuns != null && realmRuns.size() > 0) {
                                    realmRuns.deleteAllFromRealm();
                                }
                            });
                        } catch (Exception e) {
                            timber.log.Timber.e(e, "remove");
                        } finally {
                            if (realm != null) {
                                realm.close();
                            }
                        }
                    }, throwable -> timber.log.Timber.e(throwable, "remove2"));
        }
    }

    public boolean isMarkedForDeletion(int position) {
        boolean confirmation = false;
        // Returns false outside positions 0 to size-1.
        if (position >= 0 && position < runs.size()) {
            Run run = runs.get(position);
            confirmation = selectedRuns.contains(run);
        }
        return confirmation;
    }

    /**
     * Only positions past the highest one already animated fade in, so scrolling back does not
     * replay it. For example, after rows 0 to 5 are bound, rebinding 3 does nothing, while binding
     * 6 animates and raises the mark to 6.
     */
    private void startItemAnimation(View view, int position) {
        if (position > lastAnimatedPosition) {
            Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
            view.startAnimation(myAnim);
            lastAnimatedPosition = position;
        }
    }

    /**
     * Keeps the root view so bindRun can recover the data binding from it.
     */
    public static class RunViewHolder extends RecyclerView.ViewHolder {
        public View rootView;

        public RunViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
        }
    }
}
