// Stand-in for Google Mobile Ads, an ad service not rebuilt here: see README. It shows a blank ad and
// reaches no network.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** The ad loaded. */
    public void a() {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the app through the ad. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
