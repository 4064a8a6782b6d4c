package comm.hilas.WiFi.ManagerAnalyzerfree;

/**
 * What the scan fragments ask of their host activity.
 */
public interface ScanListener {
    void onBssidSelected(String bssid);

    void onChannelSelected(int channel);

    void onScanStarted();

    void onScanStopped();

    boolean isActive();

    boolean isPaused();
}
