/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Initialisation completes at once; the only adapter is the stand-in itself. */
public class MobileAds {
    /**
     * The context is ignored and nothing is initialised.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Collections.singletonMap("stand-in", () -> "ready");
        listener.onInitializationComplete(() -> adapters);
    }
}
