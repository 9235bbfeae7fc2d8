package co.seldarel.squadr;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.models.ChallengeProfile;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.login.SessionInitializer;
import co.seldarel.squadr.views.onboarding.OnBoardingFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

/**
 * Hosts the onboarding, sign-in and sign-up screens, one at a time in its container. It first
 * tries the automatic login, which leaves for MainActivity (or the run or challenge-end screen)
 * on success; otherwise it shows the onboarding.
 */
public class LoginActivity extends BaseActivity {

    LoggedUserProvider userProvider;

    SessionInitializer onboardingFlags;

    PreferenceStore preferences;

    ChallengeProfile challengeProfile;

    SRService squadService;

    private int statusBarHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        if (savedInstanceState != null) {
            // The shown screen and its back stack are restored by the fragment manager.
            return;
        }
        if (getIntent().hasExtra("squad_creation")) {
            // A logged-in user without a squad: create one when the company allows it, else join one.
            showFragment(getIntent().getBooleanExtra("squad_creation", false) ? new WelcomeFragment() : new SignupFullView());
        } else if (!onboardingFlags.tryAutoLogin()) {
            completeOnboarding();
        }
    }

    /**
     * Shows a screen in place of the current one; back returns to the previous screen.
     */
    public void showFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().replace(R.id.container, fragment);
        if (manager.findFragmentById(R.id.container) != null) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Starts over at the onboarding pager, whose last page leads to sign-in and sign-up; the
     * screens shown before are dropped.
     */
    public void completeOnboarding() {
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        manager.beginTransaction().replace(R.id.container, new OnBoardingFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.container);
        // The onboarding pager goes back one page first; on its first page it lets the press through.
        if (current instanceof OnBoardingFragment && !((OnBoardingFragment) current).handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The screens drawn under the status bar pad their top by this height.
     */
    public int getStatusBarHeight() {
        if (statusBarHeight != 0)
            return statusBarHeight;

        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight = result;
    }
}
