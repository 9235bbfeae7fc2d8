/*
 * Shows a two-tab leaderboard: a paged list whose adapter comes from the presenter, and an
 * expandable league list built on an expandable item manager, plus the user's own squad row,
 * medals, sponsor banner and a countdown header. RankingPresenter does the loading, and the public
 * show and set methods here take its results and update the matching views. The presenter must be
 * injected before onCreateView, which reads both the user and an adapter from it. Loading starts
 * in onViewCreated with the arguments built by newInstance. The countdown runs only between
 * onResume and onPause, and onDestroyView releases the expandable wrappers and nulls them, which
 * setBattleResults and the header click check.
 */
package co.seldarel.squadr.views.league;

import android.databinding.DataBindingUtil;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.accessmodels.bodyrequests.ParamsRankingsSection;
import co.seldarel.squadr.adapters.BattleResultAdapter;
import co.seldarel.squadr.adapters.RankingsAdapter;
import co.seldarel.squadr.customs.pagination.EndlessScrollListener;
import co.seldarel.squadr.databinding.FragmentLeagueBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.company.SponsorRankings;
import co.seldarel.squadr.models.league.BattleResult;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.presenters.RankingPresenter;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.AppUtils;

import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class LeagueFragment extends BaseFragment {
    /**
     * Package-visible so LeagueFragmentInjector can assign it; onCreateView dereferences it at
     * once, so it must be set before the view is created.
     */
    RankingPresenter presenter;
    private FragmentLeagueBinding binding;
    private RecyclerViewExpandableItemManager expandableItemManager;
    /**
     * Wrapper that expandableItemManager builds around rankingsAdapter; this wrapper, not
     * rankingsAdapter, is what the league list holds, and it is released in onDestroyView.
     */
    private RecyclerView.Adapter wrappedAdapter;
    private RankingsAdapter rankingsAdapter;
    /**
     * Kept as a field so onDestroyView can detach the same instance from the rank list.
     */
    private EndlessScrollListener pageScrollListener;
    AnalyticsTracker analytics;

    public LeagueFragment() {
    }

    /**
     * The argument keys set here are the bundle that onViewCreated later passes to
     * presenter.loadRankings.
     */
    public static LeagueFragment newInstance(String battleId, long endBattleDate) {
        LeagueFragment leagueFragment = new LeagueFragment();

        Bundle bundle = new Bundle();
        bundle.putString("battleId", battleId);
        bundle.putLong("endBattleDate", endBattleDate);
        leagueFragment.setArguments(bundle);

        return leagueFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLeagueBinding.inflate(inflater, container, false);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_league, container, false);
        binding.setDark(getString(R.string.THEME).equals("dark"));
        // The rank button is checked before any click listener is set on it, so this only marks it
        // selected; the containers keep their layout visibility until a tab is clicked.
        binding.segmentedControl.check(binding.radioButtonRank.getId());

        if (getActivity() != null){
            // Pads the root by the activity's status bar height so the content starts below the
            // status bar; the cast assumes the host is MainActivity.
            int statusBarHeight = ((MainActivity)getActivity()).getStatusBarHeight();
            binding.getRoot().setPadding(0, statusBarHeight, 0, 0);
        }

        LinearLayoutManager layoutManagerRanks = new LinearLayoutManager(getContext());

        RecyclerView recyclerViewRanks = binding.recyclerViewRank;
        // showBattleResults later casts this adapter to BattleResultAdapter, so createAdapter has
        // to return one.
        recyclerViewRanks.setAdapter(presenter.createAdapter());
        recyclerViewRanks.setLayoutManager(layoutManagerRanks);
        recyclerViewRanks.setHasFixedSize(false);
        recyclerViewRanks.setNestedScrollingEnabled(true);

        pageScrollListener = new EndlessScrollListener(layoutManagerRanks) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The page numbers passed in are ignored; the presenter keeps its own page count,
                // which the tab handlers reset before a fresh fetch.
                presenter.loadNextPage();
            }
        };
        recyclerViewRanks.addOnScrollListener(pageScrollListener);

        // Setup expandable feature and RecyclerView
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        rankingsAdapter = new RankingsAdapter(presenter, expandableItemManager);
        // The manager wraps rankingsAdapter so that group expand and collapse state is handled
        // outside the adapter itself.
        wrappedAdapter = expandableItemManager.createWrappedAdapter(rankingsAdapter);

        final com.h6ah4i.android.widget.advrecyclerview.animator.GeneralItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator();
        // Change animations are off, so rows that change, for example on expand, redraw in place
        // rather than cross-fading.
        animator.setSupportsChangeAnimations(false);

        LinearLayoutManager layoutManagerRanksLeague = new LinearLayoutManager(getContext());
        binding.recyclerViewRankLeague.setLayoutManager(layoutManagerRanksLeague);
        binding.recyclerViewRankLeague.setAdapter(wrappedAdapter);
        binding.recyclerViewRankLeague.setItemAnimator(animator);
        binding.recyclerViewRankLeague.setNestedScrollingEnabled(true);
        binding.recyclerViewRankLeague.setHasFixedSize(false);

        // The manager is attached to the list that holds its wrapped adapter; isGroupExpanded and
        // expandGroup in setRankClickListener work through this attachment.
        expandableItemManager.attachRecyclerView(binding.recyclerViewRankLeague);

        if (getContext() != null){
            // The same THEME string that drives the binding's dark flag picks the tint:
            // dark_header or light_header is applied over all three header backgrounds with
            // SRC_ATOP.
            if (getString(R.string.THEME).equals("dark")) {
                binding.rankLeagueHeader.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.dark_header), PorterDuff.Mode.SRC_ATOP));
                binding.rankHeader.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.dark_header), PorterDuff.Mode.SRC_ATOP));
                binding.containerWorldwideRankings.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.dark_header), PorterDuff.Mode.SRC_ATOP));
            } else {
                binding.rankLeagueHeader.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.light_header), PorterDuff.Mode.SRC_ATOP));
                binding.rankHeader.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.light_header), PorterDuff.Mode.SRC_ATOP));
                binding.containerWorldwideRankings.getBackground().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.light_header), PorterDuff.Mode.SRC_ATOP));
            }
        }
        binding.btnBack.setOnClickListener(v -> getActivity().onBackPressed());

        // This button shows the league container and sets type "rank_league"; a fetch starts only
        // if the league list has no items, so switching back to a filled tab reuses the loaded
        // rows.
        binding.radioButtonRank.setOnClickListener(view -> {
            binding.containerRankLeague.setVisibility(View.VISIBLE);
            binding.containerRank.setVisibility(View.GONE);
            binding.remainingTimeContainer.setVisibility(View.VISIBLE);
            presenter.setRankingType("rank_league");
            if (binding.recyclerViewRankLeague.getAdapter().getItemCount() == 0){
                presenter.resetPage();
                presenter.fetchRankings();
            }
        });

        // Mirror of the handler above: shows the plain rank container, hides the remaining time
        // and fetches only when the rank list is empty.
        binding.radioButtonRankLeague.setOnClickListener(view -> {
            binding.containerRankLeague.setVisibility(View.GONE);
            binding.containerRank.setVisibility(View.VISIBLE);
            binding.remainingTimeContainer.setVisibility(View.GONE);
            presenter.setRankingType("rank");
            if (binding.recyclerViewRank.getAdapter().getItemCount() == 0){
                presenter.resetPage();
                presenter.fetchRankings();
            }
        });

        binding.rankLeagueItem.squadName.setText(presenter.getUser().getSquad().getSquadName());
        binding.rankLeagueItem.squadName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.rankLeagueItem.rankLeague.setText(presenter.getUser().getSquad().getRankLeague());
        binding.rankLeagueItem.rankLeague.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        // The stored league points are divided by 100 before display.
        binding.rankLeagueItem.pointsMonthSquad.setText(String.valueOf(presenter.getUser().getSquad().statistics.points_league / 100));
        binding.rankLeagueItem.pointsMonthSquad.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.rankLeagueItem.pointsMonthLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

        if (presenter.getUser().getSquad().image != null){
            binding.rankLeagueItem.setVariable(86, presenter.getUser().getSquad().image.getImageid());
        }
        // A current rank of 0 is treated as not ranked: the own-squad row and its divider are
        // hidden and the not-ranked text is shown; showMySquad sets this same text view, so a
        // later call to it replaces this message.
        if (presenter.getUser().getCurrentRank() == 0){
            binding.containerMySquadDivider.setVisibility(View.GONE);
            binding.rankLeagueItem.getRoot().setVisibility(View.GONE);
            binding.squadProgression.setText(getString(R.string.leaderboard_mysquad_not_ranked));
        }

        binding.rankItem.rankText.setText(presenter.getUser().getSquad().getRank());
        binding.rankItem.rankText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        binding.rankItem.squadName.setText(presenter.getUser().getSquad().getSquadName());
        binding.rankItem.squadName.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        if (presenter.getUser().getSquad().image != null){
            binding.rankItem.setVariable(86, presenter.getUser().getSquad().image.getImageid());
        }
        if (presenter.getUser().getSquad().medals != null && !presenter.getUser().getSquad().medals.isEmpty()){
            // Sorts the squad's own medal list in place by Medal's natural order, so the first
            // three shown are the first three after sorting.
            Collections.sort(presenter.getUser().getSquad().medals);
            // Slots 2 and 3 are hidden first and reopened only if enough medals exist; with two
            // medals, slots 1 and 2 show and slot 3 stays hidden.
            binding.rankItem.containerMedal2.setVisibility(View.GONE);
            binding.rankItem.containerMedal3.setVisibility(View.GONE);

            binding.rankItem.setMedalAmount1(presenter.getUser().getSquad().medals.get(0));
            binding.rankItem.nbMedal1.setText(String.valueOf(presenter.getUser().getSquad().medals.get(0).getNbMedals()));
            if (presenter.getUser().getSquad().medals.size() >= 2) {
                binding.rankItem.setMedalAmount3(presenter.getUser().getSquad().medals.get(1));
                binding.rankItem.containerMedal2.setVisibility(View.VISIBLE);
                binding.rankItem.nbMedal2.setText(String.valueOf(presenter.getUser().getSquad().medals.get(1).getNbMedals()));
            }
            if (presenter.getUser().getSquad().medals.size() >= 3) {
                binding.rankItem.setMedalAmount2(presenter.getUser().getSquad().medals.get(2));
                binding.rankItem.containerMedal3.setVisibility(View.VISIBLE);
                binding.rankItem.nbMedal3.setText(String.valueOf(presenter.getUser().getSquad().medals.get(2).getNbMedals()));
            }
        } else {
            binding.rankItem.containerMedal1.setVisibility(View.GONE);
            binding.rankItem.containerMedal2.setVisibility(View.GONE);
            binding.rankItem.containerMedal3.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Starts loading with the battleId and endBattleDate bundle from newInstance.
        presenter.loadRankings(getArguments());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopCountdown in onPause, so the countdown runs only while the fragment is
        // resumed.
        presenter.startCountdown();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stopCountdown();
    }

    @Override
    public void onDestroyView() {
        // The presenter is disposed first, then the scroll listener is removed; the manager is
        // released before the wrapped adapter, and all three references are nulled so later calls
        // see null.
        presenter.dispose();
        binding.recyclerViewRank.removeOnScrollListener(pageScrollListener);
        if (expandableItemManager != null) {
            expandableItemManager.release();
            expandableItemManager = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        rankingsAdapter = null;

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to reload its data when the fragment itself is destroyed, not only
        // its view.
        presenter.reloadData();
        super.onDestroy();
    }

    public void setTitle(String remainingTime) {
        // Writes the remaining-time text into the header's countdown label.
        binding.remainingTime.setText(remainingTime);
    }

    public void showBattleResults(List<BattleResult> battleResults, String rankingType) {
        // Only results of type "rank" go to the paged list's adapter; other ranking types are
        // ignored here.
        if (rankingType.equals("rank")) {
            BattleResultAdapter battleResultAdapter = (BattleResultAdapter) binding.recyclerViewRank.getAdapter();
            battleResultAdapter.setResults(battleResults);
        }
    }

    public void showSponsorRankings(SponsorRankings sponsorRankings, String locale) {
        binding.setVariable(24, sponsorRankings.getPrimaryLogoId());
        // Full month name of the current date in the given locale, for example "March" for locale
        // "en".
        String month = new DateTime().toString("MMMM", new Locale(locale));
        // The presentation string is formatted with the month and the sponsor name, then a space
        // and the how-text translated for the locale are appended.
        String text = String.format(getString(R.string.leaderboard_sponso_presentation),month, sponsorRankings.getName()) + " " + AppUtils.Companion.findTranslatedName(sponsorRankings.getHowText(), locale);
        binding.sponsoText.setText(text);
        binding.sponsoContainer.setOnClickListener(v -> {
            // The analytics event is recorded before the presenter opens the sponsor rankings.
            analytics.trackEvent("leaderboard", "See challenge page", "event_leaderboard_page_ranking", 1L);
            presenter.showSponsorRankings(sponsorRankings);
        });
    }

    public void showMedals(List<Medal> medals) {
        rankingsAdapter.setMedals(medals);
    }

    public void showMySquad(String squadLogoUrl, int dateDifference, String sponsorName) {
        binding.rankLeagueItem.setVariable(55, squadLogoUrl);
        // An empty sponsor name shows the "first" message; otherwise the progression text is built
        // from dateDifference and the sponsor name.
        if (sponsorName.isEmpty()){
            binding.squadProgression.setText(getString(R.string.leaderboard_mysquad_first));
        } else {
            binding.squadProgression.setText(String.format(getString(R.string.leaderboard_mysquad_progression), String.valueOf(dateDifference), sponsorName));
        }
    }

    public void setRankClickListener(int userPos, int joueurSquad, int userSquad) {
        // Each call replaces the header's click listener, so only the latest userPos and squad
        // values apply.
        binding.rankLeagueHeader.setOnClickListener(v -> {
            if (expandableItemManager != null){
                // Data is requested and the group expanded only when the group at userPos is
                // closed; a second tap on an open group only scrolls to it.
                if (!expandableItemManager.isGroupExpanded(userPos)){
                    // Load extra data
                    ParamsRankingsSection rankingsBody = new ParamsRankingsSection();
                    rankingsBody.setUserId(presenter.getUser().user_id);
                    rankingsBody.setCompanyId(presenter.getUser().profile.company.company_id);
                    // The request carries the user and company ids, and joueurSquad and userSquad
                    // are passed on unchanged.
                    presenter.getRankingsRepository().loadRankingsSection(rankingsBody, joueurSquad, userSquad);

                    // Collapsing all groups first leaves userPos as the only open group, and the
                    // adapter marks it as selected.
                    expandableItemManager.collapseAll();
                    expandableItemManager.expandGroup(userPos);
                    rankingsAdapter.setSelectedPosition(userPos);
                }
                binding.recyclerViewRankLeague.scrollToPosition(userPos);
            }
        });
    }

    public void setBattleResults(List<BattleResult> batRes) {
        // Skipped after onDestroyView, which nulls rankingsAdapter.
        if (rankingsAdapter != null){
            rankingsAdapter.setBattleResults(batRes);
        }
    }

    public void hideProgress() {
        // Hides the collapsing sponsor container.
        binding.collapsingSponsoContainer.setVisibility(View.GONE);
    }

}
