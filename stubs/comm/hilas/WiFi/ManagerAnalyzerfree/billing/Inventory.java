// Stand-in for Google Play billing (the IabHelper classes), a billing service not rebuilt here: see README.
package comm.hilas.WiFi.ManagerAnalyzerfree.billing;

import java.util.Set;

public class Inventory {
    private final Set<String> purchasedSkus;

    Inventory(Set<String> purchasedSkus) {
        this.purchasedSkus = purchasedSkus;
    }

    public boolean hasPurchase(String sku) {
        return purchasedSkus.contains(sku);
    }
}
