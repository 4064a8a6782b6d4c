// Stand-in for Google Mobile Ads, an ad service not rebuilt here: see README. It shows a blank ad and
// reaches no network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** The stand-in serves every device the same blank ad. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
