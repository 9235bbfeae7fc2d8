package co.seldarel.squadr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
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
import co.seldarel.squadr.tools.PreferenceStore;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Settings jobs from the app's start: account settings, profile, squad settings, help, losing one's squad. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    private Backend backend;
    private final AppHost host = new AppHost();
    private Backend.Member ada;

    @Before
    public void startServer() throws Exception {
        backend = new Backend();
        host.openSignIn();
        ada = backend.member("Ada", "ada@acme.example", "secret-ada", "Ada's squad");
        assertTrue(host.signIn("ada@acme.example", "secret-ada"));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theSettingsTabSwitchesBetweenAccountAndSquad() {
        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_logout) != null));
        host.click("Right");
        assertTrue(host.settle(5000, () -> host.texts().contains("Ada's squad")));
        assertNull(host.view(R.id.btn_logout));
        host.click("Left");
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_logout) != null));
    }

    @Test
    public void accountSettingsReachTheServerAndTheScreensThatReadThem() throws Exception {
        // The pre-run screen first shows the member's pace, in her metric units.
        gpsOn();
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
        assertTrue(host.settle(5000, () -> "speed".equals(me().path("speedStyle").asText()) && me().path("speechOn").asInt() == 0));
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
        PickerDialogFragment picker = fragment(PickerDialogFragment.class);
        picker.binding.picker.setValue(3);
        host.click(picker.binding.confirmButton);
        assertTrue(host.settle(20000, () -> "fr".equals(me().path("language").asText()) && host.current() instanceof MainActivity
                && !host.current().isFinishing()));
        host.settle(1000, null);
        host.tab(3);
        assertTrue(host.texts().toString(), host.settle(5000, () -> host.texts().contains("French")));
        // The restarted app reads the member's settings back from the server's user into its preferences.
        assertEquals("speed", PreferenceStore.defaultMode);
        assertEquals("off", PreferenceStore.defaultYesNo);
        assertEquals("miles", PreferenceStore.defaultUnit);
    }

    @Test
    public void theAccountSettingsOpenConnectedAppsTermsAndContact() {
        host.tab(3);
        assertTrue(host.settle(5000, () -> host.view(R.id.btn_terms) != null));
        host.click(R.id.btn_applications_connect);
        assertTrue(host.settle(5000, () -> fragment(ConnectAppFragment.class) != null));
        host.current().onBackPressed();
        host.settle(1000, null);

        // The device has a browser and a mail app; the links go to them.
        Intent terms = new Intent(Intent.ACTION_VIEW, Uri.parse(host.current().getString(R.string.link_cgu)));
        Intent mail = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:"));
        for (Intent intent : new Intent[] {terms, mail}) {
            android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
            app.activityInfo = new android.content.pm.ActivityInfo();
            app.activityInfo.packageName = "org.example.app";
            app.activityInfo.name = "org.example.app.Main";
            shadowOf(host.current().getPackageManager()).addResolveInfoForIntent(intent, app);
        }
        host.follow = false;
        host.click(R.id.btn_terms);
        assertTrue(terms.filterEquals(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        host.click(R.id.btn_about_contact);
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
        edit(R.id.btn_firstname, "");
        host.click(R.id.btn_save);
        // An empty first name is not stored: the server keeps the one it has.
        assertTrue(host.settle(5000, () -> "Saved".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Ada", me().path("first_name").asText());

        edit(R.id.btn_firstname, "Adaline");
        edit(R.id.btn_info, "Runs at dawn");
        host.click(R.id.btn_settings_gender_female);
        host.click(R.id.btn_save);
        assertTrue(host.settle(5000, () -> "Adaline".equals(me().path("first_name").asText())));
        JsonNode me = me();
        assertEquals("Runs at dawn", me.path("profile").path("hometown").asText());
        assertEquals("female", me.path("profile").path("gender").asText());

        host.click(R.id.btn_camera);
        String image = pickImage(() -> me().path("image").path("imageid").asText());
        assertTrue(host.settle(3000, () -> RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("user", "").contains(image)));
        host.current().onBackPressed();
        host.settle(1000, null);
        assertTrue(host.texts().toString(), host.texts().contains("Adaline Runner"));
    }

    @Test
    public void theCaptainRenamesClosesAndPicturesTheSquad() throws Exception {
        host.tab(3);
        host.click("Right");
        assertTrue(host.settle(5000, () -> host.texts().contains("Ada's squad")));
        edit(R.id.name_container, "Ada's runners");
        assertTrue(host.settle(5000, () -> "Ada's runners".equals(squad().path("name").asText())));
        assertTrue(host.texts().toString(), host.texts().contains("Ada's runners"));
        host.click(R.id.btn_access_close);
        assertTrue(host.settle(5000, () -> !squad().path("is_open").asBoolean()));
        // The colour badge opens the same photo chooser as the picture.
        host.click(first(fragment(TeamManagementFragment.class).getView(), ImageViewColor.class));
        String image = pickImage(() -> squad().path("image").path("imageid").asText());
        assertTrue(host.settle(3000, () -> RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).getString("user", "").contains(image)));
    }

    @Test
    public void helpPagesFromSettingsAndHome() {
        host.tab(3);
        tap(FragmentSettings.class, R.id.btn_help);
        assertTrue(host.settle(5000, () -> fragment(HelpSettingsFragment.class) != null));
        View help = fragment(HelpSettingsFragment.class).getView();
        for (int page = 1; page < 8; page++) {
            host.click("Primary");
        }
        assertEquals(7, first(help, ViewPager.class).getCurrentItem());
        assertTrue(host.texts().toString(), host.texts().contains("Talk with your squad and other runners."));
        assertFalse(host.texts().contains("Primary"));
        host.current().onBackPressed();
        host.settle(1000, null);

        host.tab(0);
        tap(ProfileFragment.class, R.id.btn_help);
        assertTrue(host.settle(5000, () -> fragment(HelpHomeFragment.class) != null));
        host.click("Primary");
        assertEquals(1, first(fragment(HelpHomeFragment.class).getView(), ViewPager.class).getCurrentItem());
        assertTrue(host.texts().contains("Secondary"));
        assertFalse(host.texts().contains("Primary"));
    }

    @Test
    public void aMemberWhoLostTheirSquadIsSentBackToTheSquadChoice() throws Exception {
        // Ada leaves her squad from another phone; this one learns it when she pulls the home screen down.
        backend.post(ada.token, "squad/leave", Map.of("user_id", ada.id));
        SwipeRefreshLayout pull = fragment(ProfileFragment.class).getView().findViewById(R.id.swipe_container);
        pullDown(pull);
        assertTrue(pull.isRefreshing());
        // The spinner tells the screen once its animation ends, which the host does not run (it draws no frames).
        fragment(ProfileFragment.class).onRefresh();
        assertTrue(host.settle(20000, () -> host.current() instanceof LoginActivity));
        // ACME lets members create squads: the create-or-join choice.
        assertTrue(host.settle(5000, () -> fragment(WelcomeFragment.class) != null));
    }

    @Test
    public void aRunTooShortToRecordShowsTheInfoDialog() {
        gpsOn();
        host.tab(1);
        host.click(R.id.run_container);
        assertTrue(host.settle(5000, () -> host.view(R.id.start) != null && host.view(R.id.start).isShown()));
        host.press(host.view(R.id.start));
        host.bindable(co.seldarel.squadr.tools.runningSession.LocationService.class);
        assertTrue(host.settle(10000, () -> host.current() instanceof RunActivity));
        host.settle(2000, null);
        host.press(host.view(R.id.stop));
        assertTrue(host.settle(10000, () -> host.current() instanceof MainActivity && fragment(OkDialogFragment.class) != null));
        View dialog = fragment(OkDialogFragment.class).getView();
        assertEquals("Run too short", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        host.click(first(dialog, ButtonColor.class));
        host.settle(500, null);
        assertNull(fragment(OkDialogFragment.class));
    }

    private void gpsOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** A finger pulls the view down from its top. */
    private void pullDown(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 20, android.view.MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 250, android.view.MotionEvent.ACTION_UP, x, 610, 0));
        host.settle(500, null);
    }

    private JsonNode squad() {
        return me().path("profile").path("squad");
    }

    private static <T extends View> T first(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonNode me() {
        try {
            return backend.post(ada.token, "runner/profile/", Map.of("user_id", ada.id));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Fragment> T fragment(Class<T> cls) {
        return find(((FragmentActivity) host.current()).getSupportFragmentManager().getFragments(), cls);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isAdded()) return cls.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** Opens the text dialog of this row, types the text and confirms. */
    private void edit(int row, String text) {
        host.click(row);
        EditTextDialogFragment dialog = fragment(EditTextDialogFragment.class);
        dialog.binding.editText.setText(text);
        host.click(dialog.binding.validateButton);
        host.settle(500, null);
    }

    /**
     * In the photo dialog just opened, "choose from library"; the gallery answers ImageChooser with a picture, and
     * once it is uploaded the host returns to the main screen. Returns the image id the server gave.
     */
    private String pickImage(java.util.function.Supplier<String> onServer) throws Exception {
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_choose_from_library));
        assertTrue(host.settle(5000, () -> host.current() instanceof ImageChooser));
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        shadowOf(host.current()).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(host.current().isFinishing());
        backToPrevious();
        assertTrue(host.settle(5000, () -> !onServer.get().isEmpty()));
        return onServer.get();
    }

    /** The host's part when the current activity finishes: the one under it comes back to the foreground. */
    @SuppressWarnings("unchecked")
    private void backToPrevious() throws Exception {
        Field controllers = AppHost.class.getDeclaredField("controllers");
        Field current = AppHost.class.getDeclaredField("current");
        controllers.setAccessible(true);
        current.setAccessible(true);
        List<ActivityController<? extends Activity>> list = (List<ActivityController<? extends Activity>>) controllers.get(host);
        list.remove(list.size() - 1).pause().stop().destroy();
        ActivityController<? extends Activity> previous = list.get(list.size() - 1);
        previous.restart().start().resume();
        current.set(host, previous.get());
        host.settle(500, null);
    }

    /** Taps the view with this id inside the shown fragment of this class (other tabs hold views of the same id). */
    private void tap(Class<? extends Fragment> in, int id) {
        host.click(fragment(in).getView().findViewById(id));
        host.settle(500, null);
    }
}
