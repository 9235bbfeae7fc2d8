/*
 * Lists a user's runs in pages, with swipe-to-delete for the signed-in user's own runs.
 * onCreateView reads the user id from the arguments, builds the adapter and list, subscribes to
 * the repository's runsSubject and requests page 0. Later pages are requested by the scroll
 * listener, and each emission replaces the adapter's list. Deleting goes through the adapter: a
 * swiped row is marked while more pages may load and deleted otherwise, and the run whose id is in
 * pendingRunId is removed when a request-code-1 result returns OK. Tearing down the view drops the
 * subscriptions and listeners, and onDestroy pushes null into runsSubject.
 */
package co.seldarel.squadr.fragments.statistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.RunsAccessModel;
import co.seldarel.squadr.adapters.RunListAdapter;
import co.seldarel.squadr.customs.SpacingItemDecoration;
import co.seldarel.squadr.customs.pagination.EndlessScrollListener;
import co.seldarel.squadr.databinding.StatisticsRunsBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.RealmManager;

import java.util.Collections;
import java.util.List;

import retrofit2.Retrofit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Use the {@link StatsRunsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatsRunsFragment extends BaseFragment {
    /**
     * Set by StatsRunsInjector. All of these except analytics are read in onCreateView, so they
     * must be set before the view is created.
     */
    LoggedUserProvider userProvider;
    RealmManager realmManager;
    Retrofit retrofit;
    MainNavigator runActionHelper;
    RunsAccessModel runRepository;
    AnalyticsTracker analytics;

    StatisticsRunsBinding binding;
    Boolean canViewStats = false;
    String userId;
    private EndlessScrollListener paginationListener;
    private List<Run> runs;
    private User user;
    private SpacingItemDecoration spacingDecoration = null;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Set once an emission holds fewer runs than page times 50. After that the scroll listener
     * stops fetching.
     */
    private boolean allLoaded = false;
    /**
     * Index of the last requested page. It starts at 0 for the first fetch and grows by one with
     * each scroll load.
     */
    private int page = 0;
    RunListAdapter adapter;

    Boolean skipRefresh = false;
    /**
     * Id of a run waiting to be removed. removePendingRun consumes it, and any result for request
     * code 1 clears it.
     */
    String pendingRunId = null;

    public StatsRunsFragment() {
        // Required empty public constructor
    }

    /**
     * The values travel only in the arguments Bundle. onCreateView reads them back every time the
     * view is built.
     */
    public static StatsRunsFragment newInstance(String userId, boolean canViewStats) {
        StatsRunsFragment fragment = new StatsRunsFragment();
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        args.putBoolean("loggedCanViewStats", canViewStats);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty user id is ignored and userId keeps its previous value. If userId is null, no
        // runs are subscribed to or fetched.
        if (getArguments() != null) {
            if (getArguments().containsKey("user_id")
                    && !TextUtils.isEmpty(getArguments().getString("user_id"))) {
                userId = getArguments().getString("user_id");
            }

            if (getArguments().containsKey("loggedCanViewStats")) {
                canViewStats = getArguments().getBoolean("loggedCanViewStats");
            }
        }

        user = userProvider.getUser();
        page = 0;

        // Inflate the layout for this fragment
        binding = StatisticsRunsBinding.inflate(inflater, container, false);
        showLoading();
        adapter = new RunListAdapter(userProvider, retrofit, realmManager, runActionHelper);
        adapter.setHasMore(true);
        adapter.setUserId(userId);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);

        paginationListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage, int totalItemsCount, RecyclerView view) {
                // The page counter grows on every load-more event, even after allLoaded. The last
                // argument is true when the listed user is the signed-in user.
                StatsRunsFragment.this.page++;
                if (!allLoaded) {
                    runRepository.fetchRuns(userId, StatsRunsFragment.this.page, user.getId().contentEquals(userId));
                }
            }
        };

        binding.listViewStatisticsRuns.addOnScrollListener(paginationListener);
        binding.listViewStatisticsRuns.setLayoutManager(layoutManager);
        spacingDecoration = new SpacingItemDecoration(10);
        binding.listViewStatisticsRuns.addItemDecoration(spacingDecoration);
        binding.listViewStatisticsRuns.setAdapter(adapter);
        setupSwipeToDelete();
        setupItemDivider();

        if (userId != null) {
            subscriptions.add(runRepository.runsSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(runList -> {
                        if (runList != null) {
                            if (runList.size() > 0) {
                                runs = runList;
                                Collections.sort(runs, Run::compareTo);
                                // Each emission replaces the adapter's whole list with the sorted
                                // runs.
                                adapter.setRuns(runs);
                                // fewer runs than a full set of 50-run pages means nothing more to load
                                if (runs.size() < page * 50) {
                                    allLoaded = true;
                                }
                                binding.linearLayoutNoRuns.setVisibility(View.GONE);
                            } else if (user.getId().contentEquals(userId)) {
                                binding.textViewNoRuns.setText(R.string.statistics_runs_none);
                                binding.linearLayoutNoRuns.setVisibility(View.VISIBLE);
                            }
                        }

                        // Runs for every emission, including a null list, so the loading bar
                        // always goes away.
                        hideLoading();
                    }, throwable -> {
                        timber.log.Timber.e(throwable, "onCreateView");
                        hideLoading();
                        // isAdded guards getContext, which can return null once the fragment is
                        // detached.
                        if (isAdded()) {
                            Toast.makeText(getContext(), getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                        }
                    }));

            runRepository.fetchRuns(userId, 0, user.getId().contentEquals(userId));
        }

        // Redraws every row when the signed-in user changes. distinctUntilChanged skips emissions
        // equal to the previous one.
        subscriptions.add(userProvider.getUserBehaviorSubject().distinctUntilChanged().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1<User>) loggedUser -> {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }));

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the repository and this fragment's subscriptions so that no emission reaches the
        // torn-down view.
        runRepository.unsubscribe();
        subscriptions.clear();
        this.binding.unbind();
        binding.listViewStatisticsRuns.removeItemDecoration(spacingDecoration);
        binding.listViewStatisticsRuns.removeOnScrollListener(paginationListener);
    }

    @Override
    public void onDestroy() {
        // The handler in onCreateView skips a null list apart from hiding the loading bar.
        runRepository.runsSubject.onNext(null);
        paginationListener = null;
        spacingDecoration = null;

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        skipRefresh = false;

        analytics.trackScreen("Stats Runs");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 1 is handled. An OK result removes the pending run, and any other
        // result drops the pending id.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    removePendingRun();
                } else {
                    pendingRunId = null;
                }
                break;
            default:
                break;
        }
    }

    public void removePendingRun() {
        // Only run_id is set on the Run handed to the adapter. The no-runs layout then follows the
        // adapter's remaining run count.
        if (pendingRunId != null) {
            Run run = new Run();
            run.run_id = pendingRunId;
            adapter.removeRun(run);
            if (adapter.getRunCount() == 0)
                binding.linearLayoutNoRuns.setVisibility(View.VISIBLE);
            else
                binding.linearLayoutNoRuns.setVisibility(View.GONE);
        }
        // Cleared on both paths so the same id is never removed twice.
        pendingRunId = null;
    }

    private void setupSwipeToDelete() {
        // Only left swipes are allowed. The drawables are created on the first onChildDraw, when a
        // context is certain to be available.
        ItemTouchHelper.SimpleCallback swipeHandler = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            Drawable background;
            Drawable deleteIcon;
            int iconMargin;

            boolean initiated;
            private void initDrawables() {
                background = new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorAccent));
                deleteIcon = ContextCompat.getDrawable(getContext(), R.drawable.sr_close);
                deleteIcon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                iconMargin = 2;
                initiated = true;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging to reorder is turned off.
                return false;
            }

            @Override
            public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swiping is disabled for a row already marked while more pages can load. It is
                // also disabled entirely while any run is selected or when the list belongs to
                // another user. In all other cases the constructor's left swipe applies.
                int swipeFlags = 0;
                int position = viewHolder.getAdapterPosition();
                RunListAdapter adapter = (RunListAdapter) recyclerView.getAdapter();

                if (adapter.getHasMore() && adapter.isMarkedForDeletion(position)) {
                    swipeFlags = 0;
                } else if (adapter.selectedRuns.isEmpty() && user.getId().equals(userId)) {
                    swipeFlags = super.getSwipeDirs(recyclerView, viewHolder);
                }

                return swipeFlags;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                int position = viewHolder.getAdapterPosition();
                RunListAdapter adapter = (RunListAdapter) binding.listViewStatisticsRuns.getAdapter();
                // While more pages may load, the row is only marked. Otherwise deleteRun removes
                // it immediately.
                if (adapter.getHasMore()) {
                    adapter.markForDeletion(position);
                } else {
                    adapter.deleteRun(position);
                }
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                View itemView = viewHolder.itemView;
                if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                if (!initiated) {
                    initDrawables();
                }
                // The red area runs from the row's right edge back by the swipe offset. For
                // example, a right edge of 1080 and dX of -200 fill 880 to 1080.
                background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                background.draw(c);

                // draw delete icon
                int itemHeight = itemView.getBottom() - itemView.getTop();
                int intrinsicWidth = deleteIcon.getIntrinsicWidth();
                int intrinsicHeight = deleteIcon.getIntrinsicHeight();
                // The icon sits iconMargin pixels from the right edge and is centred vertically. A
                // row 120 high with an icon 48 high puts the icon top 36 below the row top.
                int xMarkLeft = itemView.getRight() - iconMargin - intrinsicWidth;
                int xMarkRight = itemView.getRight() - iconMargin;
                int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
                int xMarkBottom = xMarkTop + intrinsicHeight;
                deleteIcon.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

                deleteIcon.draw(c);

                // The superclass call moves the row itself by dX.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
        itemTouchHelper.attachToRecyclerView(binding.listViewStatisticsRuns);
    }

    private void setupItemDivider() {
        // While the item animator runs, for example after a delete, this paints a red band over
        // the gap between the rows moving up and the rows moving down.
        binding.listViewStatisticsRuns.addItemDecoration(new RecyclerView.ItemDecoration() {
            Drawable background;
            boolean initiated;

            private void initDrawables() {
                background = new ColorDrawable(Color.RED);
                initiated = true;
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (!initiated) {
                    initDrawables();
                }

                if (parent.getItemAnimator().isRunning()) {
                    int left = 0;
                    int right = parent.getWidth();

                    int top = 0;
                    int bottom = 0;

                    View removingItem = null;
                    View insertedItem = null;

                    int childCount = parent.getLayoutManager().getChildCount();
                    for(int i = 0; i < childCount; ++i) {
                        View child = parent.getLayoutManager().getChildAt(i);
                        // A negative translation means the child is sliding up and a positive one
                        // means it is sliding down. The loop keeps the last child sliding up and
                        // the first child sliding down.
                        if (child.getTranslationY() < 0) {
                            // view is removed or is being removed
                            removingItem = child;
                        } else if (child.getTranslationY() > 0) {
                            if((insertedItem == null)) {
                                // view is added or is being added
                                insertedItem = child;
                            }
                        }
                    }

                    // The band spans from the moving-up view's current bottom to the moving-down
                    // view's current top. A bottom of 500 with translation -100 and a top of 600
                    // with translation 50 give the band 400 to 650. With neither view present, the
                    // bounds stay 0 to 0 and nothing shows.
                    if (removingItem != null && insertedItem != null) {
                        top = removingItem.getBottom() + (int) removingItem.getTranslationY();
                        bottom = insertedItem.getTop() + (int) insertedItem.getTranslationY();
                    } else if (removingItem != null) {
                        top = removingItem.getBottom() + (int) removingItem.getTranslationY();
                        bottom = removingItem.getBottom();
                    } else if (insertedItem != null) {
                        top = insertedItem.getTop();
                        bottom = insertedItem.getTop() + (int) insertedItem.getTranslationY();
                    }

                    background.setBounds(left, top, right, bottom);
                    background.draw(c);
                }

                super.onDrawOver(c, parent, state);
            }
        });
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }
}
