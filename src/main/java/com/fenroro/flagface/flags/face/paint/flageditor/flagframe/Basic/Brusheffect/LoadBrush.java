/*
 * Turns a brush index into a decoded bitmap from the app's assets. An instance holds only a
 * Context, and each call opens, decodes and closes one asset, so nothing is cached between calls.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Brusheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;

import java.io.InputStream;

/**
 * Loads the magic brush images. Brush n (from 0) is the asset brushthumb/b(n+1).png, the picture
 * its thumbnail shows.
 */
public class LoadBrush {
    private final Context context;

    private LoadBrush(Context context) {
        this.context = context;
    }

    public static LoadBrush loadBrushInstance(Context context) {
        return new LoadBrush(context);
    }

    public Bitmap loadBrushInstance(int position) {
        // An index with no matching asset makes open throw. That is caught, logged and returned as
        // null, and the stream is closed in every case.
        try (InputStream in = context.getAssets().open("brushthumb/b" + (position + 1) + ".png")) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Debug.PrintException(e);
            return null;
        }
    }
}
