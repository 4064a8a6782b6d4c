// Stand-in for Amazon's in-app purchasing SDK, which no registry serves: see README.
package com.amazon.device.iap.model;

/**
 * Holds only sku and canceled flag, without the SDK's receipt id and dates.
 */
public class Receipt {
    private final String sku;
    private final boolean canceled;

    public Receipt(String sku, boolean canceled) {
        this.sku = sku;
        this.canceled = canceled;
    }

    public String getSku() {
        return sku;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
