/*
 * Static helpers for checking the network, showing one shared progress dialog, reading and writing
 * private preferences, snapshotting views, saving images to the MyWorks folder with a gallery
 * scan, and fetching an SVG into an ImageView on a worker thread. Only the progress dialog keeps
 * state, in a static field that progressDialog and progressDialogDismiss share.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.progressview.MaterialProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {
    private static final String PREFS = "flagframe";
    /**
     * At most one dialog exists at a time, because progressDialog always dismisses the previous
     * one first.
     */
    private static MaterialProgressDialog progress;

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Shows the app's spinning progress dialog over the activity, replacing one already shown. */
    public static void progressDialog(Context context) {
        progressDialogDismiss();
        // A non-Activity context shows nothing, although any earlier dialog has still been closed.
        if (context instanceof Activity) {
            progress = new MaterialProgressDialog((Activity) context);
            progress.run();
        }
    }

    public static void progressDialogDismiss() {
        if (progress != null) {
            progress.ClosePD();
            progress = null;
        }
    }

    public static Context GetDialogContext(Context context) {
        // Dialogs built with the wrapped context take the AppCompat light alert style, whatever
        // the caller's theme.
        return new ContextThemeWrapper(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setPref(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with the other type throws ClassCastException.
     */
    public static String getPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    /** What the view shows, drawn into a new bitmap of its size; null before it has been laid out. */
    public static Bitmap getCacheBitMap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the view at its laid-out size; translation and scale set on the view itself
        // are not applied.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The folder the editors save into, and that My Works lists. */
    public static File getSaveFolder(Context context) {
        File folder = new File(context.getExternalFilesDir(null), "MyWorks");
        // mkdirs runs on every lookup, so the folder exists before anything is written into it.
        folder.mkdirs();
        return folder;
    }

    /** Writes the bitmap as name.ext (png, else jpeg) into the save folder and returns its path, or null. */
    public static String savePicture(Context context, Bitmap bitmap, String name, int quality, String ext) {
        // A file with the same name is overwritten.
        File file = new File(getSaveFolder(context), name + "." + ext);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores quality. Any other ext, such as jpg or webp, is written as JPEG.
            bitmap.compress("png".equalsIgnoreCase(ext) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            Debug.PrintException(e);
            // On failure the gallery is not told and null is returned.
            return null;
        }
        refreshdeleteGallery(context, file);
        return file.getAbsolutePath();
    }

    /** Tells the media scanner that the file was written or deleted, so the gallery shows the change. */
    public static void refreshdeleteGallery(Context context, File file) {
        // Uses the application context, so the scan does not hold the caller's activity.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
    }

    /** A bitmap filled with one colour. */
    public static Bitmap createImage(int color) {
        // Always 64 by 64 pixels; callers that need another size must scale it.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Fetches the SVG at url off the main thread, renders it 512 px wide and shows it in the image view. */
    public static void fetchSvg(Context context, String url, ImageView imageView) {
        Handler main = new Handler(context.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                SVG svg;
                try (InputStream in = connection.getInputStream()) {
                    svg = SVG.getFromInputStream(in);
                }
                float w = svg.getDocumentViewBox() != null ? svg.getDocumentViewBox().width() : svg.getDocumentWidth();
                float h = svg.getDocumentViewBox() != null ? svg.getDocumentViewBox().height() : svg.getDocumentHeight();
                // The height keeps the aspect ratio at a width of 512. A 900 by 600 view box gives
                // round(341.3) = 341, and max keeps very wide images at least 1 px tall.
                int width = 512, height = Math.max(1, Math.round(512 * h / w));
                svg.setDocumentWidth(width);
                svg.setDocumentHeight(height);
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                svg.renderToCanvas(new Canvas(bitmap));
                // Views may only be touched on the main thread, so the bitmap is handed over
                // through the main-looper handler.
                main.post(() -> imageView.setImageBitmap(bitmap));
            } catch (Exception e) {
                // Any failure is only logged, and the image view keeps what it already showed.
                Debug.PrintException(e);
            }
        }).start();
    }
}
