/*
 * Tests which purchase path HomeActivity takes for each installer name, how owned SKUs or receipts
 * set the pref_premium flag, and when banner and interstitial ads are requested. The premium cases
 * relaunch the app, because a stored premium flag must suppress both ads from the next launch on.
 * That relaunch must also log an unlock-achievement analytics event first.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Receipt;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import comm.hilas.WiFi.ManagerAnalyzerfree.billing.IabHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BillingAndAdsTest extends AppTest {
    private boolean isPremium() {
        // Reads the premium flag from default shared preferences; it is false when unset.
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_premium", false);
    }

    private AdView adView() {
        return (AdView) controller.get().findViewById(R.id.adView);
    }

    private void assertPremiumLaunchShowsNoAds() {
        // Closes the current activity and zeroes the ad counts so the relaunch is measured on its
        // own; the premium flag stays in preferences.
        closeActivity();
        InterstitialAd.resetCounts();
        launch();
        assertNull(adView().getAdRequest());
        assertEquals(0, InterstitialAd.getLoadCount());
        assertTrue(FirebaseAnalytics.getInstance(app).getEvents().get(0).startsWith(FirebaseAnalytics.Event.UNLOCK_ACHIEVEMENT));
    }

    @Test
    public void googlePurchaseFailsAndTheAppStaysFree() {
        // resetApp cleared the owned SKUs, so this purchase fails with the error toast.
        HomeActivity activity = launch(true, "com.android.vending");
        shadowOf(activity).clickMenuItem(R.id.remove_ads);
        idle();
        assertEquals(activity.getString(R.string.google_iap_purchase_error_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(isPremium());
        assertNotNull(adView().getAdRequest());
    }

    @Test
    public void ownedRemoveAdsOnGoogleMakesTheAppPremium() {
        // Set before launch so the owned-SKU check at startup finds it.
        IabHelper.setOwnedSkus("remove_ads");
        launch(true, "com.android.vending");
        assertTrue(isPremium());
        assertPremiumLaunchShowsNoAds();
    }

    @Test
    public void amazonPurchaseFailsAndTheAppStaysFree() {
        HomeActivity activity = launch(true, "com.amazon.venezia");
        shadowOf(activity).clickMenuItem(R.id.remove_ads);
        idle();
        assertEquals(activity.getString(R.string.google_iap_purchase_error_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(isPremium());
    }

    @Test
    public void amazonRemoveAdsReceiptOnALaterPageMakesTheAppPremium() {
        // The first receipt is cancelled and the second is not, so only the second grants premium.
        PurchasingService.setReceipts(new Receipt("remove_ads", true), new Receipt("remove_ads", false));
        launch(true, "com.amazon.venezia");
        assertTrue(isPremium());
        assertPremiumLaunchShowsNoAds();
    }

    @Test
    public void cancelledAmazonReceiptKeepsTheAppFree() {
        // A cancelled receipt on its own leaves the app free.
        PurchasingService.setReceipts(new Receipt("remove_ads", true));
        launch(true, "com.amazon.venezia");
        assertFalse(isPremium());
    }

    @Test
    public void otherInstallerShowsUnavailableAndTheBannerShrinksUnderTheSnackbar() {
        // No installer name, so neither purchase path is available and a snackbar is shown
        // instead.
        HomeActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.remove_ads);
        idle();
        CoordinatorLayout root = (CoordinatorLayout) activity.findViewById(R.id.root_container);
        // A newly shown snackbar is the root container's last child.
        View snackbar = root.getChildAt(root.getChildCount() - 1);
        assertTrue(snackbar instanceof Snackbar.SnackbarLayout);
        TextView text = (TextView) snackbar.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.in_app_purchasing_unavailable), text.getText().toString());
        assertTrue(adView().getScaleY() < 1f);
    }

    @Test
    public void freeUsersGetABannerAndAnInterstitialWhenTheLookupOpens() {
        HomeActivity activity = launch();
        assertNotNull(adView().getAdRequest());
        // Free users get a banner request and one interstitial load at launch.
        assertEquals(1, InterstitialAd.getLoadCount());
        openDrawerItem(activity, R.id.nav_mac_vendor_lookup);
        assertEquals(1, InterstitialAd.getShowCount());
        // a shown ad is replaced by a new one
        assertEquals(2, InterstitialAd.getLoadCount());
    }

    @Test
    public void failedInterstitialIsRequestedAgainTwice() {
        // Every load fails: the first try plus two retries give 3 loads, and with no ad loaded
        // nothing is shown when the lookup opens.
        InterstitialAd.setFailLoads(true);
        HomeActivity activity = launch();
        idle();
        assertEquals(3, InterstitialAd.getLoadCount());
        openDrawerItem(activity, R.id.nav_mac_vendor_lookup);
        assertEquals(0, InterstitialAd.getShowCount());
    }
}
