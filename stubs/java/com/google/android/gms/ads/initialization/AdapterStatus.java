/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the app calls. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();
}
