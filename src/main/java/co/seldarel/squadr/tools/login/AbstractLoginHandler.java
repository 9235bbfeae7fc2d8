/*
 * Decides where the app goes once a login attempt has produced a user. A subclass implements
 * performLogin, then passes the resulting User to handleLoginResult when it comes fresh from the
 * server, or to navigateAfterLogin when it comes from the cache. Both methods apply the same
 * routing rules. A stored "activity_type" preference leads to RunActivity. Otherwise the company's
 * challenge end date chooses between MainActivity and ChallengeEndActivity, and any missing data
 * falls back to LoginActivity.completeOnboarding. handleLoginResult also publishes the user
 * through LoggedUserProvider and checks terms, squad and company before it navigates.
 */
package co.seldarel.squadr.tools.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import co.seldarel.squadr.ChallengeEndActivity;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.schedulers.Schedulers;

/**
 * Abstract class for login management in the app.
 */
public abstract class AbstractLoginHandler {
    /**
     * Application context taken from the activity; subclasses use it for toasts, resources and
     * connectivity checks.
     */
    protected Context context;
    protected Activity activity;
    private SRRouter router;
    private LoggedUserProvider userProvider;
    private PreferenceStore preferences;

    protected AbstractLoginHandler(Activity activity, LoggedUserProvider userProvider, SRRouter router,
                                   PreferenceStore preferences) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.router = router;
        this.userProvider = userProvider;
        this.preferences = preferences;
    }


    /**
     * Have we loggedIn already
     * @return
     *      Yes or no
     */
    public boolean isLoggedIn() {
        // The base rule counts a non-empty stored serialized user as logged in.
        // FacebookLoginHandler calls this version through super to decide whether an offline
        // fallback is possible.
        String user = preferences.getString("user");
        return user != null && !TextUtils.isEmpty(user);
    }

    /**
     * Logout
     */
    public void logout() {
        userProvider.logout();
    }


    /**
     * Try to relog user.
     */
    public void tryLogin() {
        // Skips the attempt when the activity is null or finishing, because subclasses route the
        // outcome of performLogin through that activity. The boolean that performLogin returns is
        // ignored here.
        if (activity != null  && !activity.isFinishing()) {
            performLogin();
        }

    }

    /**
     * Will try to login user based on its credentials
     * @return
     * Success of login
     */
    protected abstract boolean performLogin();


    /**
     * Handle the data of a login in the app.
     * @param loginActivity
     *      LoginActivity
     * @param user
     *      Logged in user
     */
    protected void navigateAfterLogin(LoginActivity loginActivity, User user) {
        // A null user means nothing could be restored, so the onboarding flow resumes instead of
        // navigating.
        if (user != null) {
            Intent intent = null;
            Date date = new Date();
            Calendar cal = Calendar.getInstance();

            // When the "activity_type" preference exists, the user goes straight to RunActivity
            // and the challenge-date check is skipped.
            if(!preferences.contains("activity_type")){
                if (user.profile != null
                       && user.profile.company != null
                        && user.profile.company.challengeEnd != null){

                    cal.setTime(user.profile.company.challengeEnd);
                    // The challenge stays open for a full extra day: one day is added to
                    // challengeEnd, and MainActivity is chosen only while now is before that
                    // instant. For example, a challengeEnd of 10:00 on the 5th gives a cutoff of
                    // 10:00 on the 6th. A login at 09:00 on the 6th opens MainActivity; a login at
                    // 11:00 opens ChallengeEndActivity.
                    cal.add(Calendar.DATE, 1);
                    if(date.before(cal.getTime())) {
                        intent = new Intent(loginActivity, MainActivity.class);
                    } else {
                        intent = new Intent(loginActivity, ChallengeEndActivity.class);
                    }

                } else {
                    // Without a challenge end date there is no target, so intent stays null and
                    // onboarding completes instead.
                    loginActivity.completeOnboarding();
                }
            } else {
                intent = new Intent(loginActivity, RunActivity.class);
            }

            // The login activity is finished only when a target was started; the onboarding branch
            // leaves it open.
            if(intent != null) {
                loginActivity.startActivity(intent);
                loginActivity.finish();
            }
        } else {
            loginActivity.completeOnboarding();
        }
    }

    /**
     * Handle the result of a login in the app. Containing both login and signup resules.
     * @param loginActivity
     *      LoginActivity
     * @param user
     *      Logged in user
     */
    protected void handleLoginResult(LoginActivity loginActivity, User user) {
        if (user != null) {
            // The user is pushed to the provider's subject before any screen is chosen, even when
            // the terms or squad steps follow.
            userProvider.getUserBehaviorSubject().onNext(user);
            // The checks run in order: no profile or company leads to PasscodeFragment, then
            // unvalidated terms, then a missing squad, and only then navigation.
            if(user.profile != null && user.profile.company != null) {
                if(!user.cgu_validated) {
                    loginActivity.showFragment(new SignupTermsFragment());
                } else if (user.getSquad() == null ) {
                    // With no squad, the company's squad-creation option chooses between
                    // WelcomeFragment and SignupFullView.
                    if (user.profile.company.options.getSquadCreation()) {
                        loginActivity.showFragment(new WelcomeFragment());
                    } else {
                        loginActivity.showFragment(new SignupFullView());
                    }

                } else {
                    Intent intent = null;
                    Date date = new Date();
                    Calendar cal = Calendar.getInstance();

                    // A default language is saved only for a fully set-up user, meaning terms
                    // validated and a squad present.
                    saveUserLanguage(user);

                    if(!preferences.contains("activity_type")){
                        if (user.profile != null
                                && user.profile.company != null
                                && user.profile.company.challengeEnd != null){
                            cal.setTime(user.profile.company.challengeEnd);
                            cal.add(Calendar.DATE, 1);
                            if(date.before(cal.getTime())) {
                                intent = new Intent(loginActivity, MainActivity.class);
                            } else {
                                intent = new Intent(loginActivity, ChallengeEndActivity.class);
                            }
                            // squadManagementAction is forwarded as an extra unless it is -1. This
                            // happens only on the challenge-date path, never for RunActivity.
                            if(user.squadManagementAction != -1) {
                                intent.putExtra("squad_management_action", user.squadManagementAction);
                            }

                        } else {
                            loginActivity.completeOnboarding();
                        }
                    } else {
                        intent = new Intent(loginActivity, RunActivity.class);
                    }

                    if(intent != null) {
                        loginActivity.startActivity(intent);
                        loginActivity.finish();
                    }
                }
            } else {
                loginActivity.showFragment(new PasscodeFragment());
            }

        } else if (loginActivity != null){
            loginActivity.completeOnboarding();
        }
    }

    /**
     * Sends a language only when the server user has none. The device language is used if it is
     * one of de, en, es, fr or it, otherwise en; for example, a device set to pt sends en. The
     * result is ignored and failures are only logged, so navigation does not wait on this request.
     */
    private void saveUserLanguage(User user) {
        if(user.language == null) {
            Params params = new Params();
            params.userId = user.getId();

            List<String> availableLanguageList = Arrays.asList("de", "en", "es", "fr", "it");
            if(availableLanguageList.contains(Locale.getDefault().getLanguage())) {
                params.language = Locale.getDefault().getLanguage();
            } else {
                params.language = "en";
            }

            router.setUserLanguage(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> {

                    }, error -> {
                        timber.log.Timber.e(error, "saveUserLanguage");
                    });

        }
    }
}
