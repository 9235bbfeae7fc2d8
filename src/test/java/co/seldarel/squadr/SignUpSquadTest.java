/*
 * Walks the sign-up steps that follow account creation, from the landing screen, by driving the
 * app through the host and then asking the backend what it stored. The private helpers chain in a
 * fixed order: register reaches the photo step, toTerms adds skipping the photo and entering the
 * passcode, and acceptTerms needs the terms screen that toTerms leaves. Each test that uploads a
 * picture compares the bytes the server serves back with IMAGE, so an upload that alters or drops
 * the file fails. The squad tests also seed other members through the backend first, so the join
 * list has squads to show.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.signup2.SignUpFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import com.fasterxml.jackson.databind.JsonNode;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Sign-up steps after the account: photo, passcode help and free trial, terms, and the squad one creates or joins. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpSquadTest extends Job {
    /**
     * Built once per class; the same bytes are picked in the app and compared with the download,
     * so the check covers the whole upload round trip.
     */
    private static final byte[] IMAGE = png();

    @Before
    public void startAtTheSignInLanding() {
        host.openLanding();
        assertTrue(host.shown(LoginFragment.class).isVisible());
    }

    @Test
    public void aNewUserAddsAProfilePhotoThatTheServerThenHolds() throws Exception {
        register("ada@example.com");
        host.click(R.id.sign_in_4_photo);
        host.pickImage(false, IMAGE);
        host.click(host.string(R.string.signin_photo_continue));
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));

        // Reads the image id from a fresh login's user record and fetches that image over HTTP.
        assertArrayEquals(IMAGE, download(backend.login("ada@example.com", "secret1").path("user").path("image").path("imageid").asText()));
    }

    @Test
    public void aUserWithoutPasscodeReadsItsHelpAndAsksForAFreeTrialThatTheServerReceives() throws Exception {
        register("ada@example.com");
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));
        host.click("I need a code");
        host.dialogClick(host.string(R.string.signin_passcode_popup_free_trial));
        assertTrue(host.settle(2000, () -> host.shown(SignUpFreeTrialFragment.class) != null));
        // The expected lead below reads "Ada Lovelace" as first then last name, so the field at
        // index 0 takes the last name and the field at index 1 the first.
        host.typeNth(0, "Lovelace");
        host.typeNth(1, "Ada");
        host.typeNth(2, "ada@analytical.example");
        host.type(R.id.company_name, "Analytical Engines");
        host.click("Send");
        assertTrue(host.settle(5000, () -> "You joined the squad".equals(ShadowToast.getTextOfLatestToast())));

        // The unchecked cast takes the stored leads as JSON nodes; only the first one is checked.
        JsonNode lead = ((List<JsonNode>) backend.stored("leads")).get(0);
        // Five fields joined with spaces let one assertion check them all, including the origin
        // the app sends, "android".
        assertEquals("ada@analytical.example Ada Lovelace Analytical Engines android", lead.path("email").asText() + " " + lead.path("first_name").asText()
                + " " + lead.path("last_name").asText() + " " + lead.path("company_name").asText() + " " + lead.path("origin").asText());
    }

    @Test
    public void aUserAcceptsTheTermsThatTheServerThenHoldsAndIsOfferedToCreateOrJoinASquad() throws Exception {
        toTerms("ada@example.com");
        host.click("Sign up");
        // showedToast matches any toast shown so far, not only the latest, so clicking Sign up
        // with no box ticked must have raised the missing-acceptance message.
        assertTrue(ShadowToast.showedToast(host.string(R.string.signin_cgu_acceptance_missing)));
        acceptTerms();
        // The server records acceptance as the cgu_validated flag on the user.
        assertTrue(backend.login("ada@example.com", "secret1").path("user").path("cgu_validated").asBoolean());
    }

    @Test
    public void aUserCreatesASquadWithANameAndAPictureAndReachesTheMainScreenAsItsCaptain() throws Exception {
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_create);
        assertTrue(host.settle(2000, () -> host.shown(SignUpFragment.class) != null));
        host.click(R.id.squad_picture_container);
        host.pickImage(false, IMAGE);
        host.type(R.id.squad_name_input, "Hares");
        host.click(R.id.create_squad_button);
        // Squad creation with a picture waits up to 20000, longer than the other steps.
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        assertTrue(host.settle(5000, () -> host.dialogTexts().containsAll(List.of(host.string(R.string.popup_squad_create_success), "Hares"))));

        JsonNode profile = backend.login("ada@example.com", "secret1").path("user").path("profile");
        assertEquals("Hares", profile.path("squad").path("name").asText());
        // The creator of a squad is expected to be its captain.
        assertTrue(profile.path("is_captain").asBoolean());
        assertArrayEquals(IMAGE, download(profile.path("squad").path("image").path("imageid").asText()));
    }

    @Test
    public void aUserFindsASquadBySearchJoinsItAndReachesTheMainScreen() throws Exception {
        // Two other members each create a squad, so the join list has exactly the names the search
        // is checked against.
        backend.member("Bob", "bob@acme.example", "secret-bob", "Hares");
        backend.member("Cy", "cy@acme.example", "secret-cy", "Tortoises");
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_join);
        // Both squads' rows show at once on the list.
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().containsAll(List.of("Hares", "Tortoises"))));
        host.type(R.id.search, "Tor");
        // Typing "Tor" must keep Tortoises and drop Hares, which shows the list is filtered by
        // name.
        assertTrue(host.settle(5000, () -> host.texts().contains("Tortoises") && !host.texts().contains("Hares")));
        host.click("Tortoises");
        host.click("Login");
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        assertTrue(host.settle(5000, () -> host.dialogTexts().containsAll(List.of(host.string(R.string.popup_join_end_description), "Tortoises"))));
        assertEquals("Tortoises", backend.login("ada@example.com", "secret1").path("user").path("profile").path("squad").path("name").asText());
    }

    @Test
    public void aClosedSquadShowsItsMessageAndTheUserStaysOnTheList() throws Exception {
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Hares");
        // Bob's squad is closed through the API, with is_open set to false, before Ada reaches the
        // join list.
        String squadId = backend.profile(bob).path("profile").path("squad").path("_id").asText();
        backend.post(bob.token, "squad/squad/edit", Map.of("squad_id", squadId, "is_open", false));
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_join);
        assertTrue(host.settle(5000, () -> host.texts().contains("Hares")));
        host.click("Hares");
        host.click("Login");
        assertTrue(host.settle(5000, () -> host.dialogTexts().contains(host.string(R.string.popup_squad_closed_title))));
        // A refused join leaves the user on the squad choice, and the profile gets no squad node
        // at all.
        assertTrue(host.shown(SignupFullView.class) != null);
        assertTrue(backend.login("ada@example.com", "secret1").path("user").path("profile").path("squad").isMissingNode());
    }

    /** Registers, skips the photo and enters ACME's passcode: the terms are then shown. */
    private void toTerms(String email) {
        register(email);
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> host.shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "ACME2099");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> host.shown(SignupTermsFragment.class) != null));
    }

    /** Ticks both boxes of the terms and signs up: the create-or-join choice is then shown. */
    private void acceptTerms() {
        host.click(R.id.checkbox_privacy);
        // Privacy is ticked first, so the first unchecked CheckBox found in the window is the
        // remaining box.
        host.click(AppHost.find(host.current().getWindow().getDecorView(), v -> v instanceof CheckBox && !((CheckBox) v).isChecked()));
        host.click("Sign up");
        assertTrue(host.settle(5000, () -> host.shown(WelcomeFragment.class) != null));
    }

    /** Registers by mail; the photo step is then shown. */
    private void register(String email) {
        host.register("Ada", "Lovelace", email, "secret1");
        // Fully qualified because the imported LoginFragment is the sign-in screen's class of the
        // same simple name.
        assertTrue(host.settle(5000, () -> host.shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
    }


    /** A small real picture, as a gallery holds. */
    private static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            // A zero-filled 4 by 4 RGB image, PNG-encoded by ImageIO, gives real image bytes
            // without a file.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            // png runs from a static field initializer, which cannot throw a checked exception, so
            // the IOException is wrapped.
            throw new IllegalStateException(e);
        }
    }

    /** The bytes the server serves for this image id. */
    private byte[] download(String imageId) throws Exception {
        // The body is returned whatever the status, so an error response fails the byte comparison
        // instead of throwing here.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.server.baseUrl() + "images/image/" + imageId)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
    }

}
