/*
 * Holds one scanned access point and turns its frequency, width and level into the numbers the
 * graphs use. The constructors and update store the level as dBm + 100 and keep the chart entry's
 * y equal to it. toChannel maps a frequency to a channel number, and getChartX places that channel
 * on its band's x axis. getOverlapLevel spreads the level over neighbouring 2.4 GHz channels for
 * the channel-strength sums. The BSSID and width are fixed at construction, while SSID, frequency,
 * level and capabilities follow each update.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

/**
 * One access point as the latest scan saw it. The level is kept as dBm + 100.
 */
public class AccessPoint {
    /** A 2.4 GHz channel is 22 MHz wide around its centre. */
    private static final int CHANNEL_SPAN = 22;

    private final String bssid;
    private String ssid;
    private String capabilities;
    private int frequency;
    /**
     * Stored as dBm + 100, so -65 dBm becomes 35; both constructors and update add the 100.
     */
    private int level;
    /**
     * The stored level from before the last update, in the same +100 form; it stays 0 until update
     * first runs.
     */
    private int previousLevel;
    /**
     * Width in MHz: 20, 40, 80 or 160.
     */
    private final int channelWidth;
    /**
     * Centre of a channel wider than 20 MHz, else 0; getOverlapLevel and getSecondaryChannel read
     * 0 as "no separate centre".
     */
    private final int secondaryFrequency;
    private final Entry chartEntry;

    public AccessPoint(String bssid, int frequency, int level, String ssid, String capabilities) {
        // A plain 20 MHz AP; its zero centre frequencies are dropped anyway, because
        // secondaryFrequency is kept only for wider channels.
        this(bssid, frequency, level, ssid, capabilities, ScanResult.CHANNEL_WIDTH_20MHZ, 0, 0);
    }

    /**
     * channelWidth is one of ScanResult's CHANNEL_WIDTH_* constants; centerFreq0 is the centre of
     * a channel wider than 20 MHz.
     */
    public AccessPoint(String bssid, int frequency, int level, String ssid, String capabilities,
                       int channelWidth, int centerFreq0, int centerFreq1) {
        this.bssid = bssid;
        this.frequency = frequency;
        this.level = level + 100;
        this.ssid = ssid;
        this.capabilities = capabilities;
        // CHANNEL_WIDTH_20MHZ to CHANNEL_WIDTH_160MHZ are 0 to 3; 80+80 MHz spans 160 MHz as well
        this.channelWidth = channelWidth == ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ ? 160 : 20 << channelWidth;
        this.secondaryFrequency = this.channelWidth > 20 ? centerFreq0 : 0;
        // Must come after frequency is assigned, because getChartX reads the channel from it;
        // update later changes only this entry's y.
        this.chartEntry = new Entry(getChartX(), this.level, ssid);
    }

    /**
     * Takes the values of a later scan; returns whether any of them changed.
     */
    boolean update(String ssid, int frequency, int level, String capabilities) {
        // Saved before the new values overwrite this.level, so getPreviousLevel gives the level of
        // the scan before this one.
        previousLevel = this.level;
        // The new level is shifted by 100 before it is compared with the stored form; ssid and
        // capabilities must be non-null here.
        boolean changed = !ssid.equals(this.ssid) || frequency != this.frequency
                || level + 100 != this.level || !capabilities.equals(this.capabilities);
        this.ssid = ssid;
        this.frequency = frequency;
        this.level = level + 100;
        this.capabilities = capabilities;
        // Keeps the shared chart entry's height equal to the new stored level.
        chartEntry.setY(this.level);
        return changed;
    }

    /**
     * 2.4 GHz channels lie 5 MHz apart from 2412 (2412 → 1, 2472 → 13), and 2484 is channel 14;
     * anything above 2484 is counted from 5000 (5180 → 36, 5825 → 165).
     */
    static int toChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        return frequency < 2484 ? (frequency - 2407) / 5 : (frequency - 5000) / 5;
    }

    /**
     * The x of this AP's channel on its band's graph: GraphFragment's labels put channel 1 at 2
     * and 14 at 16; on the 5 GHz graph x is the channel number.
     */
    float getChartX() {
        if (is5GHz()) {
            return getChannel();
        }
        // Channel 14 skips x 15 because it lies 12 MHz above channel 13 rather than 5; for
        // example, channel 6 goes to x 7.
        return getChannel() == 14 ? 16 : getChannel() + 1;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getLevel() {
        return level;
    }

    public int getPreviousLevel() {
        return previousLevel;
    }

    public int getChannel() {
        return toChannel(frequency);
    }

    public int getChannelWidth() {
        return channelWidth;
    }

    public int getSecondaryFrequency() {
        return secondaryFrequency;
    }

    public int getSecondaryChannel() {
        return secondaryFrequency == 0 ? 0 : toChannel(secondaryFrequency);
    }

    public boolean is5GHz() {
        // Every frequency above 4900 MHz counts as the 5 GHz band.
        return frequency > 4900;
    }

    public int getBandIndex() {
        return is5GHz() ? 1 : 0;
    }

    /**
     * The part of this AP's level that falls on the given 2.4 GHz channel (1-14): the level scaled
     * by how much of the channel's 22 MHz the AP's own width covers, and 0 for a 5 GHz AP.
     */
    public int getOverlapLevel(int channel) {
        if (is5GHz()) {
            return 0;
        }
        // Channel centres are 2407 + 5 × channel, so channel 6 → 2437; channel 14 is 2484.
        int channelCentre = channel == 14 ? 2484 : 2407 + 5 * channel;
        // A wide AP is measured around its channel centre and a 20 MHz one around its own
        // frequency.
        int centre = secondaryFrequency == 0 ? frequency : secondaryFrequency;
        // Overlap in MHz of the two spans: an AP at 2437 with 20 MHz (2427–2447) against channel 2
        // (2406–2428) gives 2428 − 2427 = 1.
        int overlap = Math.min(centre + channelWidth / 2, channelCentre + CHANNEL_SPAN / 2)
                - Math.max(centre - channelWidth / 2, channelCentre - CHANNEL_SPAN / 2);
        // Integer scaling: level 66 with 20 MHz of overlap gives 66·20/22 = 60, and with 1 MHz
        // gives 66/22 = 3; an AP 22 MHz or wider can cover the whole span and return its full
        // level.
        return overlap <= 0 ? 0 : level * overlap / CHANNEL_SPAN;
    }

    public Entry getChartEntry() {
        return chartEntry;
    }
}
