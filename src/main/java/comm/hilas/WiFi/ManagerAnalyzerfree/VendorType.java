/*
 * Three vendor values, with DISABLED listed alongside the two vendors.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

enum VendorType {
    AMAZON, GOOGLE, DISABLED
}
