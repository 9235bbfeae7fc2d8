package co.seldarel.squadr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.tools.Encryptor;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.signup.SignupTermsFragment;
import co.seldarel.squadr.views.signup.account.RegisterFragment;
import co.seldarel.squadr.views.signup.freetrial.SignUpFreeTrialFragment;
import co.seldarel.squadr.views.signup.passcode.PasscodeFragment;
import co.seldarel.squadr.views.signup2.SignUpFragment;
import co.seldarel.squadr.views.welcome.SignupFullView;
import co.seldarel.squadr.views.welcome.WelcomeFragment;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-up steps after the account: photo, passcode help and free trial, terms, and the squad one creates or joins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignUpSquadTest {
    private static final byte[] IMAGE = png();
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
    public void aNewUserAddsAProfilePhotoThatTheServerThenHolds() throws Exception {
        register("ada@example.com");
        host.click(R.id.sign_in_4_photo);
        pickFromLibrary();
        host.click("Action");
        assertTrue(host.settle(5000, () -> shown(PasscodeFragment.class) != null));

        assertArrayEquals(IMAGE, download(loginOnServer("ada@example.com").path("user").path("image").path("imageid").asText()));
    }

    @Test
    public void aUserWithoutPasscodeReadsItsHelpAndAsksForAFreeTrialThatTheServerReceives() throws Exception {
        register("ada@example.com");
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> shown(PasscodeFragment.class) != null));
        host.click("I need a code");
        clickInDialog("Action");
        assertTrue(host.settle(2000, () -> shown(SignUpFreeTrialFragment.class) != null));
        host.typeNth(0, "Lovelace");
        host.typeNth(1, "Ada");
        host.typeNth(2, "ada@analytical.example");
        host.type(R.id.company_name, "Analytical Engines");
        host.click("Send");
        assertTrue(host.settle(5000, () -> "You joined the squad".equals(ShadowToast.getTextOfLatestToast())));

        Object store = field(backend.server, "store");
        JsonNode lead = ((java.util.List<JsonNode>) field(store, "leads")).get(0);
        assertEquals("ada@analytical.example Ada Lovelace Analytical Engines android", lead.path("email").asText() + " " + lead.path("first_name").asText()
                + " " + lead.path("last_name").asText() + " " + lead.path("company_name").asText() + " " + lead.path("origin").asText());
    }

    @Test
    public void aUserAcceptsTheTermsThatTheServerThenHoldsAndIsOfferedToCreateOrJoinASquad() throws Exception {
        toTerms("ada@example.com");
        host.click("Sign up");
        assertTrue(ShadowToast.showedToast(string(R.string.signin_cgu_acceptance_missing)));
        acceptTerms();
        assertTrue(loginOnServer("ada@example.com").path("user").path("cgu_validated").asBoolean());
    }

    @Test
    public void aUserCreatesASquadWithANameAndAPictureAndReachesTheMainScreenAsItsCaptain() throws Exception {
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_create);
        assertTrue(host.settle(2000, () -> shown(SignUpFragment.class) != null));
        host.click(R.id.squad_picture_container);
        pickFromLibrary();
        host.type(R.id.squad_name_input, "Hares");
        host.click(R.id.create_squad_button);
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        assertTrue(host.settle(5000, () -> dialogShows(string(R.string.popup_squad_create_success)) && dialogShows("Hares")));

        JsonNode profile = loginOnServer("ada@example.com").path("user").path("profile");
        assertEquals("Hares", profile.path("squad").path("name").asText());
        assertTrue(profile.path("is_captain").asBoolean());
        assertArrayEquals(IMAGE, download(profile.path("squad").path("image").path("imageid").asText()));
    }

    @Test
    public void aUserFindsASquadBySearchJoinsItAndReachesTheMainScreen() throws Exception {
        backend.member("Bob", "bob@acme.example", "secret-bob", "Hares");
        backend.member("Cy", "cy@acme.example", "secret-cy", "Tortoises");
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_join);
        assertTrue(host.settle(5000, () -> host.texts().contains("Hares")));
        host.type(R.id.search, "Tor");
        assertTrue(host.settle(5000, () -> host.texts().contains("Tortoises") && !host.texts().contains("Hares")));
        host.click("Tortoises");
        host.click("Login");
        assertTrue(host.settle(20000, () -> host.current() instanceof MainActivity));
        assertTrue(host.settle(5000, () -> dialogShows(string(R.string.popup_join_end_description)) && dialogShows("Tortoises")));
        assertEquals("Tortoises", loginOnServer("ada@example.com").path("user").path("profile").path("squad").path("name").asText());
    }

    @Test
    public void aClosedSquadShowsItsMessageAndTheUserStaysOnTheList() throws Exception {
        Backend.Member bob = backend.member("Bob", "bob@acme.example", "secret-bob", "Hares");
        String squadId = backend.post(bob.token, "runner/profile/", Map.of("user_id", bob.id)).path("profile").path("squad").path("_id").asText();
        backend.post(bob.token, "squad/squad/edit", Map.of("squad_id", squadId, "is_open", false));
        toTerms("ada@example.com");
        acceptTerms();
        host.click(R.id.btn_join);
        assertTrue(host.settle(5000, () -> host.texts().contains("Hares")));
        host.click("Hares");
        host.click("Login");
        assertTrue(host.settle(5000, () -> dialogShows(string(R.string.popup_squad_closed_title))));
        assertTrue(shown(SignupFullView.class) != null);
        assertTrue(loginOnServer("ada@example.com").path("user").path("profile").path("squad").isMissingNode());
    }

    /** Registers, skips the photo and enters ACME's passcode: the terms are then shown. */
    private void toTerms(String email) {
        register(email);
        host.click(R.id.btn_skip);
        assertTrue(host.settle(5000, () -> shown(PasscodeFragment.class) != null));
        host.type(R.id.passcode, "ACME2099");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> shown(SignupTermsFragment.class) != null));
    }

    /** Ticks both boxes of the terms and signs up: the create-or-join choice is then shown. */
    private void acceptTerms() {
        host.click(R.id.checkbox_privacy);
        host.click(find(host.current().getWindow().getDecorView(), v -> v instanceof CheckBox && !((CheckBox) v).isChecked()));
        host.click("Sign up");
        assertTrue(host.settle(5000, () -> shown(WelcomeFragment.class) != null));
    }

    /** Registers by mail; the photo step is then shown. */
    private void register(String email) {
        host.click(R.id.btn_register_by_mail);
        assertTrue(host.settle(2000, () -> shown(RegisterFragment.class) != null));
        host.type(R.id.sign_in_3_first_name_edittext, "Ada");
        host.type(R.id.sign_in_3_last_name_edittext, "Lovelace");
        host.type(R.id.sign_in_3_mail_edittext, email);
        host.type(R.id.sign_in_3_password_edittext, "secret1");
        host.type(R.id.sign_in_3_confirm_password_edittext, "secret1");
        host.click("Submit");
        assertTrue(host.settle(5000, () -> shown(co.seldarel.squadr.views.signup.photo.LoginFragment.class) != null));
    }

    /**
     * In the open photo dialog, taps "Choose from library"; the system's part: ImageChooser runs, the
     * gallery hands back IMAGE, and ImageChooser finishes back to the sign-up screen.
     */
    private void pickFromLibrary() {
        host.follow = false;
        clickInDialog("Choose from library");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        host.follow = true;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(IMAGE));
        Activity chooser = Robolectric.buildActivity(ImageChooser.class, started).setup().get();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(chooser.isFinishing());
        host.settle(500, null);
    }

    /** Whether the dialog on top shows this text. */
    private static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the view holding this text in the dialog on top. */
    private void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        host.click(view);
        host.settle(300, null);
    }

    private static View find(View v, String text) {
        return find(v, w -> w instanceof TextView && text.equals(((TextView) w).getText().toString().trim()));
    }

    private static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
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

    /** A small real picture, as a gallery holds. */
    private static byte[] png() {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bytes the server serves for this image id. */
    private byte[] download(String imageId) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.server.baseUrl() + "images/image/" + imageId)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** What the replacement server stores (no route reads the free-trial requests back). */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Signs in on the server directly, with the device's salt, to read what it knows of the user. */
    private JsonNode loginOnServer(String email) throws Exception {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0);
        return backend.post(null, "auth/login", Map.of("email", email,
                "password", new Encryptor(prefs.getString("salt", "")).encrypt("secret1"), "device_id", prefs.getString("device_id", "")));
    }
}
