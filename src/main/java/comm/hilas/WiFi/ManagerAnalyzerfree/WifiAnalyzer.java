/*
 * Stores the application context in a static field when the app starts. getAppContext returns null
 * if it is called before Application.onCreate has run.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.app.Application;
import android.content.Context;

/**
 * The Application; it hands its context to code that has none of its own.
 */
public class WifiAnalyzer extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
