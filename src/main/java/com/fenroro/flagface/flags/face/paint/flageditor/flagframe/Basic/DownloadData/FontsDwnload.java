/*
 * An AsyncTask that streams the zip to disk in 8 KB chunks, checks that every entry stays inside
 * the target folder, extracts it with ZipArchive and then deletes the zip. The optional dialog is
 * bound to the task so that its cancel button cancels the download. OnTaskStateListner hears
 * started, then running, then completed or failed, and it is called without a null check, so one
 * must be given.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData;

import android.content.Context;
import android.os.AsyncTask;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads the fonts zip from the server into the cache folder named by filename (the folder
 * TextArt.findFonts reads) and extracts it there, showing the download's progress.
 */
public class FontsDwnload extends AsyncTask<Void, Integer, Boolean> {
    String TAG = "FontsDwnload";
    public Context context;
    public boolean dialogShow;
    public DownloadingDialog dialog;
    public OnTaskStateListner onTaskStateListner;
    public File fontsRoot, zipFile;

    public FontsDwnload(Context context, String filename, boolean dialogShow, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialogShow;
        this.onTaskStateListner = onTaskStateListner;
        fontsRoot = new File(context.getCacheDir(), filename);
        zipFile = new File(fontsRoot, "fonts.zip");
        if (dialogShow) {
            dialog = new DownloadingDialog(context, "Downloading Fonts...", new DialogCancelListener() {
                @Override
                public void responce(Boolean cancelled) {
                    Debug.e(TAG, "dialogCancelListener::" + cancelled);
                }
            });
            // Linking the task lets the dialog's cancel button stop it. Back presses and outside
            // taps are disabled, so that button is the only way to cancel.
            dialog.setAsync(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        // The folder must exist before FileOutputStream creates fonts.zip inside it.
        fontsRoot.mkdirs();
        if (dialogShow)
            dialog.show();
        onTaskStateListner.onTaskStarted();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        onTaskStateListner.onTaskRunning();
        try {
            URLConnection connection = new URL(ChangeConstants.getServerUrlPath("fonts.zip")).openConnection();
            // This is -1 when the server sends no length, and then no progress is published.
            int length = connection.getContentLength();
            long total = 0;
            try (InputStream input = connection.getInputStream(); OutputStream output = new FileOutputStream(zipFile)) {
                byte[] data = new byte[8192];
                int count;
                // Checking isCancelled after each read stops a cancelled download within one
                // chunk.
                while ((count = input.read(data)) != -1 && !isCancelled()) {
                    output.write(data, 0, count);
                    total += count;
                    // total is a long so that total * 100 cannot overflow. For a 2,000,000 byte
                    // file, 500,000 bytes read gives 25.
                    if (length > 0) publishProgress((int) (total * 100 / length));
                }
            }
            // A cancelled download leaves a partial zip, which is never checked or extracted.
            if (isCancelled()) return false;
            // Runs before unzip, so a bad archive throws and nothing is extracted.
            checkZipEntries();
            ZipArchive.unzip(zipFile.getPath(), fontsRoot.getPath(), "");
            return true;
        } catch (Exception e) {
            Debug.PrintException(e);
            return false;
        } finally {
            // Runs on success, failure and cancel, so only the extracted files stay in the folder.
            zipFile.delete();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        if (dialogShow)
            dialog.UpdateProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(Boolean done) {
        if (dialogShow)
            dialog.dismiss();
        if (done) {
            onTaskStateListner.onTaskCompleted();
        } else {
            onTaskStateListner.onTaskFail();
        }
    }

    /** Rejects the archive if an entry would land outside the fonts folder. */
    private void checkZipEntries() throws IOException {
        // The trailing separator stops a sibling folder from passing. If fontsRoot is .../fonts,
        // the entry ../fontsX/a.ttf resolves to .../fontsX/a.ttf, which matches the bare prefix
        // but not fonts plus the separator.
        String base = fontsRoot.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                String name = e.nextElement().getName();
                if (!new File(fontsRoot, name).getCanonicalPath().startsWith(base))
                    throw new IOException("Zip entry outside fonts folder: " + name);
            }
        }
    }

    /**
     * onTaskStarted runs on the UI thread before the download and onTaskRunning on the background
     * thread. When the task ends without being cancelled, onTaskFail or onTaskCompleted runs on
     * the UI thread.
     */
    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskFail();

        void onTaskCompleted();
    }
}
