/*
 * Exercises the settings tab (index 3) and the screens reached from it, for a member signed in
 * before each test as captain of their own squad. Changes are checked on the server through me()
 * and squad(), which both read the member's profile from backend, and on screen through host.texts
 * and host.view. Text rows are filled through edit and photos through pickImage. tap and first
 * look views up inside one fragment, because other tabs hold views with the same ids.
 */
package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.connect.ConnectAppFragment;
import co.seldarel.squadr.fragments.dialogs.EditTextDialogFragment;
import co.seldarel.squadr.fragments.dialogs.OkDialogFragment;
import co.seldarel.squadr.fragments.dialogs.PickerDialogFragment;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.fragments.settings.HelpSettingsFragment;
import co.seldarel.squadr.fragments.settings.TeamManagementFragment;
import co.seldarel.squadr.fragments.help.HelpHomeFragment;
import co.seldarel.squadr.customs.view.ButtonColor;
import co.seldarel.squadr.customs.view.ImageViewColor;
import co.seldarel.squadr.views.dashboard.ProfileFragment;
import co.seldarel.squadr.views.welcome.WelcomeFragment;
import co.seldarel.squadr.host.AppHost;
import co.seldarel.squadr.host.Backend;
import co.seldarel.squadr.host.Job;
import co.seldarel.squadr.tools.PreferenceStore;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Settings jobs from the app's start: account settings, profile, squad settings, help, losing one's squad. */
public class ProfileEditTest extends Job {
    /**
     * Assigned anew by signIn before every test. me() reads this member's profile.
     */
    private Backend.Member ada;

    @Before
    public void signIn() {
        ada = signInAda("Ada's squad");
    }

    @Test
    public void theSettingsTabSwitchesBetweenAccountAndSquad() {
        // The account sub-tab, with its logout button, is the one that shows when the settings tab
        // opens.
        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_logout) != null));
        host.click(host.string(R.string.settings_tab_squad));
        assertTrue(host.settle(5000, () -> host.texts().contains("Ada's squad")));
        // The squad sub-tab replaces the account views rather than adding to them, so the logout
        // button can no longer be found.
        assertNull(host.view(R.id.btn_logout));
        host.click(host.string(R.string.settings_tab_account));
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_logout) != null));
    }

    @Test
    public void accountSettingsReachTheServerAndTheScreensThatReadThem() throws Exception {
        // The pre-run screen first shows the member's pace, in her metric units.
        host.gpsOn();
        // gpsOn comes first so the pre-run screen behind tab 1's run button can open. Back then
        // returns to the tabs.
        host.tab(1);
        host.click(R.id.run_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("min/km")));
        host.current().onBackPressed();
        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_settings_speed) != null));
        // The privacy row belongs to the SquadRunner challenge only.
        assertNull(host.view(R.id.btn_settings_privacy_all));
        host.click(R.id.btn_settings_speed);
        host.click(R.id.btn_settings_audio_off);
        // Both choices are polled on the server together: speedStyle must read speed and speechOn
        // 0.
        assertTrue(host.settle(5000, () -> "speed".equals(me().path("speedStyle").asText()) && me().path("speechOn").asInt() == 0));
        // The chosen option is drawn in the accent colour, which is how the screen marks the
        // current choice.
        assertEquals(ContextCompat.getColor(host.current(), R.color.colorAccent), ((TextView) host.view(R.id.btn_settings_speed)).getCurrentTextColor());

        // Then speeds.
        host.tab(1);
        host.click(R.id.run_container);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("km/h")));

        // Miles, then the language: the picker's fourth entry is French; the server keeps it and the app starts over.
        host.tab(3);
        host.click(R.id.btn_settings_units_miles);
        assertTrue(host.settle(5000, () -> "miles".equals(me().path("unitSystem").asText())));
        host.click(R.id.btn_language);
        PickerDialogFragment picker = host.shown(PickerDialogFragment.class);
        // The picker's values are zero-based, so 3 is the fourth entry.
        picker.binding.picker.setValue(3);
        host.click(picker.binding.confirmButton);
        // The long limit covers the restart. The condition also asks for a MainActivity that is
        // not finishing, since the old one may still be current while it closes.
        assertTrue(host.settle(20000, () -> "fr".equals(me().path("language").asText()) && host.current() instanceof MainActivity
                && !host.current().isFinishing()));
        // A short settle so the restarted activity has laid out its tabs before tab 3 is opened.
        host.settle(1000, null);
        host.tab(3);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("French")));
        // The restarted app reads the member's settings back from the server's user into its preferences.
        assertEquals("speed", PreferenceStore.defaultMode);
        // The audio-off and miles choices made before the restart come back as off and miles.
        assertEquals("off", PreferenceStore.defaultYesNo);
        assertEquals("miles", PreferenceStore.defaultUnit);
    }

    @Test
    public void theAccountSettingsOpenConnectedAppsTermsAndContact() {
        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_terms) != null));
        // Connected apps opens as a fragment in the same activity, so Back closes it and the
        // settings show again.
        host.click(R.id.btn_applications_connect);
        assertTrue(host.settle(5000, () -> host.shown(ConnectAppFragment.class) != null));
        host.current().onBackPressed();
        host.settle(1000, null);

        // The device has a browser and a mail app; the links go to them.
        Intent terms = new Intent(Intent.ACTION_VIEW, Uri.parse(host.current().getString(R.string.link_cgu)));
        Intent mail = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"));
        for (Intent intent : new Intent[] {terms, mail}) {
            // Registers a handler activity for each intent in the shadow package manager, so a
            // lookup for an app to open the terms link or the mail finds one.
            android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
            app.activityInfo = new android.content.pm.ActivityInfo();
            app.activityInfo.packageName = "org.example.app";
            app.activityInfo.name = "org.example.app.Main";
            shadowOf(host.current().getPackageManager()).addResolveInfoForIntent(intent, app);
        }
        // With follow off, the intents the buttons start are read back from the application shadow
        // with getNextStartedActivity.
        host.follow = false;
        host.click(R.id.btn_terms);
        // filterEquals compares action, data, type, class, package and categories but not extras,
        // which is all the terms link needs.
        assertTrue(terms.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        host.click(R.id.btn_about_contact);
        // Contact goes through a chooser, so the mail intent to check is the chooser's
        // EXTRA_INTENT, with its recipient list and body.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@acme.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Acme Corp running challenge"));
    }

    @Test
    public void aMemberEditsTheirProfileAndAnEmptyNameIsRefused() throws Exception {
        host.tab(3);
        host.settle(5000, () -> host.view(R.id.name_container) != null);
        host.click(R.id.name_container);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_save) != null));
        // edit opens the first-name row's text dialog, so the field is cleared through the same
        // dialog a member would use.
        edit(R.id.btn_firstname, "");
        host.click(R.id.btn_save);
        // An empty first name is not stored: the server keeps the one it has.
        assertTrue(host.settle(5000, () -> "Saved".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Ada", me().path("first_name").asText());

        // A second save with real values: a first name, the info text, which the server keeps
        // under profile.hometown, and the female gender.
        edit(R.id.btn_firstname, "Adaline");
        edit(R.id.btn_info, "Runs at dawn");
        host.click(R.id.btn_settings_gender_female);
        host.click(R.id.btn_save);
        assertTrue(host.settle(5000, () -> "Adaline".equals(me().path("first_name").asText())));
        JsonNode me = me();
        assertEquals("Runs at dawn", me.path("profile").path("hometown").asText());
        assertEquals("female", me.path("profile").path("gender").asText());

        host.click(R.id.btn_camera);
        // false picks from the library instead of the camera. The supplier reads the member's
        // image id, which stays empty until the upload lands.
        String image = pickImage(false, () -> me().path("image").path("imageid").asText());
        // The app also keeps the member in the MyPrefs preferences as a user string. Finding the
        // new image id in it shows that the local copy was updated too.
        assertTrue(host.settle(3000, () -> RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("user", "").contains(image)));
        host.current().onBackPressed();
        host.settle(1000, null);
        // Back on the settings, the displayed full name uses the new first name.
        assertTrue(host.texts().toString(), host.texts().contains("Adaline Runner"));
    }

    @Test
    public void theCaptainRenamesClosesAndPicturesTheSquad() throws Exception {
        host.tab(3);
        host.click(host.string(R.string.settings_tab_squad));
        assertTrue(host.settle(5000, () -> host.texts().contains("Ada's squad")));
        // Given the squad name row, edit opens the same text dialog as the profile rows.
        edit(R.id.name_container, "Ada's runners");
        assertTrue(host.settle(5000, () -> "Ada's runners".equals(squad().path("name").asText())));
        assertTrue(host.texts().toString(), host.texts().contains("Ada's runners"));
        // Closing access must turn the squad's is_open to false on the server.
        host.click(R.id.btn_access_close);
        assertTrue(host.settle(5000, () -> !squad().path("is_open").asBoolean()));
        // The colour badge opens the same photo chooser as the picture; the captain takes a photo.
        host.click(first(host.shown(TeamManagementFragment.class).getView(), ImageViewColor.class));
        // true takes the picture with the camera. The id is read from the squad embedded in the
        // member's profile.
        String image = pickImage(true, () -> squad().path("image").path("imageid").asText());
        assertTrue(host.settle(3000, () -> RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("user", "").contains(image)));
    }

    @Test
    public void helpPagesFromSettingsAndHome() {
        host.tab(3);
        // tap looks the help button up inside FragmentSettings, since the home tab's
        // ProfileFragment holds a view with the same id.
        tap(FragmentSettings.class, R.id.btn_help);
        assertTrue(host.settle(5000, () -> host.shown(HelpSettingsFragment.class) != null));
        View help = host.shown(HelpSettingsFragment.class).getView();
        // Seven Next clicks move the pager from page 0 to page 7, the last one, where Next is no
        // longer shown.
        for (int page = 1; page < 8; page++) {
            host.click(host.string(R.string.help_next));
        }
        assertEquals(7, first(help, ViewPager.class).getCurrentItem());
        assertTrue(host.texts().toString(), host.texts().contains("Talk with your squad and other runners."));
        assertFalse(host.texts().contains(host.string(R.string.help_next)));
        host.current().onBackPressed();
        host.settle(1000, null);

        host.tab(0);
        // On the home help a single Next reaches page 1, already the last: Previous shows and Next
        // does not.
        tap(ProfileFragment.class, R.id.btn_help);
        assertTrue(host.settle(5000, () -> host.shown(HelpHomeFragment.class) != null));
        host.click(host.string(R.string.help_next));
        assertEquals(1, first(host.shown(HelpHomeFragment.class).getView(), ViewPager.class).getCurrentItem());
        assertTrue(host.texts().contains(host.string(R.string.help_previous)));
        assertFalse(host.texts().contains(host.string(R.string.help_next)));
    }

    @Test
    public void aMemberWhoLostTheirSquadIsSentBackToTheSquadChoice() throws Exception {
        // Ada leaves her squad from another phone; this one learns it when she pulls the home screen down.
        backend.post(ada.token, "squad/leave", Map.of("user_id", ada.id));
        SwipeRefreshLayout pull = host.shown(ProfileFragment.class).getView().findViewById(R.id.swipe_container);
        // Drags 600 down from y 10 to 610 at the middle of the width, and the assert after it
        // checks that this starts the refresh spinner.
        host.drag(pull, pull.getWidth() / 2f, 10, pull.getWidth() / 2f, 610);
        host.settle(500, null);
        assertTrue(pull.isRefreshing());
        // The spinner tells the screen once its animation ends, which the host does not run (it draws no frames).
        host.shown(ProfileFragment.class).onRefresh();
        // The refresh finds the member without a squad and leaves MainActivity for LoginActivity.
        // The long limit covers the server round trips.
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        // ACME lets members create squads: the create-or-join choice.
        assertTrue(host.settle(5000, () -> host.shown(WelcomeFragment.class) != null));
    }

    @Test
    public void aRunTooShortToRecordShowsTheInfoDialog() {
        host.gpsOn();
        // The run is stopped after a short settle with no location fix sent, which the app treats
        // as too short to record.
        host.startRun(R.id.run_container);
        host.settle(2000, null);
        host.press(host.view(R.id.stop));
        // Both must hold at once: the run screen has given way to MainActivity, and the OK dialog
        // is on it.
        assertTrue(host.settle(10000, () -> host.current() instanceof MainActivity && host.shown(OkDialogFragment.class) != null));
        View dialog = host.shown(OkDialogFragment.class).getView();
        assertEquals("Run too short", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The first ButtonColor in the dialog is clicked, and afterwards the dialog must be gone.
        host.click(first(dialog, ButtonColor.class));
        host.settle(500, null);
        assertNull(host.shown(OkDialogFragment.class));
    }


    private JsonNode squad() {
        // The squad is read from inside the member's profile, so every call goes through me().
        return me().path("profile").path("squad");
    }

    private static <T extends View> T first(View view, Class<T> cls) {
        // AppHost.find returns the first view matching the predicate, and cls.cast types it. A
        // null result stays null.
        return cls.cast(AppHost.find(view, cls::isInstance));
    }

    private JsonNode me() {
        // Called again on every poll, so conditions built on it re-read the profile each time.
        return backend.profile(ada);
    }

    /** Opens the text dialog of this row, types the text and confirms. */
    private void edit(int row, String text) {
        host.click(row);
        EditTextDialogFragment dialog = host.shown(EditTextDialogFragment.class);
        // The text is set on the dialog's binding, and Validate sends it. The short settle lets
        // the save start before the caller checks anything.
        dialog.binding.editText.setText(text);
        host.click(dialog.binding.validateButton);
        host.settle(500, null);
    }

    /** In the photo dialog just opened, a photo from the camera or the library; returns the image id the server gave once it is uploaded. */
    private String pickImage(boolean camera, java.util.function.Supplier<String> onServer) {
        // The picked bytes go through host.pickImage. The upload counts as done once onServer
        // returns a non-empty id.
        host.pickImage(camera, new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        assertTrue(host.settle(5000, () -> !onServer.get().isEmpty()));
        return onServer.get();
    }

    /** Taps the view with this id inside the shown fragment of this class (other tabs hold views of the same id). */
    private void tap(Class<? extends Fragment> in, int id) {
        host.click(host.shown(in).getView().findViewById(id));
        host.settle(500, null);
    }
}
