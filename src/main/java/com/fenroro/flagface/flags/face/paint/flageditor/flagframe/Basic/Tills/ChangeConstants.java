/*
 * Everything here is static. The helpers build Intents from PACKAGE and STORE_URL, start them from
 * the given activity, and always share through a chooser.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

import java.io.File;

/**
 * The app's remote configuration (filled by Splash from the config server), its ad counters, and the links the
 * home screen opens.
 */
public class ChangeConstants {
    /** The app's own config and content server. */
    public static final String SERVER_URL = "https://app-host.example/";
    /**
     * Also the base of the FileProvider authority in ShareImage, so it must match the provider
     * authority declared for the app.
     */
    public static final String PACKAGE = "com.fenroro.flagface.flags.face.paint.flageditor.flagframe";
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + PACKAGE;
    public static final String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Fenroro";

    public static int App_update = 0;
    /** Screens opened between two interstitial ads. */
    public static int App_counter = 3;
    public static int adcount = 0, adcountADSNative = 0;

    /**
     * Five groups with the same four fields each, all starting at zero or empty until assigned.
     */
    public static int A_type = 0, A_loader = 0;
    public static String A_admob_id = "", A_adx_id = "";
    public static int B_type = 0, B_loader = 0;
    public static String B_admob_id = "", B_adx_id = "";
    public static int N_type = 0, N_loader = 0;
    public static String N_admob_id = "", N_adx_id = "";
    public static int I_type = 0, I_loader = 0;
    public static String I_admob_id = "", I_adx_id = "";
    public static int R_type = 0, R_loader = 0;
    public static String R_admob_id = "", R_adx_id = "";

    /**
     * Plain concatenation. SERVER_URL ends with a slash, so path should not start with one;
     * fonts.zip gives the server root followed by fonts.zip.
     */
    public static String getServerUrlPath(String path) {
        return SERVER_URL + path;
    }

    public static void RateUSLink(Activity activity) {
        // startActivity throws ActivityNotFoundException if nothing on the device handles the
        // link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)));
    }

    public static void openMoreAppsMarketLink(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)));
    }

    public static void shareAppUrl(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The message is share_text, a newline, then the store link.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + "\n" + STORE_URL);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /** Shares the image file at path through the app's FileProvider. */
    public static void ShareImage(Activity activity, String path) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is configured to share.
        Uri uri = FileProvider.getUriForFile(activity, PACKAGE + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + "\n" + STORE_URL);
        // Lets the receiving app read the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }
}
