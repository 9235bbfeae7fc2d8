package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.tools.Encryptor;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

/** From the app's start: the onboarding carousel, forgot password, Facebook sign-in, auto-login and where each member lands after signing in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRoutingTest {
    private static final String PW = "secret-pw";
    private Backend backend;
    private final AppHost host = new AppHost();

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
    }

    @After
    public void stopServer() {
        AccessToken.setCurrentAccessToken(null);
        backend.stop();
    }

    @Test
    public void theCarouselLeadsSwipeBySwipeToTheSignInLanding() {
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        ViewPager pager = (ViewPager) host.view(R.id.view_pager_foreground);
        ViewPager background = (ViewPager) host.view(R.id.view_pager_background);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(page, background.getCurrentItem());
        }
        assertTrue(pager.getAdapter().instantiateItem(pager, pager.getCurrentItem()) instanceof LoginFragment);
        assertNotNull(host.view(R.id.pager_indicator));
        host.click("Already have an account? SquadR");
        assertTrue(host.settle(2000, () -> shown() instanceof SignInFragment));
    }

    @Test
    public void forgotPasswordSendsTheResetRequestAndAnUnknownEmailIsRefused() throws Exception {
        host.openSignIn();
        backend.member("Ada", "ada@acme.example", PW, "Ada's squad");
        host.click("Forgot password?");
        assertEquals(string(R.string.login_enter_email), ShadowToast.getTextOfLatestToast());
        host.typeNth(0, "ada@acme.example");
        host.click("Forgot password?");
        assertTrue(host.settle(5000, () -> string(R.string.login_email_sent).equals(ShadowToast.getTextOfLatestToast())));
        host.typeNth(0, "nobody@acme.example");
        host.click("Forgot password?");
        assertTrue(host.settle(5000, () -> string(R.string.login_email_not_found).equals(ShadowToast.getTextOfLatestToast())));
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
        assertTrue(host.settle(2000, () -> landing.getBinding().btnRegisterByMail.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, landing.getBinding().progressBar.getVisibility());

        // Had Facebook signed the user in, its token would be current: the app posts it and routes the new member.
        java.lang.reflect.Constructor<AccessToken> token = AccessToken.class.getDeclaredConstructor(String.class);
        token.setAccessible(true);
        AccessToken.setCurrentAccessToken(token.newInstance("fb-token-of-ada"));
        landing.getFacebookLogin().tryLogin();
        assertTrue(host.settle(5000, () -> shown() instanceof PasscodeFragment));
        String session = prefs().getString("session_token", "");
        JsonNode me = backend.post(session, "runner/profile/", Map.of());
        assertTrue(me.toString(), me.path("facebookID").asText().startsWith("fb"));
    }

    @Test
    public void eachMemberLandsWhereTheirStateLeadsAndASignedInMemberComesBackWithoutTyping() throws Exception {
        host.openSignIn();
        registered("nina@acme.example");
        String[] tom = registered("tom@acme.example");
        backend.post(tom[0], "runner/profile/edit", Map.of("user_id", tom[1], "company_id", Backend.ACME));
        backend.member("Sam", "sam@acme.example", PW, null);
        backend.member("Ada", "ada@acme.example", PW, "Ada's squad");

        assertTrue(signIn("nina@acme.example", () -> shown() instanceof PasscodeFragment));
        host.current().onBackPressed();
        assertTrue(signIn("tom@acme.example", () -> shown() instanceof SignupTermsFragment));
        host.current().onBackPressed();
        assertTrue(signIn("sam@acme.example", () -> shown() instanceof WelcomeFragment));
        host.current().onBackPressed();
        assertTrue(signIn("ada@acme.example", () -> host.current() instanceof MainActivity));

        // The app is closed; on the next start the splash leads straight to the main screen.
        Activity first = host.current();
        first.finish();
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity && host.current() != first));
        // A run in progress when the app was left: the next start goes back to it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) host.current().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        host.tab(1);
        host.click(R.id.run_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.view(R.id.start) != null && host.view(R.id.start).isShown()));
        host.press(host.view(R.id.start));
        host.bindable(co.seldarel.squadr.tools.runningSession.LocationService.class);
        assertTrue(host.settle(10000, () -> host.current() instanceof RunActivity));
        Activity run = host.current();
        run.finish();
        host.launch();
        assertTrue(host.settle(20000, () -> host.current() instanceof RunActivity && host.current() != run));
        host.settle(1000, null);
        host.press(host.view(R.id.stop));
        assertTrue(host.texts().toString(), host.settle(8000, () -> host.current() instanceof MainActivity));
    }

    private boolean signIn(String email, BooleanSupplier until) {
        host.settle(300, null);
        host.typeNth(0, email);
        host.typeNth(1, PW);
        host.click(R.id.btn_connect);
        return host.settle(20000, until);
    }

    /** Registers a member with this device's session and nothing else: no company, terms not accepted, no squad. Returns its token and id. */
    private String[] registered(String email) throws Exception {
        JsonNode user = backend.post(null, "auth/register", Map.of("first_name", "New", "last_name", "Runner", "email", email,
                "password", new Encryptor(prefs().getString("salt", "")).encrypt(PW), "deviceID", prefs().getString("device_id", "")));
        return new String[] {user.get("token").asText(), user.path("user").path("_id").asText()};
    }

    /** A finger swipes the pager from right to left. */
    private void swipeLeft(View pager) {
        long t = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f, from = pager.getWidth() * 0.9f, to = pager.getWidth() * 0.1f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, to, y, 0));
        host.settle(1000, null);
    }

    private Fragment shown() {
        return host.current() instanceof LoginActivity ? ((LoginActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container) : null;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
