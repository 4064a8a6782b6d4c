// Stand-in for Google Play billing (the IabHelper classes), a billing service not rebuilt here: see README.
package comm.hilas.WiFi.ManagerAnalyzerfree.billing;

public class Purchase {
}
