/*
 * Runs the home screen, where each button either leads to picking a gallery image that opens in an
 * editing or framing screen, or opens another screen or link. Before the gallery opens, initTFC
 * counts the cached TFC folder and compares the count with a saved preference. If they differ, the
 * bundled assets are copied into the cache on a background task, whose completion starts a second
 * task that unzips them, saves the new count and deletes the zip. A native ad is loaded into a
 * placeholder depending on ChangeConstants values. Pressing back is handled by a callback that
 * uses ExitStrategy to decide when the task goes to the background.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.droidbyme.dialoglib.DroidDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ExitStrategy;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Utils;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.Idea.IdeaMain;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.Idea.MyWorks;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class HomeMain extends LocalActivity {
    NativeAd nativeAds;
    FrameLayout fl_adplaceholder;
    String TAG = "HomeMain";
    LinearLayout ll_more, ll_ideas, ll_work, ll_share, ll_rate_us, ll_privacy;
    TextView ll_start;
    /**
     * Holds the picked image for the next screen, because the intent sent by GoPhotoNext carries
     * only the marker "BITMAP", not the image.
     */
    public static Bitmap MainBitmap;
    /**
     * editor_type picks the next screen: 0 (also its default) opens EditActivity, and any other
     * value opens FrameEffect.
     */
    public static int editor_type, Flag_Mywork = 0;

    /**
     * Shared accumulator for the recursive ListSize, so every count must start with a clear().
     */
    ArrayList<File> fileList = new ArrayList<File>();
    File TFCroot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        updateActivity(this);

        ll_start = findViewById(R.id.ll_start);
        ll_more = findViewById(R.id.ll_more);
        ll_ideas = findViewById(R.id.ll_ideas);
        ll_work = findViewById(R.id.ll_work);
        ll_share = findViewById(R.id.ll_share);
        ll_rate_us = findViewById(R.id.ll_rate_us);
        ll_privacy = findViewById(R.id.ll_privacy);

        ll_start.setOnClickListener(mOnClickListener);
        ll_more.setOnClickListener(mOnClickListener);
        ll_ideas.setOnClickListener(mOnClickListener);
        ll_work.setOnClickListener(mOnClickListener);
        ll_share.setOnClickListener(mOnClickListener);
        ll_rate_us.setOnClickListener(mOnClickListener);
        ll_privacy.setOnClickListener(mOnClickListener);


        // Registered with this activity as owner, so the callback is tied to the activity's
        // lifecycle.
        this.getOnBackPressedDispatcher().
                addCallback(this, callback);


        // When App_update is 24 or less, the ad container is hidden and the base activity's loadAd
        // is called; otherwise a native ad is requested only while a connection is available.
        if (ChangeConstants.App_update <= 24) {
            FrameLayout flad = findViewById(R.id.ll_ad);
            flad.setVisibility(View.GONE);
            loadAd(this);
        }
        else
            if (Utils.isInternetConnected(getActivity())) {
                LoadNative();
            }
    }


    public void onClickMoreApps(View v) {
        try {
            // The market link opens only when online; otherwise a toast is shown, and any
            // exception is logged instead of thrown.
            if (Utils.isInternetConnected(getActivity())) {
                ChangeConstants.openMoreAppsMarketLink(getActivity());
            } else
                Toast.makeText(getApplicationContext(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }

    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Runs for every button before the view is identified, so even the share or privacy
            // buttons reset EDITOR_TYPE and increment adcount.
            Utils.setPref(getActivity(), "EDITOR_TYPE", "EDIT");
            ChangeConstants.adcount++;
            if (v == ll_start) {
                editor_type = 0;
                // CopyingZip starts an AsyncTask and returns at once, so the gallery picker opens
                // while any re-extraction is still running.
                initTFC();
                Image_From_Gallery();

            } else if (v == ll_more) {
                editor_type = 1;
                initTFC();
                Image_From_Gallery();

            } else if (v == ll_ideas) {

                Intent mIntent = new Intent(getActivity(), IdeaMain.class);
                startActivity(mIntent);

            } else if (v == ll_work) {

                Intent mIntent = new Intent(getActivity(), MyWorks.class);
                startActivity(mIntent);

            } else if (v == ll_rate_us) {
                if (Utils.isInternetConnected(getActivity())) {
                    ChangeConstants.RateUSLink(getActivity());
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();
            } else if (v == ll_share) {
                if (Utils.isInternetConnected(getActivity())) {
                    ChangeConstants.shareAppUrl(getActivity());
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();
            } else if (v == ll_privacy) {
                if (Utils.isInternetConnected(getActivity())) {
                    Intent mIntent = new Intent(getApplicationContext(), Privacy_policy.class);
                    startActivity(mIntent);
                } else
                    Toast.makeText(getApplicationContext(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();

            }

        }
    };

    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // The task is sent to the back rather than finished, so the activity survives;
            // otherwise a 3000 ms exit delay is started and a hint is shown.
            if (ExitStrategy.canExit()) {
                moveTaskToBack(true);

            } else {
                ExitStrategy.startExitDelay(3000);
                Toast.makeText(getActivity(), getString(R.string.exit_msg), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void GoPhotoNext(Bitmap bitmap) {
        // The image itself stays in the static MainBitmap, which onActivityResult sets just before
        // calling here.
        if (editor_type == 0) {
            Intent intent = new Intent(getActivity(), EditActivity.class);
            intent.putExtra("image_uri", "BITMAP");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), FrameEffect.class);
            intent.putExtra("image_uri", "BITMAP");
            startActivity(intent);
        }
    }

    public void Image_From_Gallery() {

        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Request code 333 is the one onActivityResult matches.
            startActivityForResult(intent, 333);
        } catch (Exception e) {
            Debug.PrintException(e);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333) {
            if (resultCode == RESULT_OK) {
                // Navigation happens only with RESULT_OK and a non-null URI; a cancelled pick or
                // an IOException while decoding leaves the user on this screen.
                if (data != null && data.getData() != null) {
                    Uri imageUri = data.getData();
                    Debug.e(TAG, "imageUri:" + imageUri);
                    Debug.e(TAG, "imageUri getPath:" + imageUri.getPath());
                    try {
                        MainBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        GoPhotoNext(MainBitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    String assetRootFolder, assetUnZipPath, assetZipFile;
    int FileCountrs = -1, FileCountPref = 0;

    private void UpdateDialog() {

        // Yes dismisses the dialog and opens the app's store page through ACTION_VIEW; No only
        // dismisses it.
        new DroidDialog.Builder(getActivity())
                .icon(R.drawable.ic_update)
                .color(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark)
                .title("App Update")
                .content("Latest version available")
                .cancelable(true, true)
                .positiveButton("Yes", new DroidDialog.onPositiveListener() {
                    @Override
                    public void onPositive(Dialog droidDialog) {
                        droidDialog.dismiss();
                        Intent i = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.fenroro.flagface.flags.face.paint.flageditor.flagframe"));
                        startActivity(i);
                    }
                })
                .negativeButton("No", new DroidDialog.onNegativeListener() {
                    @Override
                    public void onNegative(Dialog droidDialog) {
                        droidDialog.dismiss();
                    }
                })
                .show();

    }


    // Re-extracts the bundled TFC assets when the stored file count doesn't match the cache contents
    private void initTFC() {

        // The zip is copied into and unzipped into the cache root, while counting looks only at
        // cacheDir/TFC.
        assetRootFolder = getCacheDir().getPath() + "/" + "TFC";
        assetUnZipPath = getCacheDir().getPath() + "/";
        assetZipFile = getCacheDir().getPath() + "/" + "TFC.zip";


        TFCroot = new File(assetRootFolder);
        if (!TFCroot.exists()) {
            TFCroot.mkdirs();
        }
        fileList.clear();
        // Clearing first matters because ListSize returns the total size of the shared list, not a
        // fresh count.
        FileCountrs = ListSize(TFCroot);

        // With no saved value, the default is the current count, so a first run re-extracts only
        // when the folder is empty. For example, saved 120 and found 118 means re-extract, and
        // saved -1 after a failed unzip matches any count.
        FileCountPref = Utils.getPref(getActivity(), "file_total_count", FileCountrs);
        if (FileCountPref != FileCountrs || FileCountrs == 0) {
            CopyingZip();
        }


    }

    /**
     * Counts each subdirectory and each file ending in .data, recursing into directories. For
     * example, TFC holding folder a with two .data files and one .png gives 3.
     */
    public int ListSize(File dir) {
        File[] listFile = dir.listFiles();
        // listFiles returns null when dir is not a readable directory, and then nothing is added.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    fileList.add(listFile[i]);
                    ListSize(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".data")) {
                        fileList.add(listFile[i]);
                    }
                }
            }
        }
        return fileList.size();
    }


    private void CopyingZip() {

        // onPreExecute runs on the UI thread, the copy runs in the background, and onPostExecute
        // starts ExtractZip, so unzipping begins only after copying ends. A copy error is only
        // logged, and extraction still runs.
        AsyncTask<Void, String, Void> copyTask = new AsyncTask<Void, String, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                TFCroot.delete();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    CopyingAssets();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                ExtractZip();

            }

        };
        copyTask.execute();
    }

    private void CopyingAssets() {
        AssetManager assetManager = getAssets();
        String[] files = null;
        try {
            // Every entry of the asset folder TFC is copied flat into the cache root under its own
            // name, so an asset named TFC.zip lands at assetZipFile.
            files = assetManager.list("TFC");
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }
        for (String filename : files) {
            InputStream in = null;
            OutputStream out = null;
            // Each file has its own try, so one failing copy is logged and the loop moves on to
            // the next file.
            try {
                in = assetManager.open("TFC/" + filename);
                out = new FileOutputStream(assetUnZipPath + filename);

                Log.e(TAG, "Storage Path: " + assetUnZipPath + filename);

                copyFile(in, out);
                // Nulling the streams after closing keeps the finally block from closing them a
                // second time.
                in.close();
                in = null;
                out.flush();
                out.close();
                out = null;

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                // Whatever an exception left open is closed here.
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1024-byte chunks and writes only the count actually read. For example, 2500
        // bytes go out as 1024, 1024 and 452.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void ExtractZip() {
        AsyncTask<Void, String, Void> unzipTask = new AsyncTask<Void, String, Void>() {
            // Set on the background thread and read in onPostExecute, which AsyncTask runs only
            // after doInBackground returns.
            boolean failed;

            @Override
            protected Void doInBackground(Void... params) {
                try {

                    ZipArchive.unzip(assetZipFile, assetUnZipPath, "");

                } catch (Exception e) {
                    Debug.PrintException(e);
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // The count is taken after unzipping and saved, so the next initTFC call can
                // compare against it. After a failed unzip -1 is saved, which no count matches, so
                // the next initTFC extracts again.
                fileList.clear();
                int fileCount = ListSize(TFCroot);

                Utils.setPref(getActivity(), "file_total_count", failed ? -1 : fileCount);

                // The zip is removed once extracted, trying a plain delete, then a delete on the
                // canonical path, then Context.deleteFile by name, each only if the file still
                // exists.
                File inputZipFile = new File(assetZipFile);
                inputZipFile.delete();
                if (inputZipFile.exists()) {
                    try {
                        inputZipFile.getCanonicalFile().delete();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (inputZipFile.exists()) {
                        getApplicationContext().deleteFile(inputZipFile.getName());
                    }
                }

            }

        };

        unzipTask.execute();
    }


    private void LoadNative() {


        Log.e("Counter", "--" + ChangeConstants.N_type);

        // N_type 1 requests with AdRequest and 2 with AdManagerAdRequest. For 3 the counter is
        // incremented first and then alternates: 0 becomes 1, odd, so type 2; next 2, even, so
        // type 1. Any other value loads nothing.
        if (ChangeConstants.N_type == 1) {
            refreshAd(1);
        } else if (ChangeConstants.N_type == 2) {
            refreshAd(2);
        } else if (ChangeConstants.N_type == 3) {
            ChangeConstants.adcountADSNative++;
            if (ChangeConstants.adcountADSNative % 2 == 0)
                refreshAd(1);
            else
                refreshAd(2);
        }
    }

    private void refreshAd(int type) {
        // The placeholder is made visible before the request, and a failure hides the whole ll_ad
        // container instead.
        fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        fl_adplaceholder.setVisibility(View.VISIBLE);

        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), ChangeConstants.N_admob_id);

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // An ad that arrives after the activity is closing or being recreated is
                        // destroyed at once, not shown.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }
                        // The previous ad is destroyed before being replaced, so only one live ad
                        // is held and onDestroy can free it.
                        if (nativeAds != null) {
                            nativeAds.destroy();
                        }
                        nativeAds = nativeAd;

                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_unified, null);
                        populateNativeAdView(nativeAd, adView);
                        // Old views are removed so each refresh shows only the newest ad.
                        fl_adplaceholder.removeAllViews();
                        fl_adplaceholder.addView(adView);

                    }
                });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                FrameLayout flad = findViewById(R.id.ll_ad);
                flad.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        }).build();

        // Type 1 sends a plain AdRequest; any other value sends an AdManagerAdRequest to the same
        // ad unit ID.
        if (type == 1)
            adLoader.loadAd(new AdRequest.Builder().build());
        else
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

    }

    private void DestroyNative() {
        try {
            if (nativeAds != null)
                nativeAds.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The native ad is destroyed before super.onDestroy, and an error while destroying it
            // is printed, not rethrown.
            DestroyNative();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
