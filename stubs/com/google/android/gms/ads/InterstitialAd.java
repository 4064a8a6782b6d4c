// Stand-in for Google Mobile Ads, an ad service not rebuilt here: see README. It shows a blank ad and
// reaches no network.
// A load ends on the main thread: it succeeds, unless a test's own call to setFailLoads makes
// every load fail with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static boolean failLoads;
    private static int loadCount;
    private static int showCount;
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;
    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public static void setFailLoads(boolean fail) {
        failLoads = fail;
    }

    /** Loads asked for, and interstitials shown, since the last reset. */
    public static int getLoadCount() {
        return loadCount;
    }

    public static int getShowCount() {
        return showCount;
    }

    public static void resetCounts() {
        loadCount = 0;
        showCount = 0;
    }

    /**
     * The unit ID is ignored, and loadAd runs without one, unlike the library, which throws when
     * loadAd comes before setAdUnitId.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        loadCount++;
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loading = false;
                if (failLoads) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Whether an ad is loaded and not yet shown. */
    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            showCount++;
            listener.onAdOpened();
        }
    }
}
