/*
 * The switch is a mutable static, so setting it false at any point mutes every later call from any
 * class.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.content.Context;
import android.util.Log;

/** Logging that only speaks while DEBUG is on. */
public class Debug {
    public static boolean DEBUG = true;

    public static void e(String tag, String msg) {
        // String.valueOf prints a null message as the text null.
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void PrintException(Throwable e) {
        if (DEBUG) Log.e("Exception", Log.getStackTraceString(e));
    }

    /** Logs an exception under the screen and the step it happened in. */
    public static void printStackTrace(Context context, String where, Throwable e) {
        // The tag is the simple class name of the given context, and the throwable's stack trace
        // follows the where text.
        if (DEBUG) Log.e(context.getClass().getSimpleName(), where, e);
    }
}
