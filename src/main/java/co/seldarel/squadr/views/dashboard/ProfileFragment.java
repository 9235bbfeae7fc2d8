/*
 * Builds the home dashboard from data pushed by a HomePresenter that ProfilePresenterBinder
 * assigns before onCreateView. onCreateView themes the screen and sizes the photo area from the
 * screen height. The lifecycle callbacks forward to the presenter in a fixed pairing: start and
 * resume, stopCountdown on pause, unsubscribe when the view is destroyed and cancelSubscriptions
 * when the fragment is destroyed. showUser binds the user and rank section, enables
 * pull-to-refresh, then asks the presenter to load the mission, quiz, sponsored ranking, boost and
 * medal. Those loads answer through the visibility setters, showSponsor, showMedal and
 * setStatusText.
 */
package co.seldarel.squadr.views.dashboard;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.databinding.HomeMeFragmentBinding;
import co.seldarel.squadr.fragments.BaseFragment;
import co.seldarel.squadr.models.company.SponsorRankings;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.presenters.HomePresenter;
import co.seldarel.squadr.tools.AppUtils;
import co.seldarel.squadr.tools.TextFormatter;

import com.norbsoft.typefacehelper.TypefaceHelper;

public class ProfileFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Package-private so ProfilePresenterBinder can assign it; no method here checks it for null.
     */
    HomePresenter presenter;

    // UI ELEMENTS
    private HomeMeFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // The THEME string resource chooses dark or light; the same flag picks the spinner
        // background and is passed to the binding's loading variable.
        final boolean darkTheme = getString(R.string.THEME).equals("dark");

        binding = HomeMeFragmentBinding.inflate(inflater, container, false);
        binding.setLoading(darkTheme);

        if(getActivity() != null)
            binding.mePhotoGlobal.setPadding(0, ((MainActivity) getActivity()).getStatusBarHeight(), 0, 0);

        // A result of -1 means there was no context, so the photo container keeps the height from
        // its layout.
        int textHeight = computeListHeight(getContext());
        if (textHeight != -1 && binding.mePhotoContainer != null) {
            ViewGroup.LayoutParams lp = binding.mePhotoContainer.getLayoutParams();
            lp.height = textHeight;
            binding.mePhotoContainer.setLayoutParams(lp);
        }

        // Colors
        if(getContext() != null)
            binding.timerImage.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.dark_background_text), PorterDuff.Mode.SRC_ATOP));

        // The spinner arrow cycles through the accent colour and two greys.
        binding.swipeContainer.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.colorAccent),
                ContextCompat.getColor(getActivity(), R.color.sr_grey7),
                ContextCompat.getColor(getActivity(), R.color.sr_grey1));
        binding.swipeContainer.setProgressBackgroundColorSchemeResource(darkTheme ? R.color.dark_header : R.color.light_header);

        binding.btnSearch.setOnClickListener(v -> presenter.openSearch());

        TypefaceHelper.typeface(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.connectGarmin();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onPause(){
        // Both the countdown and the "messagesCount" socket listener are stopped before
        // super.onPause, so neither fires while the screen is paused.
        presenter.stopCountdown();
        ((MainActivity) getActivity()).getSocket().off("messagesCount");
        super.onPause();
    }

    @Override
    public void onDestroyView(){
        // View-bound subscriptions end with the view; cancelSubscriptions in onDestroy handles
        // those that outlive it.
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        presenter.cancelSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The reload ends in showUser, which calls setRefreshing(false) to stop the spinner.
        presenter.refreshUserSilently();
    }

    public void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

    public void showUser(final User user){
        binding.setUser(user);
        binding.btnHelp.setOnClickListener(v -> presenter.openFragment());
        binding.pointsMonthContainer.setOnClickListener(v -> presenter.openProfile());
        bindRankSection(user);
        // The refresh listener is attached only after the first user arrives, so a pull before
        // then has no callback.
        binding.swipeContainer.setOnRefreshListener(this);
        binding.swipeContainer.setRefreshing(false);

        // Each load answers asynchronously through one of the setters below.
        presenter.loadMission();
        presenter.loadQuiz();
        presenter.loadSponsoredRanking();
        presenter.loadBoost();
        presenter.loadMedal();
    }

    public void setSquadVisibility(int visibility) {
        binding.containerMission.setVisibility(visibility);
        // The click listener is attached only when the container becomes visible.
        if(visibility == View.VISIBLE)
            binding.containerMission.setOnClickListener(v-> presenter.showMissionDialog());
    }

    public void setMembersVisibility(int visibility) {
        binding.containerQuizz.setVisibility(visibility);
        if(visibility == View.VISIBLE)
            binding.containerQuizz.setOnClickListener(v -> presenter.showSquadDialog());
    }

    public void setBoostVisibility(int visibility, User user) {
        binding.containerBoost.setVisibility(visibility);
        if(visibility == View.VISIBLE) {
            // The boost count is shown as a percentage by appending "0%": 3 boosts display as
            // "+30%".
            String apparentCount = java.lang.Integer.toString(user.profile.getNbBoosts());
            binding.boostRemaining.setText(user.getOnBoostFormattedRemainingTime(getContext()));
            binding.boostRemaining.setText("+"+apparentCount+"0%");
            binding.containerBoost.setOnClickListener(v -> presenter.showDialog());
        }
    }

    /**
     * Returns the screen height minus 285dp in pixels. On a 1920 px screen with density 3.0, 285dp
     * is 855 px, giving 1065; a null context gives -1.
     */
    private int computeListHeight(Context context) {
        int screenHeight = AppUtils.Companion.getScreenSize(context)[1];
        if (context == null)
            return -1;

        // compute it based on screen height:
        int offset =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                285, context.getResources().getDisplayMetrics());
        return screenHeight - offset;
    }

    /**
     * Always shows the squad block and hides the lone-user block. Without a squad, the league row
     * is hidden.
     */
    private void bindRankSection(User user){
        binding.homeMysquadNotLone.setVisibility(View.VISIBLE);
        binding.homeMysquadLone.setVisibility(View.GONE);

        binding.homeMysquad.setOnRippleCompleteListener(rippleView -> presenter.openSquad());

        if(user.getSquad() != null) {
            // Guards getString and getContext, which require the fragment to be attached.
            if(isAdded()) {
                // A rank of 0 means unranked. The photo is hidden and not_ranked is shown at 20sp,
                // bold, in the theme's inactive colour; any other rank uses TextFormatter.
                if(user.getCurrentRank() == 0){
                    binding.photo.setVisibility(View.GONE);
                    binding.myleagueCurrent.setText(R.string.not_ranked);
                    binding.myleagueCurrent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

                    if(getContext() != null) {
                        String str = getString(R.string.THEME);
                        if(str.equals("dark")) {
                            binding.myleagueCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_segment_inactive));
                        } else {
                            binding.myleagueCurrent.setTextColor(ContextCompat.getColor(getContext(), R.color.light_segment_inactive));
                        }
                    }
                    // Keeps the current typeface family and only adds bold.
                    binding.myleagueCurrent.setTypeface(binding.myleagueCurrent.getTypeface(),Typeface.BOLD);
                } else {
                    binding.myleagueCurrent.setText(TextFormatter.getRankText(user.getCurrentRank(), getContext()));
                }

                binding.setSquad(user.getSquad());
                binding.homeMyleague.setOnRippleCompleteListener(rippleView -> presenter.openBattle());
            }
        }else{
           binding.homeMyleague.setVisibility(View.GONE);
        }
    }

    public void showSponsor(SponsorRankings sponsor) {
        // Swaps the placeholder logo for the sponsor avatar; showSponsorPlaceholder reverses it.
        binding.setAvatarId(sponsor.getLogoId()); // AVATAR
        binding.avatar.setVisibility(View.VISIBLE);
        binding.companyLogo.setVisibility(View.INVISIBLE);
    }

    public void showSponsorPlaceholder() {
        binding.avatar.setVisibility(View.INVISIBLE);
        binding.companyLogo.setVisibility(View.VISIBLE);
    }

    public void showMedal(String squadName){
        // A null squad name hides the photo through hideSquadName.
        if(squadName != null) {
            binding.photo.setVisibility(View.VISIBLE);
            // 54 is the generated id of the binding variable
            binding.setVariable(54, squadName);
        }else{
            hideSquadName();
        }
    }

    public void setStatusText(String text){
        // A null text hides the timer with INVISIBLE, so its space in the layout is kept.
        if(text != null)
            binding.timerEndSeason.setText(text);
        else
            binding.containerTimer.setVisibility(View.INVISIBLE);
    }

    public void hideSquadName(){
        binding.photo.setVisibility(View.GONE);
    }

}
