/*
 * All state is static, so every screen shares one window.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.os.Handler;
import android.os.Looper;

/** Press-back-twice-to-exit: startExitDelay opens a window during which canExit answers true. */
public class ExitStrategy {
    private static boolean canExit;
    /**
     * A main-looper handler, so the reset runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable closeWindow = () -> canExit = false;

    public static boolean canExit() {
        return canExit;
    }

    public static void startExitDelay(long delayMillis) {
        canExit = true;
        // Dropping the pending reset first means a second call restarts the full delay instead of
        // being cut short by the old timer.
        handler.removeCallbacks(closeWindow);
        handler.postDelayed(closeWindow, delayMillis);
    }
}
