/*
 * Lists the sellable items; each constant carries the SKU string that store receipts are compared
 * against.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.amazon;

/**
 * What the app sells through Amazon's store; the SKUs are those of the Google path too.
 */
public enum ProductSku {
    REMOVE_ADS("remove_ads");

    private final String sku;

    ProductSku(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
