// Stand-in for Google Play billing (the IabHelper classes), a billing service not rebuilt here: see README.
// Setup succeeds; the inventory owns only the SKUs that a test's own call to setOwnedSkus gives,
// and nothing can be bought: every purchase fails. Answers reach the listener on the main thread.
package comm.hilas.WiFi.ManagerAnalyzerfree.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final Set<String> ownedSkus = new HashSet<>();
    private boolean setUp;

    public interface SetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface PurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class IabException extends Exception {
        public IabException(String message) {
            super(message);
        }
    }

    public static void setOwnedSkus(String... skus) {
        ownedSkus.clear();
        ownedSkus.addAll(Arrays.asList(skus));
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    /**
     * The listener runs before startSetup returns, unlike the sample helper, which answers only
     * once the billing service binds.
     */
    public void startSetup(SetupFinishedListener listener) {
        setUp = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /**
     * A missing setup throws IabException here, where the sample helper throws
     * IllegalStateException.
     */
    private void checkSetUp() throws IabException {
        if (!setUp) {
            throw new IabException("IAB helper is not set up.");
        }
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabException {
        checkSetUp();
        final Inventory inventory = new Inventory(new HashSet<>(ownedSkus));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed."), inventory);
            }
        });
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final PurchaseFinishedListener listener) throws IabException {
        checkSetUp();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Nothing can be bought here."), null);
            }
        });
    }

    public void dispose() {
        setUp = false;
    }
}
