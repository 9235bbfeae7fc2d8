/*
 * Shows another runner's profile. The user arrives as JSON in the arguments and is parsed into
 * userSubject, and every later read or replacement of the shown user goes through that subject.
 * onCreateView wires the views once. updateBoost, updateSquadInvitation, updateMedals and
 * bindEnhancements then pick which boost, squad-management and medal widgets appear by comparing
 * the shown user with the logged user and the company options. Rx subscriptions deliver on the
 * main thread and are collected in one CompositeSubscription that onDestroyView clears. A kick-out
 * done in the team popup returns through onActivityResult, which replaces the user and reruns the
 * boost and squad checks.
 */
package co.seldarel.squadr.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.MainNavigator;
import co.seldarel.squadr.accessmodels.EnhancementsAccessModel;
import co.seldarel.squadr.databinding.FragmentOtherUserBinding;
import co.seldarel.squadr.fragments.dialogs.BoostDialogFragment;
import co.seldarel.squadr.models.combined.EnhancementsAndUser;
import co.seldarel.squadr.models.referentials.Enhancement;
import co.seldarel.squadr.models.referentials.Medal;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.presenters.TeamManagementPopUpPresenter;
import co.seldarel.squadr.tools.AnalyticsTracker;
import co.seldarel.squadr.tools.TextFormatter;
import co.seldarel.squadr.tools.AppUtils;
import co.seldarel.squadr.views.detail.UserStatsFragment;
import co.seldarel.squadr.views.league.LeagueFragment;
import co.seldarel.squadr.views.medals.SquadDetailFragment;
import co.seldarel.squadr.views.popups.TeamManagementPopUpFragment;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

public class OtherUserFragment extends BaseFragment {

    /**
     * Index passed to MainActivity.showFragmentItem each time the fragment starts.
     */
    private static final int POSITION = 0;
    /**
     * These collaborators are package-private so OtherUserFragmentInjector can assign them; they
     * are used without null checks, so they must be set before onCreateView runs.
     */
    LoggedUserProvider loggedUserProvider;
    MainNavigator router;
    EnhancementsAccessModel service;
    AnalyticsTracker tracker;
    Retrofit retrofit;
    private FragmentOtherUserBinding binding;
    /**
     * Holds the user currently shown. BehaviorSubject keeps the latest value, so getValue() gives
     * synchronous reads and new subscribers receive it at once; it is recreated in every
     * onCreateView.
     */
    private BehaviorSubject<User> userSubject;
    /**
     * Receives the enhancement with code "buy_boost" each time the combined enhancements/user
     * stream emits.
     */
    private BehaviorSubject<Enhancement> enhancementSubject;
    /**
     * Collects every Rx subscription made while the view exists, so onDestroyView can drop them
     * together.
     */
    private CompositeSubscription subscriptions;

    /**
     * Serializes the user to JSON under the "user" key. If serialization throws, the error is
     * logged and the fragment is returned without arguments, so onCreateView parses nothing.
     */
    public static OtherUserFragment newInstance(User user) {
        OtherUserFragment fragment = new OtherUserFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("user", LoganSquare.serialize(user));
            fragment.setArguments(bundle);
        } catch (IOException e) {
            timber.log.Timber.e(e, "newInstance");
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_user, container, false);

        // The subjects and the subscription container are created before any helper below runs,
        // because the helpers read from or add to them.
        userSubject = BehaviorSubject.create();
        enhancementSubject = BehaviorSubject.create();
        subscriptions = new CompositeSubscription();

        // The steps below read userSubject.getValue() without null checks, so they rely on this
        // parse having produced a user.
        if (getArguments() != null) {
            try {
                userSubject.onNext(LoganSquare.parse(getArguments().getString("user"), User.class));
            } catch (IOException e) {
                timber.log.Timber.e(e, "onCreateView");
            }
        }

        // A result of -1 leaves the photo container at its inflated height.
        int h = computeLayoutHeight(getContext());
        if (h != -1) {
            ViewGroup.LayoutParams layoutParams = binding.mePhotoContainer.getLayoutParams();
            layoutParams.height = h;
            binding.mePhotoContainer.setLayoutParams(layoutParams);
        }

        // Top padding equal to the status bar height moves the photo content below the bar; the
        // cast requires the host to be MainActivity.
        binding.mePhotoGlobal.setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        // updateBoost sets the first boost state; the subscription made in bindEnhancements can
        // later override the container's label and visibility.
        updateBoost();

        binding.pointsMonthContainer.setOnRippleCompleteListener(rippleView -> {
            // The user is read at tap time, so a replaced user is honoured. Stats open only when
            // stats_privacy is 0; any other value shows a private-activities toast instead.
            if (userSubject.getValue().stats_privacy == 0) {
                router.showScreen(UserStatsFragment.Companion.newInstance(userSubject.getValue().getId()));
            } else {
                Toast.makeText(getContext(), getString(R.string.activities_private), Toast.LENGTH_SHORT).show();
            }
        });

        updateSquadInvitation();

        updateMedals();

        // Opens a private chat between the logged user and the shown user, reading both ids at tap
        // time.
        binding.containerChat.setOnClickListener(v -> router.showScreen(ChatConversationFragment.newInstance(loggedUserProvider.getUser().getId(), userSubject.getValue().getId(), "private_chat")));

        bindEnhancements();

        binding.setUser(userSubject.getValue());
        // With no squad, both the squad and league rows are removed from layout. Otherwise the
        // squad row opens the detail of the squad id current at tap time.
        Squad s = userSubject.getValue().getSquad();
        if (s != null) {
            binding.setSquad(s);
            binding.homeMysquad.setOnRippleCompleteListener(v -> router.showScreen(SquadDetailFragment.newInstance(userSubject.getValue().getSquadId())));
        } else {
            binding.homeMysquad.setVisibility(View.GONE);
            binding.homeMyleague.setVisibility(View.GONE);
        }

        com.norbsoft.typefacehelper.TypefaceHelper.typeface(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((MainActivity) getActivity()).showFragmentItem(POSITION);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is reported on every resume, not only the first one.
        tracker.trackScreen("Autre Profile");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes everything and leaves the container usable; onCreateView creates a
        // fresh one in any case.
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the kick-out request code with non-null data is handled, and resultCode is not
        // checked. Pushing the parsed user into userSubject also re-emits into the combined stream
        // set up in bindEnhancements.
        if (data != null && requestCode == TeamManagementPopUpPresenter.ACTION.KICK_OUT.getCode()) {
            String us = data.getStringExtra("user");
            try {
                userSubject.onNext(LoganSquare.parse(us, User.class));
                binding.setUser(userSubject.getValue());
            } catch (IOException e) {
                timber.log.Timber.e(e, "onActivityResult");
            }
            // The squad row is removed and the rank text hidden while keeping its space. Boost and
            // squad-management controls are then recomputed for the updated user.
            binding.homeMysquad.setVisibility(View.GONE);
            binding.leagueCurrent.setVisibility(View.INVISIBLE);
            updateBoost();
            updateSquadInvitation();
        }
    }

    //BOOST
    private void updateBoost() {
        // Boolean.TRUE.equals treats a null boost option as false, so nothing changes unless
        // boosting is enabled for the company.
        if (Boolean.TRUE.equals(userSubject.getValue().profile.company.options.getBoost())) {
            binding.containerBoost.setVisibility(View.VISIBLE);
            // Only a member of the logged user's squad can be boosted from here, and a null squad
            // id on the shown user skips this branch. The dialog's listener pushes any non-null
            // updated user into userSubject and rebinds; errors are ignored.
            if (userSubject.getValue().getSquadId() != null && userSubject.getValue().getSquadId().equals(loggedUserProvider.getUser().getSquadId())) {
                binding.containerBoost.setOnClickListener(view -> BoostDialogFragment.newInstance(true, false, userSubject.getValue(), new BoostDialogFragment.BoostListener() {
                    @Override
                    public void onUserUpdated(User user) {
                        if (user != null) {
                            userSubject.onNext(user);
                            binding.setUser(userSubject.getValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Not handled
                    }
                }).show(getActivity().getSupportFragmentManager(), ""));

                // An unboosted squad mate gets the other_user_boost label on the visible
                // container.
                if (!userSubject.getValue().profile.isBoost()) {
                    binding.containerBoost.setVisibility(View.VISIBLE);
                    binding.labelBoost.setText(getString(R.string.other_user_boost));
                }
            } else if (!userSubject.getValue().profile.isBoost()) {
                binding.containerBoost.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindEnhancements() {
        // Rank info is set once, from the user held at this moment.
        updateRankInfo();

        // Subscription happens on a new thread and results are delivered on the main thread, so
        // the callback below can touch views.
        Observable<User> userWithHasBoost = userSubject.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());

        // combineLatest emits only after both the enhancements stream and userSubject have
        // emitted, then again whenever either emits, pairing the latest of each. Each emission
        // re-derives the boost label and visibility.
        subscriptions.add(Observable.combineLatest(
                service.enhancementsSubject.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()),
                userWithHasBoost, (enhancements, user1) -> new EnhancementsAndUser(enhancements, user1)
        ).subscribe(enhancementsAndUser -> {
            enhancementSubject.onNext(Enhancement.getEnhancementCode(enhancementsAndUser.enhancements, "buy_boost"));
            User user = enhancementsAndUser.user;
            // Boosted: the label switches to the boosted text and the percentage is shown. Not
            // boosted: the container is hidden unless boosting is enabled and the user shares the
            // logged user's squad, the same rule updateBoost uses.
            if (user.profile.isBoost()) {
                binding.labelBoost.setText(getString(R.string.flux_boosted));
                showBoostCount(enhancementsAndUser.user);
            } else {
                binding.containerBoost.setVisibility(View.INVISIBLE);
                // Check if we can show the icon in any case
                if (Boolean.TRUE.equals(user.profile.company.options.getBoost()) && user.getSquadId() != null && user.getSquadId().equals(loggedUserProvider.getUser().getSquadId())) {
                    binding.containerBoost.setVisibility(View.VISIBLE);
                }
            }
        }, error -> {
            timber.log.Timber.e(error, "setBindings");
        }));
    }

    private void showBoostCount(User user) {
        if (user != null && user.profile != null) {
            // The count is shown as a percentage by appending "0%": 3 boosts give "+30%", and 0
            // gives "+00%".
            String totalBoostCount = Integer.toString(user.profile.getNbBoosts());
            binding.boostRemaining.setText("+" + totalBoostCount + "0%");
            // Visibility is forced on only when the boost option exists and is true; any missing
            // link in the chain leaves it unchanged.
            if (user.profile.company != null && user.profile.company.options != null && user.profile.company.options.getBoost() != null && user.profile.company.options.getBoost()) {
                binding.containerBoost.setVisibility(View.VISIBLE);
            }
        }
    }

    //MEDALS
    public void updateMedals() {
        // Any missing link, from the subject down to the medals mode, ends the method without
        // touching the medal view. This includes a squad with no battle.
        if (userSubject == null || userSubject.getValue() == null || userSubject.getValue().getSquad() == null || userSubject.getValue().getSquad().getBattle() == null || userSubject.getValue().profile == null || userSubject.getValue().profile.company == null || userSubject.getValue().profile.company.options == null || userSubject.getValue().profile.company.options.getMedalsMode() == null)
            return;

        // Mode 1 hides the medal; any other mode listens for medal lists.
        if (userSubject.getValue().profile.company.options.getMedalsMode() == 1) {
            //user's medal is hidden
            binding.userPhoto.setVisibility(View.INVISIBLE);
        } else {
            // Each medal list is scanned on the main thread. A medal matches when minRank <= squad
            // current rank <= maxRank, so rank 4 matches a 1–5 medal. Every match sets the view,
            // so with several matches the last one in the list wins; with none, the photo's
            // visibility stays as it was.
            subscriptions.add(service.medalsSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(medals -> {
                        if (medals != null) {
                            for (Medal medal : medals) {
                                if (medal.getMaxRank() != null && medal.getMinRank() != null && userSubject != null && userSubject.getValue() != null && userSubject.getValue().getSquad() != null && userSubject.getValue().getSquad().getCurrentRank() <= medal.getMaxRank() && userSubject.getValue().getSquad().getCurrentRank() >= medal.getMinRank()) {
                                    binding.userPhoto.setVisibility(View.VISIBLE);
                                    binding.setVariable(54, medal.getImageId());
                                }
                            }
                        }
                    }, e -> {
                        timber.log.Timber.e(e, "OtherUser - computeCurrentMedal");
                    }));
        }
    }

    public void updateRankInfo() {
        // This reads the user at call time. The league listener below keeps that same object even
        // if userSubject later changes.
        User user = userSubject.getValue();

        if (user != null) {

            if (user.profile != null && user.profile.company != null && user.profile.company.description != null)
                binding.myleagueDesc.setText(user.profile.company.description);

            if (user.getSquad() != null) {

                if (user.getSquad().getBattle() != null) {
                    binding.homeMyleague.setOnRippleCompleteListener(rippleView -> {
                        // The league screen opens only in medals mode 2, and other modes ignore
                        // the tap. The battle id and end time come from the squad's battle, which
                        // was checked non-null above.
                        if (user.profile.company.options.getMedalsMode() == 2)
                            router.showScreen(LeagueFragment.newInstance(user.getSquad().getBattle().battle_id, user.getSquad().getBattle().end_date.getTime()));
                    });
                }

                // A current rank of 0 is shown as not ranked, in 23sp bold, with an inactive
                // colour chosen by the THEME string resource. Any other rank is formatted by
                // TextFormatter.
                if (user.getCurrentRank() == 0) {
                    binding.leagueCurrent.setText(R.string.not_ranked);
                    binding.leagueCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
                    if (getContext() != null) {
                        if (getString(R.string.THEME).equals("dark"))
                            binding.leagueCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_segment_inactive));
                        else
                            binding.leagueCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.light_segment_inactive));
                    }
                    binding.leagueCurrent.setTypeface(binding.leagueCurrent.getTypeface(), Typeface.BOLD);
                } else {
                    binding.leagueCurrent.setText(TextFormatter.getRankText(user.getCurrentRank(), getContext()));
                }
            }
        }
    }

    /**
     * Height for the photo container: the screen height, taken from index 1 of getScreenSize,
     * minus 285dp in pixels. A result of -1 tells onCreateView to keep the inflated height.
     */
    public static int computeLayoutHeight(Context context) {
        int inHeight = AppUtils.Companion.getScreenSize(context)[1];

        if (context == null) {
            return -1;
        }

        // Screen height minus a fixed 285dp offset
        int intOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 285, context.getResources().getDisplayMetrics());
        return inHeight - intOffset;
    }

    private void updateSquadInvitation() {

        // Nothing changes unless the logged user's company enables squad invitation; when it does,
        // the button reflects how the two users relate.
        User loggedUser = loggedUserProvider.getUser();

        if (loggedUser != null && loggedUser.profile != null && loggedUser.profile.company.options.getSquadInvitation()) {
            User otherUser = userSubject.getValue();

            if (otherUser != null) {//other user

                // Same squad means equal non-null squad ids. In that case only a captain gets the
                // kick-out button; for a non-captain the button is left untouched.
                if (loggedUser.getSquadId() != null && otherUser.getSquadId() != null && loggedUser.getSquadId().contentEquals(otherUser.getSquadId())) {//other user in my team
                    if (loggedUser.isCaptain()) {
                        binding.btnManagementSquad.setVisibility(View.VISIBLE);
                        binding.btnManagementSquad.setImageResource(R.drawable.sr_kickout_user_squad);
                        binding.btnManagementSquad.setOnClickListener(v -> {

                            User otherUsr = userSubject.getValue();

                            if (otherUsr != null && otherUsr.getSquad() != null) {
                                // With 5 slots and 3 members, 2 slots are free, and the popup
                                // receives 3.
                                int number = otherUsr.getSquad().members_slots - otherUsr.getSquad().members_count;
                                number = number + 1;//including the user;
                                TeamManagementPopUpFragment teamManagementPopUpFragment = TeamManagementPopUpFragment.Companion.newKickOutInstance(TeamManagementPopUpPresenter.ACTION.KICK_OUT, otherUsr.getSquadId(), otherUsr.getId(), otherUsr.getFirstName(), number);
                                if (getActivity() != null) {
                                    teamManagementPopUpFragment.show(getActivity().getSupportFragmentManager(), "");
                                    // Setting this fragment as the target with the KICK_OUT code
                                    // routes the popup's result to onActivityResult.
                                    teamManagementPopUpFragment.setTargetFragment(this, TeamManagementPopUpPresenter.ACTION.KICK_OUT.getCode());
                                }
                            }
                        });
                    }
                } else {

                    // Users in another squad, or cases where either squad id is null, get an
                    // invite button. The invite carries the id and squad name of the logged user
                    // captured when this method ran.
                    binding.btnManagementSquad.setVisibility(View.VISIBLE);
                    binding.btnManagementSquad.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.sr_invit_user));
                    binding.btnManagementSquad.setOnClickListener(v -> {

                        User otherUsr = userSubject.getValue();
                        if (otherUsr != null) {
                            TeamManagementPopUpFragment teamManagementPopUpFragment = TeamManagementPopUpFragment.Companion.newInviteInstance(TeamManagementPopUpPresenter.ACTION.INVIT, otherUsr.getId(), otherUsr.getFirstName(), loggedUser.getId(), loggedUser.getSquad().getSquadName());
                            if (getActivity() != null && isAdded())
                                teamManagementPopUpFragment.show(getActivity().getSupportFragmentManager(), "");
                        }
                    });
                }

            } else {
                // With no shown user, the button is removed from layout.
                binding.btnManagementSquad.setVisibility(View.GONE);
            }

        }

    }
}
