package co.seldarel.squadr.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the app in its host (GlobalApplication, then the launcher activity)
 * against the running replacement server, follows where the app leads, and prints each screen's visible
 * texts and writes a PNG of it to target/screens. Not part of the test run (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        int screen = 0;
        long seconds = Long.getLong("launch.seconds", 20);
        long end = System.currentTimeMillis() + seconds * 1000;
        Activity shown = null;
        while (System.currentTimeMillis() < end) {
            if (host.current() != shown) {
                shown = host.current();
                host.follow = false;
                host.settle(1500, null);
                host.follow = true;
                String name = String.format("%02d-%s", ++screen, shown.getClass().getSimpleName());
                File png = host.screenshot(new File("target/screens/" + name + ".png"));
                System.out.println("== " + name + " (" + png + ")");
                for (String text : host.texts()) {
                    System.out.println("   " + text);
                }
            }
            Activity before = host.current();
            host.settle(1000, () -> host.current() != before);
        }
    }
}
