/*
 * Receives the purchasing service's callbacks for HomeActivity. Purchase responses and pages of
 * purchase updates both pass each receipt to handleReceipt. That method turns premium on for an
 * uncancelled REMOVE_ADS receipt. Premium is only ever set to true, so a cancelled receipt never
 * revokes an earlier grant.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.amazon;

import android.widget.Toast;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import comm.hilas.WiFi.ManagerAnalyzerfree.HomeActivity;
import comm.hilas.WiFi.ManagerAnalyzerfree.R;

/**
 * Answers of Amazon's store: a REMOVE_ADS receipt that is not cancelled makes the app premium.
 */
public class AmazonPurchaseObserver implements PurchasingListener {
    private final HomeActivity homeActivity;

    public AmazonPurchaseObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onUserDataResponse(UserDataResponse response) {
        // The app keeps nothing of the user.
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        // The app shows no product details.
    }

    @Override
    public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
        // A request that fails or isn't supported is ignored, and premium stays as it was.
        if (response.getRequestStatus() == PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
            for (Receipt receipt : response.getReceipts()) {
                handleReceipt(receipt);
            }
            // Asks for the next page, which comes back through this same method, so receipts on
            // every page are handled.
            if (response.hasMore()) {
                PurchasingService.getPurchaseUpdates(false);
            }
        }
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        switch (response.getRequestStatus()) {
            case SUCCESSFUL:
            // An item the user already owns counts as a purchase too.
            case ALREADY_PURCHASED:
                handleReceipt(response.getReceipt());
                break;
            default:
                // Every other status only shows the purchase-error toast.
                Toast.makeText(homeActivity.getApplicationContext(), R.string.google_iap_purchase_error_toast, Toast.LENGTH_SHORT)
                        .show();
        }
    }

    private void handleReceipt(Receipt receipt) {
        // Null receipts, other SKUs and cancelled receipts change nothing.
        if (receipt != null && ProductSku.REMOVE_ADS.getSku().equals(receipt.getSku()) && !receipt.isCanceled()) {
            homeActivity.setPremium(true);
        }
    }
}
