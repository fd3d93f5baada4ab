/* Stand-in for Google User Messaging Platform (a consent service, not rebuilt here): only the members the app calls. */
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
