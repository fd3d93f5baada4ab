/*
 * Shared base class for the app's screens, holding the ad helpers that subclasses call.
 * updateActivity writes a static slot shared by every instance, so ad code can reach whichever
 * screen registered last. loadAd asks for an interstitial only when the interstitial type is 1,
 * shows it on the given activity as soon as it arrives and resets the shared ad counter; a failed
 * load is only logged. getAdSize turns a container's width into a banner size.
 * populateNativeAdView fills a native ad layout's three text views and then attaches the ad.
 */
package com.fenroro.flagface.flags.face.paint.flageditor.flagframe.app.abc;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.ChangeConstants;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.Tills.Debug;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.Basic.dialog.AlertDialogManager;
import com.fenroro.flagface.flags.face.paint.flageditor.flagframe.R;

/** Base of every screen: the current activity for the ad code, interstitial, banner size and native ad helpers. */
public class LocalActivity extends AppCompatActivity {
    /**
     * Taken from the runtime class, so each subclass logs under its own simple name rather than
     * this base class's.
     */
    public String TAG = getClass().getSimpleName();
    public AlertDialogManager alert = new AlertDialogManager();
    /** The screen in front, where an app-open ad would show. */
    public static Activity currentActivity;

    public AppCompatActivity getActivity() {
        return this;
    }

    /**
     * There is one static slot for the whole process; each call overwrites it, so the last caller
     * wins.
     */
    public void updateActivity(Activity activity) {
        currentActivity = activity;
    }

    /** Requests an interstitial (ad type I) and shows it on this screen once loaded; the ad counter then restarts. */
    public void loadAd(Activity activity) {
        // Any value other than 1 returns without sending a request.
        if (ChangeConstants.I_type != 1) return;
        InterstitialAd.load(activity, ChangeConstants.I_admob_id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The counter restarts only when an ad has actually loaded, just before it is
                // shown.
                ChangeConstants.adcount = 0;
                // Shown on the activity passed in, which need not be this screen.
                ad.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Debug.e(TAG, "interstitial: " + loadAdError.getMessage());
            }
        });
    }

    /** An adaptive banner as wide as the container (or the screen, before layout). */
    public AdSize getAdSize(FrameLayout container) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A container with width 0 has not been laid out yet, so the screen width is used. For
        // example, 1080 px at density 2.75 gives 392 dp.
        float widthPixels = container.getWidth() > 0 ? container.getWidth() : metrics.widthPixels;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / metrics.density));
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // The layout must hold TextViews with these three ids, or the casts and setText calls
        // below fail; setNativeAd comes last, after every asset view is registered and filled.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        adView.setNativeAd(nativeAd);
    }
}
