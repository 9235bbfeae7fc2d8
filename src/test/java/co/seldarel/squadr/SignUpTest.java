/*
 * Runs mail registration from the landing screen up to the terms, plus the refusals for an address
 * already in use and a wrong passcode. The happy path then logs in through the backend to confirm
 * the name and the company passcode were stored. Each refusal is checked twice: by the latest
 * toast's text and by the screen staying where it was.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.account.RegisterFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Sign-up by mail from the app's start, as a new user makes it, against the replacement server. */
public class SignUpTest extends Job {
    @Before
    public void startAtTheSignInLanding() {
        host.openLanding();
        assertTrue(host.shown(LoginFragment.class).isVisible());
    }

    @Test
    public void aNewUserRegistersByMailSkipsThePhotoEntersThePasscodeAndReachesTheTerms() throws Exception {
        host.register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> host.shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        // The photo step is expected to greet the user by the first name just typed.
        assertTrue(host.texts().toString(), host.texts().stream().anyMatch(t -> t.contains("Ada")));
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "ACME2099");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> host.shown(SignupTermsFragment.class) != null));
        assertTrue(host.shown(SignupTermsFragment.class).isVisible());

        JsonNode user = backend.login("ada@example.com", "secret1").path("user");
        assertEquals("Ada", user.path("first_name").asText());
        // The passcode entered is stored on the user's company.
        assertEquals("ACME2099", user.path("profile").path("company").path("passcode").asText());
    }

    @Test
    public void anAddressAlreadyUsedShowsItsMessage() {
        host.register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> host.shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        // Going back to the form and retyping only the first name means the email and password
        // already registered are sent again.
        host.current().onBackPressed();
        // Given no condition, settle acts as a short pause, and its result is ignored.
        host.settle(300, null);
        host.type(R.id.sign_in_3_first_name_edittext, "Bob");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> host.string(R.string.signin_error_user_already_exists).equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal the form stays open.
        assertTrue(host.shown(RegisterFragment.class) != null);
    }

    @Test
    public void aWrongPasscodeShowsItsMessage() {
        host.register("Ada", "Lovelace", "ada@example.com", "secret1");
        assertTrue(host.settle(5000, () -> host.shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "WRONG1");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> host.string(R.string.signin_passcode_wrong_header).equals(ShadowToast.getTextOfLatestToast())));
        // The passcode step stays open after the wrong code.
        assertTrue(host.shown(PasscodeFragment.class) != null);
    }
}
