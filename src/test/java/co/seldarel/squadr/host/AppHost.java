package co.seldarel.squadr.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.MainActivity;
import co.seldarel.squadr.fragments.MainTabsFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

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
        tap(all(v -> v.getId() == id), "view " + app.getResources().getResourceEntryName(id));
    }

    /** Taps the first visible text {@code text}: the finger lands on the clickable view that holds it. */
    public void click(String text) {
        List<View> views = all(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim()));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            views.set(i, view);
        }
        tap(views, "\"" + text + "\"");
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

    /** Shows the main screen's tab {@code index} (0 home, 1 activity, 2 chat, 3 settings). */
    public void tab(int index) {
        ((MainTabsFragment) ((MainActivity) current).getSupportFragmentManager().findFragmentByTag("FragmentCentral")).viewPager.setCurrentItem(index);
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

    private List<View> all(java.util.function.Predicate<View> match) {
        List<View> found = new ArrayList<>();
        find(current.getWindow().getDecorView(), v -> match.test(v) && !found.add(v));
        return found;
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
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
