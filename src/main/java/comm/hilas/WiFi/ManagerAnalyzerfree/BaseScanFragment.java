package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.net.wifi.ScanResult;
import android.support.v4.app.Fragment;

import java.util.List;

// A base fragment that receives the results of each WiFi scan

public abstract class BaseScanFragment extends Fragment {
    /**
     * Called with the results of each scan. Every subclass shown updates the shared
     * AccessPointStore from them.
     */
    public abstract void onScanResults(List<ScanResult> scanResults);
}
