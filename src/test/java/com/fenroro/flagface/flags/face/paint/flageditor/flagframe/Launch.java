/*
 * Runs the app's start-up without a device. It starts the file server, launches Splash with a MAIN
 * intent and advances Robolectric's main-looper clock until Splash either starts a screen or
 * queues its delayed start. It then moves the clock 5 s, builds the requested screen from the
 * captured intent and renders its decor view into a PNG. The two-step wait, first on a condition
 * and then on simulated time, is needed because the reply arrives in real time while the delay
 * runs on the looper clock.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): Robolectric stands in for Android as the host. Launches Splash as the launcher would, lets its
 * connection check, config reply and 5 s delay run, starts the screen Splash asked for, saves a PNG of it under the
 * build directory and prints its name. Left out of the default test run; `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // Started before Splash, so its connection check and config request have something to
        // reach.
        Idle.server();
        Splash splash = Robolectric.buildActivity(Splash.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // 100 ms of simulated time lets the tasks posted during setup run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Ends when Splash has already started a screen or a future task is queued. The result is
        // not checked; the later null test catches failure.
        Idle.until(() -> shadowOf(splash).peekNextStartedActivity() != null || isDelayed());
        // Moving the clock 5 s fires the delayed start queued by Splash.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Unlike peek, this removes the intent from the shadow's queue.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) throw new AssertionError("Splash started no screen");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        ShadowLooper.idleMainLooper();
        View root = shown.getWindow().getDecorView();
        // The decor view was sized by setup(). If it had no size, createBitmap would throw on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getSimpleName() + "; screen saved to " + png);
    }

    /** The config reply has been handled once the 5 s start is queued on the main looper. */
    private static boolean isDelayed() {
        // A next task scheduled later than the current uptime means a delayed post is waiting.
        // Tasks that are already due do not count.
        return shadowOf(android.os.Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > android.os.SystemClock.uptimeMillis();
    }
}
