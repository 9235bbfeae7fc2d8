/*
 * Lists squad members with their share of points, sortable by this season's rank or by total
 * points. onCreateView sums the league points and total points of every user. It gives those sums,
 * the screen density and the logged user's id to the adapter, then sorts the list and hands it
 * over. The users list must be set before the view is created. Each toggle button re-sorts the
 * list and records the choice in sortByRank.
 */
package co.seldarel.squadr.fragments.statistics;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.adapters.StatisticsDistributionAdapter;
import co.seldarel.squadr.databinding.SquadStatisticsDistributionFragmentBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;

import com.norbsoft.typefacehelper.TypefaceHelper;

import java.util.Collections;
import java.util.List;

public class StatisticsDistributionFragment extends BaseFragment {

    LoggedUserProvider userProvider;
    private SquadStatisticsDistributionFragmentBinding binding;
    private List<User> users;
    private StatisticsDistributionAdapter adapter;
    /**
     * Kept across view recreation, so onCreateView restores both the checked button and the sort
     * order.
     */
    private boolean sortByRank = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_squad_statistics_distribution, container, false);
        binding.segmentedMenu.check(sortByRank ? binding.thisSeasonButton.getId() : binding.totalButton.getId());
        // Passed to the adapter as distance_scalar; this is the display density factor, for
        // example 2.0 on a 320 dpi screen.
        float distance_scalar = getContext().getResources().getDisplayMetrics().density;
        int total_points_league = 0;
        int total_points = 0;
        String userId = userProvider.getUser().getId();
        for (int i = 0; i < users.size(); i++) {
            total_points += users.get(i).statistics.getTotal_points();
            total_points_league += users.get(i).statistics.getTotal_points_league();
        }
        adapter = new StatisticsDistributionAdapter(total_points_league, total_points, distance_scalar, userId);
        if (sortByRank)
            Collections.sort(users, User::compareTo);
        else
            Collections.sort(users, User::compareTotalPoints);
        adapter.setUsers(users, sortByRank);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerBestRunners.setLayoutManager(linearLayoutManager);
        binding.recyclerBestRunners.setAdapter(adapter);


        binding.thisSeasonButton.setOnClickListener(view -> {
            Collections.sort(users, User::compareTo);
            adapter.setUsers(users, true);
            // The buttons re-sort without recomputing the point totals, which stay fixed once the
            // adapter is built.
            sortByRank = true;
        });

        binding.totalButton.setOnClickListener(view -> {
            Collections.sort(users, User::compareTotalPoints);
            adapter.setUsers(users, false);
            sortByRank = false;
        });

        TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }
}
