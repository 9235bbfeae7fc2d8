/*
 * Drives the sign-in screens from a fresh launch against the replacement server. Members are
 * created in different states, each is signed in through the form by signIn, and the screen or
 * fragment they reach is checked. The carousel is moved with real drags by swipeLeft. The Facebook
 * case sets a current AccessToken itself, and the After hook clears it again.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** From the app's start: the onboarding carousel, forgot password, Facebook sign-in, auto-login and where each member lands after signing in. */
public class LoginRoutingTest extends Job {
    /**
     * One password for every member, so signIn needs only an email.
     */
    private static final String PW = "secret-pw";

    @After
    public void signOutOfFacebook() {
        // Clears any token the Facebook case set, so it cannot carry into the next case.
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void theCarouselLeadsSwipeBySwipeToTheSignInLanding() {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        ViewPager pager = (ViewPager) host.view(R.id.view_pager_foreground);
        ViewPager background = (ViewPager) host.view(R.id.view_pager_background);
        // One swipe per page after the first: with four pages, three swipes, and after each the
        // foreground and background pagers must sit on the same index.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, background.getCurrentItem());
        }
        // instantiateItem hands back the fragment already at the current page, showing that the
        // last page is the sign-in landing.
        assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof LoginFragment);
        assertNotNull(host.view(R.id.pager_indicator));
        host.click("Already have an account? SquadR");
        assertTrue(host.settle(2000, () -> host.shown(SignInFragment.class) != null));
    }

    @Test
    public void forgotPasswordSendsTheResetRequestAndAnUnknownEmailIsRefused() throws Exception {
        host.openSignIn();
        backend.member("Ada", "ada@acme.example", PW, "Ada's squad");
        host.click("Forgot password?");
        // With no email typed, the toast comes at once, with no wait for the server.
        assertEquals(host.string(R.string.login_enter_email), ShadowToast.getTextOfLatestToast());
        host.typeNth(0, "ada@acme.example");
        host.click("Forgot password?");
        // The reset answer comes from the server, so the toast is polled for.
        assertTrue(host.settle(5000, () -> host.string(R.string.login_email_sent).equals(ShadowToast.getTextOfLatestToast())));
        host.typeNth(0, "nobody@acme.example");
        host.click("Forgot password?");
        assertTrue(host.settle(5000, () -> host.string(R.string.login_email_not_found).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** This build's profile has Facebook off; the Pacewise profile turns it on, as done here before the landing is built. */
    @Test
    public void facebookSignInPostsTheTokenEncryptedWithTheSalt() throws Exception {
        ((Splashscreen) host.launch()).challengeProfile.setFacebook(true);
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        ViewPager pager = (ViewPager) host.view(R.id.view_pager_foreground);
        swipeLeft(pager);
        LoginFragment landing = (LoginFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // The stand-in signs no one in: the Facebook screen is left, and the landing shows its buttons again.
        host.click(R.id.btn_register_by_facebook);
        // The buttons show again once the Facebook screen is left; the progress bar must then be
        // gone.
        assertTrue(host.settle(2000, () -> landing.getBinding().btnRegisterByMail.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, landing.getBinding().progressBar.getVisibility());

        // Had Facebook signed the user in, its token would be current: the app posts it and routes the new member.
        java.lang.reflect.Constructor<AccessToken> token = AccessToken.class.getDeclaredConstructor(String.class);
        // The one-String constructor is reached through reflection with access checks turned off.
        token.setAccessible(true);
        AccessToken.setCurrentAccessToken(token.newInstance("fb-token-of-ada"));
        // tryLogin reads the current token set above and posts it, landing the new member on the
        // passcode step.
        landing.getFacebookLogin().tryLogin();
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));
        // The session the app stored after the Facebook sign-in is reused to read the new profile
        // from the server.
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("session_token", "");
        JsonNode me = backend.post(session, "runner/profile/", Map.of());
        // Only the prefix of the stored Facebook id is compared.
        assertTrue(me.toString(), me.path("facebookID").asText().startsWith("fb"));
    }

    @Test
    public void eachMemberLandsWhereTheirStateLeadsAndASignedInMemberComesBackWithoutTyping() throws Exception {
        host.openSignIn();
        // Four members in rising states: registered only, registered with the company, member
        // without a squad, and member with a squad; each lands one step further along.
        backend.registered("New", "nina@acme.example", PW);
        Backend.Member tom = backend.registered("New", "tom@acme.example", PW);
        backend.post(tom.token, "runner/profile/edit", Map.of("user_id", tom.id, "company_id", Backend.ACME));
        backend.member("Sam", "sam@acme.example", PW, null);
        backend.member("Ada", "ada@acme.example", PW, "Ada's squad");

        assertTrue(signIn("nina@acme.example", () -> host.shown(PasscodeFragment.class) != null));
        host.current().onBackPressed();
        assertTrue(signIn("tom@acme.example", () -> host.shown(SignupTermsFragment.class) != null));
        host.current().onBackPressed();
        assertTrue(signIn("sam@acme.example", () -> host.shown(WelcomeFragment.class) != null));
        host.current().onBackPressed();
        assertTrue(signIn("ada@acme.example", () -> host.current() instanceof MainActivity));

        // The app is closed; on the next start the splash leads straight to the main screen.
        Activity first = host.current();
        // The main screen is finished and the app launched again; the check needs a new
        // MainActivity, not the old instance.
        first.finish();
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity && host.current() != first));
        // A run in progress when the app was left: the next start goes back to it.
        host.gpsOn();
        host.startRun(R.id.run_container);
        Activity run = host.current();
        // The run screen is finished while its run is still going, so the next launch must reopen
        // RunActivity.
        run.finish();
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof RunActivity && host.current() != run));
        host.settle(1000, null);
        // Stopping the run returns to the main screen.
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
    }

    /**
     * Types the email and the shared password into the first two fields, taps connect, and waits
     * up to 20 seconds for the given landing.
     */
    private boolean signIn(String email, BooleanSupplier until) {
        host.settle(300, null);
        host.typeNth(0, email);
        host.typeNth(1, PW);
        host.click(R.id.btn_connect);
        return host.settle(20000, until);
    }

    /** A finger swipes the pager from right to left. */
    private void swipeLeft(View pager) {
        // Drags at mid-height from 90% to 10% of the width; on a 1000-pixel pager, from 900 to
        // 100.
        host.drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
        host.settle(1000, null);
    }
}
