// Stand-in for Google's mobile ads SDK, which Maven Central does not serve: no ad server is reached.
package com.google.android.gms.ads;

/** An ad request; every one fails, as no ad server is reached. */
public class AdRequest {

    /** The error code that each load reports: the request reached no ad server. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
