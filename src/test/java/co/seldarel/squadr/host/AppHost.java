package co.seldarel.squadr.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.RunActivity;
import co.seldarel.squadr.tools.runningSession.LocationService;
import co.seldarel.squadr.views.signup.account.RegisterFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Android host's part, done for the app under Robolectric: it starts the launcher activity, runs the
 * services and activities the app starts, answers permission requests as a user who grants them, lets the
 * main looper and the app's background work run, and reads or draws what the screen shows.
 */
public class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private Activity current;
    private ShadowActivity.PermissionsRequest answered;
    /** While false, an activity the app starts waits until the current screen has been looked at. */
    public boolean follow = true;

    /** Starts the manifest's launcher activity, as the home screen would. */
    public Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return open(launcher);
    }

    /** Starts the given activity intent in the foreground. */
    public Activity open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!controllers.isEmpty()) {
                ActivityController<? extends Activity> previous = controllers.get(controllers.size() - 1);
                previous.pause().stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return current;
    }

    /**
     * Lets the app work for up to {@code millis} of real time: the main looper runs (its clock moves on with
     * delayed posts), started services run, permission requests are granted, and a started activity comes to
     * the foreground. Returns as soon as {@code until} holds, or when the time is up.
     */
    public boolean settle(long millis, java.util.function.BooleanSupplier until) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            runStartedServices();
            grantRequestedPermissions();
            Intent next = follow ? shadowOf(app).getNextStartedActivity() : null;
            if (next != null && next.getComponent() != null) {
                open(next);
            }
            if (until != null && until.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return until == null;
    }

    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void grantRequestedPermissions() {
        if (current == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The visible view with this id on the current screen, or null. */
    public View view(int id) {
        return find(current.getWindow().getDecorView(), v -> v.getId() == id);
    }

    /** Taps the visible view with this id on the current screen, then lets the app work a moment. */
    public void click(int id) {
        tap(views(current.getWindow().getDecorView(), v -> v.getId() == id), "view " + app.getResources().getResourceEntryName(id));
    }

    /** Taps the first visible text {@code text}: the finger lands on the clickable view that holds it. */
    public void click(String text) {
        tap(clickable(views(current.getWindow().getDecorView(), withText(text))), "\"" + text + "\"");
    }

    /** The clickable views that hold these (where a finger on them lands); views that no clickable view holds drop out. */
    private static List<View> clickable(List<View> views) {
        List<View> found = new ArrayList<>();
        for (View view : views) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view.isClickable()) {
                found.add(view);
            }
        }
        return found;
    }

    /** Taps this view (one found in a dialog, a list row...): it must be on screen, as for a finger. */
    public void click(View view) {
        tap(List.of(view), String.valueOf(view));
    }

    /** Taps the first of {@code views} the window shows, or else the first one scrolled to, as a user would. */
    private void tap(List<View> views, String what) {
        if (views.isEmpty()) {
            throw new AssertionError("no " + what + " in " + texts());
        }
        View view = views.stream().filter(v -> onScreen(v) == null).findFirst().orElse(views.get(0));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String off = onScreen(view);
        if (off != null) {
            throw new AssertionError(what + " can't be tapped: " + off + "; screen shows " + texts());
        }
        view.performClick();
        settle(300, null);
    }

    /** Why a finger can't land on the view (no size, not shown, outside the window), or null when it can. */
    private static String onScreen(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return "its size is " + view.getWidth() + "x" + view.getHeight();
        }
        if (!view.isShown()) {
            return "it is not shown";
        }
        if (!view.getGlobalVisibleRect(new Rect()) || at[0] >= window.getWidth() || at[1] >= window.getHeight() || at[0] + view.getWidth() <= 0 || at[1] + view.getHeight() <= 0) {
            return "it lies at " + at[0] + "," + at[1] + " outside the " + window.getWidth() + "x" + window.getHeight() + " window";
        }
        return null;
    }

    /** A finger's down and up on the view (for views that answer touches, not performClick). */
    public void press(View view) {
        String off = onScreen(view);
        if (off != null) {
            throw new AssertionError(view + " can't be pressed: " + off);
        }
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Launcher → onboarding, moved on to its last page: the sign-in landing. */
    public void openLanding() {
        launch();
        if (!settle(20000, () -> current instanceof LoginActivity)) {
            throw new AssertionError("no sign-in screen: " + current);
        }
        settle(1000, null);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) view(R.id.view_pager_foreground);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(500, null);
    }

    /** On the sign-in landing, "register by mail": fills in the account form and submits it. */
    public void register(String first, String last, String email, String password) {
        click(R.id.btn_register_by_mail);
        if (!settle(2000, () -> shown(RegisterFragment.class) != null)) {
            throw new AssertionError("no account form: " + texts());
        }
        type(R.id.sign_in_3_first_name_edittext, first);
        type(R.id.sign_in_3_last_name_edittext, last);
        type(R.id.sign_in_3_mail_edittext, email);
        type(R.id.sign_in_3_password_edittext, password);
        type(R.id.sign_in_3_confirm_password_edittext, password);
        click("Submit");
    }

    /** Launcher → onboarding → "No account": the email sign-in screen, with the device's session from the server. */
    public void openSignIn() {
        launch();
        if (!settle(20000, () -> current instanceof LoginActivity)) {
            throw new AssertionError("no sign-in screen: " + current);
        }
        settle(1000, null);
        click("No account");
        settle(500, null);
    }

    /** Signs in on the email sign-in screen; true once the main screen is up. */
    public boolean signIn(String email, String password) {
        typeNth(0, email);
        typeNth(1, password);
        click(R.id.btn_connect);
        return settle(20000, () -> current instanceof MainActivity) && settle(1000, null);
    }

    /** Taps the main screen's bottom tab {@code index} (0 home, 1 activity, 2 chat, 3 settings). */
    public void tab(int index) {
        click(((ViewGroup) ((ViewGroup) view(R.id.bottom_menu)).getChildAt(0)).getChildAt(index));
        settle(1000, null);
    }

    /** The system's part in bindService: a bind to this service of the app gets the service's own binder. */
    public void bindable(Class<? extends Service> cls) {
        Intent bind = new Intent(app, cls);
        Service service = Robolectric.buildService(cls, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(bind.getComponent(), service.onBind(bind));
    }

    /** Types into the visible EditText with this id. */
    public void type(int id, String text) {
        EditText field = (EditText) view(id);
        field.requestFocus();
        field.setText(text);
    }

    /** Types into the {@code nth} (from 0) visible EditText of the current screen, in layout order. */
    public void typeNth(int nth, String text) {
        int[] left = {nth};
        EditText field = (EditText) find(current.getWindow().getDecorView(), v -> v instanceof EditText && left[0]-- == 0);
        field.requestFocus();
        field.setText(text);
    }

    /** The first visible view under {@code view} that matches, in layout order, or null. */
    public static View find(View view, java.util.function.Predicate<View> match) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees on the current screen, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts a user sees in this view and its children, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The visible views under {@code root} that match, in layout order (a match's children are not searched). */
    public static List<View> views(View root, java.util.function.Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (match.test(root)) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    /** Matches a TextView that shows this text. */
    public static java.util.function.Predicate<View> withText(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim());
    }

    /** The dialogs on screen, the latest first. */
    private static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(0, dialog);
            }
        }
        return shown;
    }

    /** The dialog on screen that shows this text, or null. */
    public Dialog dialog(String text) {
        for (Dialog dialog : dialogs()) {
            if (find(dialog.getWindow().getDecorView(), withText(text)) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The texts of the dialogs on screen, the latest first. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /** Taps the clickable view holding this text in the dialogs on screen (the latest first). */
    public void dialogClick(String text) {
        dialogTap(withText(text), text);
    }

    /** Taps the view with this id in the dialogs on screen (the latest first). */
    public void dialogClick(int id) {
        dialogTap(v -> v.getId() == id, "view " + id);
    }

    private void dialogTap(java.util.function.Predicate<View> match, String what) {
        List<View> views = new ArrayList<>();
        for (Dialog dialog : dialogs()) {
            views.addAll(views(dialog.getWindow().getDecorView(), match));
        }
        if (views.isEmpty()) {
            throw new AssertionError("no " + what + " in " + dialogTexts());
        }
        tap(clickable(views), what);
    }

    /** The app's string resource. */
    public String string(int id) {
        return app.getString(id);
    }

    /** The added fragment of this class on the current screen (in any container, or a fragment's child), or null. */
    public <T extends Fragment> T shown(Class<T> cls) {
        return current instanceof FragmentActivity ? fragment(((FragmentActivity) current).getSupportFragmentManager().getFragments(), cls) : null;
    }

    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isAdded()) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? fragment(f.getChildFragmentManager().getFragments(), cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The system's part for startActivityForResult: runs the activity the app has just started, beside the screens the host follows. */
    public Activity forResult() {
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError("no activity started");
        }
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Once that activity has finished, hands its result back to the current screen. */
    public void resultBack(Activity started) {
        if (!settle(8000, started::isFinishing)) {
            throw new AssertionError(started + " did not finish");
        }
        shadowOf(current).receiveResult(started.getIntent(), Activity.RESULT_OK, null);
        settle(1000, null);
    }

    /**
     * In the photo dialog on screen, "Take photo" ({@code camera}) or "Choose from library"; the system's part:
     * ImageChooser runs, the camera hands it a photo or the gallery this image, and it finishes back to the screen.
     */
    public void pickImage(boolean camera, byte[] image) {
        follow = false;
        dialogClick(camera ? R.id.btn_take_photo : R.id.btn_choose_from_library);
        Activity chooser = forResult();
        follow = true;
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        Intent data = camera ? new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) : new Intent().setData(picked);
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        if (!chooser.isFinishing()) {
            throw new AssertionError("ImageChooser did not finish");
        }
        settle(500, null);
    }

    /** The device's part: location granted and the GPS on. */
    public LocationManager gpsOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return manager;
    }

    /** From the main screen, the activity tab's run or ride {@code button}, then the pre-run map's start: the run screen. */
    public void startRun(int button) {
        tab(1);
        click(button);
        if (!settle(5000, () -> view(R.id.start) != null && view(R.id.start).isShown())) {
            throw new AssertionError("no start in " + texts());
        }
        press(view(R.id.start)); // the start button (PushScale) answers a finger, not performClick
        // The system's part: the run screen binds to the service the start created.
        bindable(LocationService.class);
        if (!settle(10000, () -> current instanceof RunActivity)) {
            throw new AssertionError("no run screen: " + texts());
        }
    }

    /** A finger drags across the view from (x0, y0) to (x1, y1) in ten moves. */
    public void drag(View view, float x0, float y0, float x1, float y1) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 20, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 220, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Draws the current window into a PNG file (needs GraphicsMode NATIVE). */
    public File screenshot(File file) throws IOException {
        View decor = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
