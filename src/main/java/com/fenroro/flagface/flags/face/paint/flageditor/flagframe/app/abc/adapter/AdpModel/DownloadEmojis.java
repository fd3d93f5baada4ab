/*
 * Downloads a zip archive from a URL into a folder in the app cache and then unzips it there,
 * reporting progress to an optional dialog and state to a listener. onPreExecute sets the path
 * fields through initTFC, so they stay null until the task runs. A download that ends without
 * error leads to a second task started by ExtractZip, which checks every entry name with
 * checkZipEntries before unpacking. Both tasks share the failed flag, the dialog and the listener.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc.adapter.AdpModel;

import android.content.Context;
import android.os.AsyncTask;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData.DialogCancelListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.DownloadData.DownloadingDialog;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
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

public class DownloadEmojis extends AsyncTask<Void, String, Void> {
    public final String urls;
    public final String zipname;
    public final String filename;
    String TAG = "DownloadEmojis";
    public Context context;
    public boolean dialogShow;
    public DownloadingDialog dialog;
    public OnTaskStateListner onTaskStateListner;
    public File rootFolder;
    public String frameRootFolder;
    public String UnZiproot;
    public String Ziproot;
    // Set when the download or the extraction throws.
    boolean failed;


    /**
     * Every use of dialog is guarded by dialogShow, because it is built here only when that flag
     * is true and stays null otherwise.
     */
    public DownloadEmojis(Context context, boolean dialogShow, String urls, String zipname, String filename, OnTaskStateListner onTaskStateListner) {
        this.context = context;
        this.dialogShow = dialogShow;
        this.onTaskStateListner = onTaskStateListner;
        this.urls = urls;
        this.zipname = zipname;
        this.filename = filename;


        if (dialogShow) {
            dialog = new DownloadingDialog(context,
                    "Downloading Items...", new DialogCancelListener() {
                @Override
                public void responce(Boolean cancelled) {
                    Debug.e(TAG, "dialogCancelListener::" + cancelled);
                    if (cancelled) DownloadEmojis.this.cancel(true);
                }
            });
            dialog.setAsync(this);
            // Back presses and outside touches cannot close the dialog, so cancelling goes through
            // the listener above when it reports true.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // initTFC must run first: it fills Ziproot and UnZiproot, which the download and the
        // extraction read.
        initTFC();
        if (dialogShow)
            dialog.show();
        // The listener is called without null checks at every step, so it must be non-null.
        onTaskStateListner.onTaskStarted();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        onTaskStateListner.onTaskRunning();
        int count;
        try {
            Debug.e(TAG, "url--->---" + urls);
            URL url = new URL(urls);
            URLConnection connection = url.openConnection();
            connection.connect();
            // getting file length
            int lenghtOfFile = connection.getContentLength();
            Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);

            // input stream to read file, output stream to write file; both are closed however
            // the copy ends.
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(Ziproot)) {

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;

                    // total is a long, so total * 100 cannot overflow int; 512 of 2048 bytes
                    // publishes "25". With no length given (-1) there is no percentage to show.
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
            }

        } catch (Exception e) {
            Debug.PrintException(e);
            failed = true;
        }

        return null;
    }


    protected void onProgressUpdate(String... progress) {
        // setting progress percentage
        Debug.d("Download File Async", progress[0]);
        if (dialogShow)
            dialog.UpdateProgress(Integer.parseInt(progress[0]));

    }

    @Override
    protected void onPostExecute(Void unused) {
        // AsyncTask skips this method after cancel(true), so a cancelled download is never
        // extracted.
        onTaskStateListner.onTaskRunning();
        if (dialogShow)
            dialog.dismiss();
        // After a failed download there is nothing to extract, and the task ends without
        // onTaskCompleted.
        if (!failed)
            ExtractZip();
    }

    /**
     * A second task that reuses the same dialog and listener. onTaskCompleted fires only here,
     * after a successful extraction.
     */
    public void ExtractZip() {
        // The anonymous task reads the outer fields directly, so it sees the paths and flags set
        // by the download run.
        new AsyncTask<Void, String, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                onTaskStateListner.onTaskRunning();
                if (dialogShow)
                    dialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                onTaskStateListner.onTaskRunning();
                try {
                    // The check runs first, so an entry that would land outside UnZiproot throws
                    // before unzip writes anything, and failed is set.
                    checkZipEntries(Ziproot, UnZiproot);
                    ZipArchive.unzip(Ziproot, UnZiproot, "");
                } catch (Exception e) {
                    Debug.PrintException(e);
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                // Completion is reported before the dialog closes; if either step failed, the
                // listener hears nothing further.
                if (!failed)
                    onTaskStateListner.onTaskCompleted();
                if (dialogShow)
                    dialog.dismiss();


            }

            @Override
            protected void onProgressUpdate(String... progress) {
                // setting progress percentage
                Debug.d("Extract File Async", progress[0]);
                if (dialogShow)
                    dialog.UpdateProgress(Integer.parseInt(progress[0]));


            }
        }.execute();
    }

    /**
     * Resolves each entry name against the canonical destination and throws unless the result is
     * that folder or inside it. With destDir /cache/emo, the name ../x resolves to /cache/x and
     * fails, and the added separator keeps /cache/emo2/a from passing. The archive closes in
     * finally even when the check throws.
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        String basePath = base.getPath();
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                String target = new File(base, name).getCanonicalFile().getPath();
                if (!target.equals(basePath) && !target.startsWith(basePath + File.separator)) {
                    throw new IOException("Zip entry outside target folder: " + name);
                }
            }
        } finally {
            zip.close();
        }
    }

    private void initTFC() {
        // The zip is saved inside the folder it is unpacked into: filename emoji and zipname e.zip
        // give cacheDir/emoji/e.zip, extracted into cacheDir/emoji.
        UnZiproot = frameRootFolder = context.getCacheDir() + "/" + filename;


        Ziproot = frameRootFolder + "/" + zipname;

        rootFolder = new File(frameRootFolder);
        // If the folder cannot be created, opening the output stream later throws and the download
        // sets failed.
        if (!rootFolder.exists()) {
            rootFolder.mkdirs();
        }

    }

    /**
     * onTaskStarted fires once from onPreExecute, while onTaskRunning fires up to four times
     * across both tasks, twice on background threads.
     */
    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();
    }

}
