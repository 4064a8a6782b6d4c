// Stand-in for Amazon's in-app purchasing SDK, which no registry serves: see README.
// Nothing can be bought here: a purchase fails, and the user owns only the receipts that a
// test's own call to setReceipts gives. Answers reach the listener on the main thread, one
// receipt a page.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class PurchasingService {
    private static final List<Receipt> receipts = new ArrayList<>();
    private static PurchasingListener listener;
    private static int nextPage;

    private PurchasingService() {
    }

    public static void setReceipts(Receipt... owned) {
        receipts.clear();
        Collections.addAll(receipts, owned);
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * The user data answer is always an empty response here, while the real SDK's carries the user
     * id and marketplace.
     */
    public static void getUserData() {
        post(new Runnable() {
            public void run() {
                listener.onUserDataResponse(new UserDataResponse());
            }
        });
    }

    /**
     * The skus are ignored and no product data comes back, unlike the real SDK, which answers with
     * data for the requested skus.
     */
    public static void getProductData(Set<String> skus) {
        post(new Runnable() {
            public void run() {
                listener.onProductDataResponse(new ProductDataResponse());
            }
        });
    }

    /** reset asks from the first page on; otherwise the page after the last one answered. */
    public static void getPurchaseUpdates(boolean reset) {
        if (reset) {
            nextPage = 0;
        }
        final int page = nextPage++;
        post(new Runnable() {
            public void run() {
                List<Receipt> pageReceipts = page < receipts.size()
                        ? Collections.singletonList(receipts.get(page)) : Collections.<Receipt>emptyList();
                listener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(
                        PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL, pageReceipts, page + 1 < receipts.size()));
            }
        });
    }

    public static void purchase(final String sku) {
        post(new Runnable() {
            public void run() {
                for (Receipt receipt : receipts) {
                    if (receipt.getSku().equals(sku) && !receipt.isCanceled()) {
                        listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.ALREADY_PURCHASED, receipt));
                        return;
                    }
                }
                listener.onPurchaseResponse(new PurchaseResponse(PurchaseResponse.RequestStatus.FAILED, null));
            }
        });
    }
}
