/*
 * Creates a member on the server, moves them to the ended-challenge company with a squad, and
 * signs them in through the form so the app routes to ChallengeEndActivity. Each link button is
 * then tapped and its started VIEW intent is read back through linkOf. Logout goes back to
 * LoginActivity, where the onboarding fragment shows.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.onboarding.OnBoardingFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** A member of a company whose challenge has ended signs in: the end screen, its links, and logout back to the start. */
public class ChallengeEndTest extends Job {
    /** The seed's company whose challenge ended in 2018. */
    private static final String OLDCO = "5a1c00000000000000000002";
    @Test
    public void aMemberOfAnEndedChallengeSeesTheEndScreenFollowsItsLinksAndLogsOut() throws Exception {
        host.openSignIn();
        Backend.Member olga = backend.member("Olga", "olga@oldco.example", "secret-olga", null);
        // Company and squad are set on the server before the sign-in, so the routing at login
        // already sees them.
        backend.post(olga.token, "runner/profile/edit", Map.of("user_id", olga.id, "company_id", OLDCO));
        backend.post(olga.token, "squad/squad/", Map.of("user_id", olga.id, "squad_name", "Old squad"));
        host.typeNth(0, "olga@oldco.example");
        host.typeNth(1, "secret-olga");
        host.click(R.id.btn_connect);
        assertTrue(host.settle(20000, () -> host.current() instanceof ChallengeEndActivity));
        assertTrue(host.texts().toString(), host.texts().contains("The challenge is over"));

        // follow stays off while the link buttons are tapped and is turned back on before logout,
        // which must reach the next activity.
        host.follow = false;
        assertEquals("https://www.facebook.com/oldco", linkOf(R.id.btn_facebook));
        assertEquals("https://www.instagram.com/oldco", linkOf(R.id.btn_instagram));
        assertEquals("https://twitter.com/oldco", linkOf(R.id.btn_twitter));
        assertEquals(host.string(R.string.squad_move_web_site), linkOf(R.id.btn_site));

        host.follow = true;
        host.click(R.id.btn_logout);
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        host.settle(1000, null);
        assertTrue(host.shown(OnBoardingFragment.class) != null);
    }

    /** Taps the link and returns the page the phone is asked to open. */
    private String linkOf(int id) {
        host.click(id);
        // Takes the next started intent recorded by Robolectric; if the tap started none it is
        // null and the next line fails.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }
}
