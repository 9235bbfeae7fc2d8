/*
 * Screen for a single squad that passes the squad id from its arguments to a SquadPresenter and
 * inflates a data-bound layout with a swipe-to-refresh, two-column member grid. The presenter then
 * drives the view through showSquad, showMembers and the loading methods. The presenter field must
 * be injected through SquadFragmentBinder before onCreateView runs, and the host must be a
 * MainActivity, since the activity and the view context are cast to it. Each onResume tints the
 * status bar and reloads the squad, while onPause restores the bar color; view and fragment
 * teardown are forwarded to the presenter's onPause and onDestroy.
 */
package co.seldarel.squadr.views.medals;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.adapters.MemberListAdapter;
import co.seldarel.squadr.databinding.TeamFragmentBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.runner.Blason;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;
import co.seldarel.squadr.presenters.SquadPresenter;
import co.seldarel.squadr.tools.AppUtils;

import java.util.Collections;
import java.util.List;

public class SquadDetailFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private TeamFragmentBinding binding;

    private MemberListAdapter adapter;

    SquadPresenter presenter;

    /**
     * Builds the fragment with the squad id stored under the "squadId" argument key, which
     * onCreateView reads back; a null id is stored and passed on as it is.
     */
    public static SquadDetailFragment newInstance(String squadId) {

        Bundle args = new Bundle();
        SquadDetailFragment fragment = new SquadDetailFragment();

        args.putString("squadId", squadId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is handed to the presenter only when the argument exists, so a fragment built
        // without newInstance makes no setSquadId call here.
        if (getArguments() != null && getArguments().containsKey("squadId")) {
            this.presenter.setSquadId(getArguments().getString("squadId"));
        }
        binding = TeamFragmentBinding.inflate(inflater, container, false);
        // On API levels above 19 the content is padded down by the status bar height that
        // MainActivity reports.
        if (Build.VERSION.SDK_INT > 19 && getActivity() != null) {
            binding.getRoot().setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);
        }
        ((MainActivity) binding.getRoot().getContext()).showFragmentItem(0);

        // The app bar takes half the screen height plus 120 px; for example, a screen 1920 px tall
        // gives 960 + 120 = 1080.
        int[] screenDims = AppUtils.Companion.getScreenSize(getContext());
        int height = screenDims[1];
        ViewGroup.LayoutParams params = binding.appBar.getLayoutParams();
        params.height = height / 2 + 120;
        binding.appBar.setLayoutParams(params);

        // The adapter comes from the presenter and is later filled through showMembers, and the
        // grid shows two members per row.
        adapter = presenter.createAdapter();
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(true);
        binding.recyclerView.setHasFixedSize(false);

        android.support.v7.app.ActionBar actionBar = ((MainActivity) getContext()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        binding.swipeContainer.setOnRefreshListener(this);
        binding.swipeContainer.setColorSchemeColors(
                ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.sr_grey7),
                ContextCompat.getColor(getActivity(), R.color.sr_grey1)
        );

        //get background color in function of the theme
        String theme = getString(R.string.THEME);
        // The R.string.THEME resource picks the dark or light variant, which sets the binding's
        // dark flag and the background color of the refresh spinner.
        if (theme.equals("dark")) {
            binding.setDark(true);
            binding.swipeContainer.setProgressBackgroundColorSchemeResource(R.color.dark_header);
        } else {
            binding.setDark(false);
            binding.swipeContainer.setProgressBackgroundColorSchemeResource(R.color.light_header);
        }
        // Back goes through the activity's back handling, and a tap anywhere on the root layout
        // asks the presenter to show the medals.
        binding.btnBack.setOnClickListener(view -> getActivity().onBackPressed());
        binding.rootLayout.setOnClickListener(view -> presenter.showMedals());
        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setStatusBarColor exists only from API 21, hence the version check; the translucent 40
        // variants stay in place while this screen is resumed, and onPause puts back the header
        // and icon colors.
        if (Build.VERSION.SDK_INT >= 21) {
            if (getContext() != null && getActivity() != null) {
                String theme = getString(R.string.THEME);
                if (theme.equals("dark")) {
                    getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_top_bar_transparent_40));
                } else {
                    getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_top_bar_transparent_40));
                }
            }
        }
        // The squad is reloaded on every resume, not only the first, so returning from another
        // screen shows fresh data.
        presenter.loadSquad();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= 21) {
            if (getContext() != null && getActivity() != null) {
                String theme = getString(R.string.THEME);
                if (theme.equals("dark")) {
                    getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.dark_header));
                } else {
                    getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_icons));
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only for results that carry data and whose request code equals the JOIN action
        // code; any other result is ignored.
        if (data != null && requestCode == TeamManagementPopUpPresenter.ACTION.JOIN.getCode()) {
            presenter.loadSquad();
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter's onPause is tied to the destruction of the view rather than to the
        // fragment's onPause, so it runs before the binding's views are released.
        presenter.onPause();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Forwards destruction to the presenter before the fragment's own onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Binds the loaded user and squad to the layout. squad must be non-null because its name is
     * read right away, while user and isMember may be null.
     */
    public void showSquad(User user, Squad squad, Boolean isMember) {
        binding.setUser(user);
        binding.setSquad(squad);
        binding.header.setText(squad.getSquadName());

        // The join button can appear only for non-members. A null isMember falls to the else
        // branch and hides the button, as for a member. A closed squad shows a lock icon that
        // opens the join-failed dialog.
        if (isMember != null && !isMember) {
            if (!squad.is_open) {
                binding.btnJoin.setVisibility(View.VISIBLE);
                binding.btnJoin.setImageResource(R.drawable.sr_lock_2);
                binding.btnJoin.setOnClickListener(view -> presenter.showJoinFailedDialog());
            } else {
                // For an open squad the company options decide. If squad invitation is true, the
                // accent-tinted button joins through onJoinSquadClick(true). If only squad
                // creation is true, the button is hidden. If neither is true, or the user chain
                // holds a null, the button's visibility is left as it was.
                if (user != null
                        && user.profile != null
                        && user.profile.company != null
                        && user.profile.company.options != null
                        && (user.profile.company.options.getSquadInvitation() != null && user.profile.company.options.getSquadInvitation()
                        || user.profile.company.options.getSquadCreation() != null && user.profile.company.options.getSquadCreation())) {
                    if (Boolean.TRUE.equals(user.profile.company.options.getSquadInvitation())) {
                        binding.btnJoin.setVisibility(View.VISIBLE);
                        if (getContext() != null)
                            binding.btnJoin.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent));
                        binding.btnJoin.setOnClickListener(view -> presenter.onJoinSquadClick(true));
                    } else {
                        binding.btnJoin.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            binding.btnJoin.setVisibility(View.INVISIBLE);
        }

        //Medals
        if (user != null
                && user.profile != null
                && user.profile.company != null
                && user.profile.company.options != null
                && user.profile.company.options.getMedalsMode() != null && user.profile.company.options.getMedalsMode() == 2) {
            //show medals
            binding.goldImage.setVisibility(View.VISIBLE);
            // Reached only when the company medalsMode is 2; any other value, or a null anywhere
            // in the user chain, goes to showBlasons instead.
            binding.bronzeImage.setVisibility(View.VISIBLE);
            binding.silverImage.setVisibility(View.VISIBLE);

            // A null or empty medal list shows the no-medals container and hides all three blazon
            // containers.
            if (squad.medals != null
                    && !squad.medals.isEmpty()) {
                // Sorts squad.medals in place by the elements' natural order, so the squad's own
                // list is reordered; index 0 then fills the gold slot and labelText.
                Collections.sort(squad.medals);
                binding.goldBlazonContainer.setVisibility(View.VISIBLE);
                binding.noMedalsContainer.setVisibility(View.GONE);

                // The second and third containers start hidden and are shown only when the list
                // has enough entries; for example, two medals show the gold container and the
                // second one, and entries past the third are never shown.
                binding.silverBlazonContainer.setVisibility(View.GONE);
                binding.bronzeBlazonContainer.setVisibility(View.GONE);

                binding.setGoldAmount(squad.medals.get(0));
                binding.labelText.setText(String.valueOf(squad.medals.get(0).getNbMedals()));

                if (squad.medals.size() >= 2) {
                    binding.setBronzeAmount(squad.medals.get(1));
                    binding.silverBlazonContainer.setVisibility(View.VISIBLE);
                    binding.titleText.setText(String.valueOf(squad.medals.get(1).getNbMedals()));
                }

                if (squad.medals.size() >= 3) {
                    binding.setSilverAmount(squad.medals.get(2));
                    binding.bronzeBlazonContainer.setVisibility(View.VISIBLE);
                    binding.nameText.setText(String.valueOf(squad.medals.get(2).getNbMedals()));
                }

            } else {
                binding.goldBlazonContainer.setVisibility(View.GONE);
                binding.silverBlazonContainer.setVisibility(View.GONE);
                binding.bronzeBlazonContainer.setVisibility(View.GONE);
                binding.noMedalsContainer.setVisibility(View.VISIBLE);
            }
        } else {
            //Blasons
            showBlasons(squad);
        }
    }

    /**
     * Switches the header to blazon display: it hides the medal arrow and images, shows all three
     * blazon views, then hides the view for each level 1, 2 or 3 whose count is zero or less.
     */
    public void showBlasons(Squad squad) {
        //Hide medal views
        binding.accessMedalArrow.setVisibility(View.GONE);
        binding.goldImage.setVisibility(View.GONE);
        binding.bronzeImage.setVisibility(View.GONE);
        binding.silverImage.setVisibility(View.GONE);

        binding.goldBlazon.setVisibility(View.VISIBLE);
        binding.silverBlazon.setVisibility(View.VISIBLE);
        binding.bronzeBlazon.setVisibility(View.VISIBLE);

        // squad.blasons must be non-null here, and levels other than 1 to 3 hide nothing.
        for (Blason blason : squad.blasons) {
            if (blason.nb_blasons <= 0) {
                if (blason.level == 1) {
                    binding.goldBlazon.setVisibility(View.GONE);
                }
                if (blason.level == 2) {
                    binding.silverBlazon.setVisibility(View.GONE);
                }
                if (blason.level == 3) {
                    binding.bronzeBlazon.setVisibility(View.GONE);
                }
            } else {
                // Any entry with a positive count rewrites all three labels from indexes 0, 1 and
                // 2, so the list needs at least three entries whenever one count is positive.
                binding.labelText.setText(String.valueOf(squad.blasons.get(0).nb_blasons));
                binding.titleText.setText(String.valueOf(squad.blasons.get(1).nb_blasons));
                binding.nameText.setText(String.valueOf(squad.blasons.get(2).nb_blasons));
            }
        }

    }

    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Fills the adapter and stops both the pull-to-refresh spinner and the progress bar, which
     * ends loading started either by showLoading or by a swipe.
     */
    public void showMembers(List<? extends User> members) {
        adapter.setMembers(members);
        binding.swipeContainer.setRefreshing(false);
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // A swipe refreshes only the members; showMembers then stops the refresh animation.
        presenter.refreshSquadMembers();
    }
}
