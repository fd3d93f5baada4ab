/*
 * Test helpers shared by the Robolectric tests. until pumps the paused main looper and polls a
 * condition with short real sleeps, so background work and main-thread callbacks can both finish.
 * resetFileProvider clears a static cache between tests. server starts the local file server the
 * screens fetch from.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Test helper: runs the main looper until a condition holds, and starts the stand-in server. */
public final class Idle {
    private Idle() {
    }

    public static boolean until(BooleanSupplier done) {
        // At most 750 rounds of 20 ms sleep, about 15 s of real time plus the looper work; the
        // condition is checked after each idle.
        for (int i = 0; i < 750; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so every later sleep throws at once and the
                // remaining rounds run without delay.
                Thread.currentThread().interrupt();
            }
        }
        // One last check after the rounds run out; the caller decides whether false fails the
        // test.
        return done.getAsBoolean();
    }

    /** FileProvider keeps its roots in a static cache, but each Robolectric test has new folders. */
    public static void resetFileProvider() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public static void server() throws Exception {
        // Uses the buildDir system property when it is set, otherwise "target".
        StandInServer.start(new File(System.getProperty("buildDir", "target")), new File("stubs/server/files"));
    }
}
