// Stand-in for Google Mobile Ads, an ad service not rebuilt here: see README. It shows a blank ad and
// reaches no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Adds a test device; the stand-in serves every device the same blank ad. */
        public Builder b(String deviceId) {
            return this;
        }

        /** Builds the request. */
        public AdRequest a() {
            return new AdRequest();
        }
    }
}
