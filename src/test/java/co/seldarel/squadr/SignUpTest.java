package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.tools.Encryptor;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.account.RegisterFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-up by mail from the app's start, as a new user makes it, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private Backend backend;
    private AppHost host;

    @Before
    public void startAtTheSignInLanding() throws Exception {
        backend = new Backend();
        host = new AppHost();
        host.openLanding();
        assertTrue(shown(LoginFragment.class).isVisible());
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void aNewUserRegistersByMailSkipsThePhotoEntersThePasscodeAndReachesTheTerms() throws Exception {
        register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("Ada")));
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "ACME2099");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> shown(SignupTermsFragment.class) != null));
        assertTrue(shown(SignupTermsFragment.class).isVisible());

        JsonNode user = loginOnServer("ada@example.com", "secret1").path("user");
        assertEquals("Ada", user.path("first_name").asText());
        assertEquals("ACME2099", user.path("profile").path("company").path("passcode").asText());
    }

    @Test
    public void anAddressAlreadyUsedShowsItsMessage() {
        register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        host.current().onBackPressed();
        host.settle(300, null);
        host.type(R.id.sign_in_3_first_name_edittext, "Bob");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> string(R.string.signin_error_user_already_exists).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(RegisterFragment.class) != null);
    }

    @Test
    public void aWrongPasscodeShowsItsMessage() {
        register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "WRONG1");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> string(R.string.signin_passcode_wrong_header).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shown(PasscodeFragment.class) != null);
    }

    private void register(String first, String last, String email, String password) {
        host.click(R.id.btn_register_by_mail);
        assertTrue(host.settle(2000, () -> shown(RegisterFragment.class) != null));
        host.type(R.id.sign_in_3_first_name_edittext, first);
        host.type(R.id.sign_in_3_last_name_edittext, last);
        host.type(R.id.sign_in_3_mail_edittext, email);
        host.type(R.id.sign_in_3_password_edittext, password);
        host.type(R.id.sign_in_3_confirm_password_edittext, password);
        host.click("Submit");
    }

    /** The fragment of this class that the sign-up container shows, or null. */
    private <T extends Fragment> T shown(Class<T> cls) {
        Fragment f = ((LoginActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container);
        if (f != null && !cls.isInstance(f)) {
            f = null;
            for (Fragment child : ((LoginActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child)) f = child;
            }
        }
        return cls.cast(f);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Signs in on the server directly, with the device's salt, to read what it knows of the user. */
    private JsonNode loginOnServer(String email, String password) throws Exception {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        return backend.post(null, "auth/login", java.util.Map.of("email", email,
                "password", new Encryptor(prefs.getString("salt", "")).encrypt(password), "device_id", prefs.getString("device_id", "")));
    }
}
