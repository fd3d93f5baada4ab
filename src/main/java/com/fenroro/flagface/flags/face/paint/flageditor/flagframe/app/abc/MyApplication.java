/*
 * Application object that starts the mobile ads SDK and keeps at most one app-open ad loaded until
 * a screen asks to show it. initAppOpenManager fills the appOpenAd field from its load callback,
 * and only when the app-open type is 1. showAdIfAvailable empties that field. The listener's
 * caller therefore goes on either at once or right after show() is called, so loading must finish
 * before the show call for an ad to appear.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;

/** The application: sets up the ad SDK and keeps the app-open ad that Splash shows. */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";
    /**
     * Set by the load callback and cleared as soon as it is shown. A later load replaces an ad
     * that was never shown.
     */
    private AppOpenAd appOpenAd;
    /**
     * Set only by initFacebookMediationAd; in the code here it only changes the wording of the
     * app-open failure log.
     */
    private boolean facebookMediation;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /** Mediation through Facebook's network is asked for with the next ad requests (ad type 1). */
    public void initFacebookMediationAd() {
        facebookMediation = true;
        Debug.e(TAG, "facebook mediation on");
    }

    public void initializeMobileAds(OnInitializationCompleteListener listener) {
        MobileAds.initialize(this, listener);
    }

    /** Loads an app-open ad (ad type A) for the activity in front. */
    public void initAppOpenManager(Activity activity) {
        // With any value other than 1, no request is made and appOpenAd keeps whatever it held.
        if (ChangeConstants.A_type != 1) return;
        AppOpenAd.load(activity, ChangeConstants.A_admob_id, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Debug.e(TAG, "app open ad: " + loadAdError.getMessage() + (facebookMediation ? " (with mediation)" : ""));
            }
        });
    }

    /** Shows the loaded app-open ad once; with none loaded the listener runs at once. */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        // The field is cleared before showing, so a second call finds nothing and runs its
        // listener straight away. Each loaded ad is shown at most once.
        AppOpenAd ad = appOpenAd;
        appOpenAd = null;
        ad.show(activity);
        // Runs right after show() is called, not when the ad is closed.
        listener.onShowAdComplete();
    }
}
