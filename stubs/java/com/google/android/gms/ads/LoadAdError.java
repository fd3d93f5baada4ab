/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members the app calls. */
package com.google.android.gms.ads;

public class LoadAdError {
    /** Error code 3: the ad request succeeded, but no ad was returned (no fill). */
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * Fixed here; the SDK reports each failure's code.
     */
    public int getCode() {
        return ERROR_CODE_NO_FILL;
    }

    public String getMessage() {
        return "No fill.";
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
