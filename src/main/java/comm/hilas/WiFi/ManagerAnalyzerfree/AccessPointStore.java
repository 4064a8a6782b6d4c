/*
 * Keeps one app-wide list of access points, which it matches by BSSID with a linear scan. Callers
 * add, update and remove through the store and get back list indexes. getLineData turns the APs of
 * one band into chart lines. Indexes are positions in the live list, so removing an AP shifts
 * every later one down by one.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import comm.hilas.WiFi.ManagerAnalyzerfree.chart.DataLabelFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The access points of the latest scans, in the order they were found; one store for the app.
 */
public class AccessPointStore {
    /**
     * Created eagerly when the class loads; every caller shares this one list.
     */
    private static final AccessPointStore instance = new AccessPointStore();
    private final List<AccessPoint> accessPoints = new ArrayList<>();

    public static AccessPointStore getInstance() {
        return instance;
    }

    /**
     * Returns the live list itself, so clearing it empties the store.
     */
    public List<AccessPoint> getAccessPoints() {
        return accessPoints;
    }

    /**
     * Returns the first AP whose BSSID equals the given one, or -1.
     */
    private int indexOf(String bssid) {
        for (int i = 0; i < accessPoints.size(); i++) {
            if (accessPoints.get(i).getBssid().equals(bssid)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsBssid(String bssid) {
        return indexOf(bssid) >= 0;
    }

    /**
     * There is no BSSID check here: adding a BSSID already present leaves two entries, and indexOf
     * then only finds the first.
     */
    public int addAccessPoint(AccessPoint accessPoint) {
        accessPoints.add(accessPoint);
        return accessPoints.size() - 1;
    }

    /**
     * Returns the AP's index when a value changed, else -1.
     */
    public int updateAccessPoint(String bssid, String ssid, int frequency, int level, String capabilities) {
        int index = indexOf(bssid);
        // Returns -1 both for an unknown BSSID and for an AP whose scan values all stayed the
        // same.
        return index >= 0 && accessPoints.get(index).update(ssid, frequency, level, capabilities) ? index : -1;
    }

    public int removeAccessPoint(String bssid) {
        int index = indexOf(bssid);
        if (index >= 0) {
            accessPoints.remove(index);
        }
        // Gives the index the AP had before removal, or -1 when it was absent.
        return index;
    }

    public List<String> getBssids() {
        // Builds a new list on each call, so changes to it don't reach the store.
        List<String> bssids = new ArrayList<>();
        for (AccessPoint accessPoint : accessPoints) {
            bssids.add(accessPoint.getBssid());
        }
        return bssids;
    }

    /**
     * One line for each AP of the band (0: 2.4 GHz, 1: 5 GHz): level 0 at the edges of its channel
     * width and its chart entry, labelled with its SSID, at its channel.
     */
    public LineData getLineData(int band) {
        List<ILineDataSet> dataSets = new ArrayList<>();
        for (AccessPoint accessPoint : accessPoints) {
            if (accessPoint.getBandIndex() == band) {
                // x counts 5 MHz channels, so half the width is width / 10 channels
                float halfWidth = accessPoint.getChannelWidth() / 10f;
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(accessPoint.getChartX() - halfWidth, 0));
                // The peak is the AP's own Entry, so its y follows later updates.
                entries.add(accessPoint.getChartEntry());
                entries.add(new Entry(accessPoint.getChartX() + halfWidth, 0));
                LineDataSet dataSet = new LineDataSet(entries, accessPoint.getSsid());
                dataSet.setValueFormatter(new DataLabelFormatter());
                dataSets.add(dataSet);
            }
        }
        return new LineData(dataSets);
    }
}
