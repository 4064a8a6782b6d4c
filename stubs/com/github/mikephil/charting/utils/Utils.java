// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds what
// it is given and draws nothing.
package com.github.mikephil.charting.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    /** The library reads the display metrics here; the stand-in draws nothing and needs none. */
    public static void init(Context context) {
    }
}
