/*
 * Base class for the app's tests. resetApp empties the store and resets the static state of the
 * ad, billing and analytics classes before each test. launch builds HomeActivity with a chosen
 * location permission and installer name. scan delivers results through the scan-results
 * broadcast, the way the app receives them. closeActivity stops scanning and destroys the activity
 * after each test.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;

import com.amazon.device.iap.PurchasingService;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import comm.hilas.WiFi.ManagerAnalyzerfree.billing.IabHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts HomeActivity as the manifest does and feeds it scan results the way the app gets them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected ActivityController<HomeActivity> controller;

    @Before
    public void resetApp() {
        app = RuntimeEnvironment.getApplication();
        // The store outlives activities, so APs from an earlier test would otherwise remain.
        AccessPointStore.getInstance().getAccessPoints().clear();
        InterstitialAd.setFailLoads(false);
        InterstitialAd.resetCounts();
        IabHelper.setOwnedSkus();
        PurchasingService.setReceipts();
        FirebaseAnalytics.getInstance(app).getEvents().clear();
    }

    @After
    public void closeActivity() {
        // Tests may call this themselves before relaunching; setting controller to null keeps the
        // @After call from destroying the activity twice.
        if (controller != null) {
            // stops the scan loop's thread
            controller.get().stopScanning();
            controller.destroy();
            controller = null;
        }
    }

    protected HomeActivity launch(boolean locationGranted, String installer) {
        if (locationGranted) {
            // Granted before the activity is built, so it sees the permission from its first
            // start.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // The installer name is what BillingAndAdsTest varies to pick a purchase path; null means
        // neither store.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
        // setup drives create, start and resume, and idle then runs the work those posted.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        return controller.get();
    }

    protected HomeActivity launch() {
        return launch(true, null);
    }

    protected static void idle() {
        // Runs the main-looper tasks that fall due within the next 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    protected static ScanResult scanResult(String bssid, String ssid, int frequency, int level,
                                           int channelWidth, int centerFreq0) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.frequency = frequency;
        result.level = level;
        // Every result gets this capabilities string, which AccessPointsTest expects to see in the
        // row.
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        result.channelWidth = channelWidth;
        result.centerFreq0 = centerFreq0;
        return result;
    }

    protected static ScanResult scanResult(String bssid, String ssid, int frequency, int level) {
        return scanResult(bssid, ssid, frequency, level, ScanResult.CHANNEL_WIDTH_20MHZ, 0);
    }

    protected void scan(ScanResult... results) {
        // The results must be set before the broadcast so the receiver reads them; idle then lets
        // the receiver and the list update run.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(results));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle();
    }

    protected static Fragment openDrawerItem(HomeActivity activity, int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
    }
}
