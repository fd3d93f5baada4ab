/* Stand-in for Google User Messaging Platform (a consent service, not rebuilt here): only the members the app calls. */
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    private static ConsentInformation information;

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (information == null) information = new ConsentInformation();
        return information;
    }
}
