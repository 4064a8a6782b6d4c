/*
 * Callbacks the scan fragments use to set the title and drawer item, start or stop scanning, and
 * read which bands are on.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

/**
 * What the scan fragments ask of their host activity.
 */
public interface ScanListener {
    void showTitle(String title);

    void selectDrawerItem(int position);

    void stopScanning();

    void startScanning();

    boolean isFiveGhzEnabled();

    boolean isTwoFourGhzEnabled();
}
