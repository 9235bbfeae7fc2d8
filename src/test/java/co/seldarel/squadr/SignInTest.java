package co.seldarel.squadr;

import static org.junit.Assert.assertTrue;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Job;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Email sign-in from the app's start: a known member reaches the main screen; an unknown email or a wrong password is refused. */
public class SignInTest extends Job {
    /** The email sign-in screen; then a member of ACME with a squad is registered on the server. */
    @Before
    public void openSignInWithMember() {
        host.openSignIn();
        assertTrue(host.texts().toString(), host.texts().contains("Connect"));
        backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
    }

    @Test
    public void aMemberSignsInWithEmailAndReachesTheMainScreen() {
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
    }

    @Test
    public void anUnknownEmailOrAWrongPasswordIsRefusedWithItsMessage() {
        String unknown = host.string(R.string.login_email_not_found);
        host.typeNth(0, "bob@acme.example");
        host.typeNth(1, "secret-ada");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(10000, () -> unknown.equals(ShadowToast.getTextOfLatestToast())));

        String wrong = host.string(R.string.login_invalid_password);
        host.typeNth(0, "ada@acme.example");
        host.typeNth(1, "not-her-password");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(10000, () -> wrong.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(host.current() instanceof LoginActivity);
    }
}
