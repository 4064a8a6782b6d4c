/*
 * Checks under Robolectric that the two graph screens draw each access point of their own band as
 * a peak, and that the axis and label formatters map values to labels within their bounds. The
 * HOME and OFFICE results feed both graph tests. One graph test opens the 2.4 GHz screen and the
 * other the 5 GHz screen, and each rescans to see the plotted level follow the new signal.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import comm.hilas.WiFi.ManagerAnalyzerfree.chart.ChannelAxisFormatter;
import comm.hilas.WiFi.ManagerAnalyzerfree.chart.DataLabelFormatter;
import comm.hilas.WiFi.ManagerAnalyzerfree.chart.ListAxisFormatter;
import comm.hilas.WiFi.ManagerAnalyzerfree.chart.SignalLevelAxisFormatter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

public class GraphsTest extends AppTest {
    /**
     * 2462 MHz is channel 11 on the 2.4 GHz band and 5180 MHz is channel 36 on the 5 GHz band, so
     * each graph screen below should hold exactly one of these two access points.
     */
    private static final ScanResult HOME = scanResult("00:11:22:33:44:01", "Home", 2462, -65);
    private static final ScanResult OFFICE = scanResult("00:11:22:33:44:02", "Office", 5180, -45);

    private static LineChart chart(HomeActivity activity) {
        return (LineChart) activity.findViewById(R.id.chart);
    }

    @Test
    public void twoFourGhzGraphPeaksAtTheChannelLabelAndFollowsTheLevel() {
        HomeActivity activity = launch();
        scan(HOME, OFFICE);
        openDrawerItem(activity, R.id.nav_graph_fragment);
        LineChart chart = chart(activity);
        LineData data = chart.getData();
        assertEquals(1, data.getDataSetCount());
        ILineDataSet line = data.getDataSetByIndex(0);
        // Each access point is drawn as three entries, a rise, the peak and a fall; index 1 is the
        // peak, as the zero heights checked at indexes 0 and 2 confirm.
        Entry peak = line.getEntryForIndex(1);
        assertEquals("11", chart.getXAxis().getValueFormatter().getFormattedValue(peak.getX(), chart.getXAxis()));
        assertEquals(0f, line.getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, line.getEntryForIndex(2).getY(), 0f);
        // The left foot sits two x-steps before the peak, so the peak spans channels on either
        // side of its own.
        assertEquals(peak.getX() - 2, line.getEntryForIndex(0).getX(), 0f);
        assertEquals("Home", line.getValueFormatter().getFormattedValue(peak.getY(), peak, 0, null));
        // Level -65 dBm gives height 35, so the graph plots 100 plus the level in dBm.
        assertEquals(35f, peak.getY(), 0f);

        // The peak entry read before the rescan is asserted again here, so the graph changes
        // existing entries in place; if they were replaced, this would still read 35 instead of 50
        // (100 + -50).
        scan(scanResult("00:11:22:33:44:01", "Home", 2462, -50), OFFICE);
        assertEquals(50f, peak.getY(), 0f);
    }

    @Test
    public void fiveGhzGraphHoldsOnlyThe5GhzAps() {
        HomeActivity activity = launch();
        scan(HOME, OFFICE);
        openDrawerItem(activity, R.id.nav_graph_fragment_5);
        LineChart chart = chart(activity);
        assertEquals(1, chart.getData().getDataSetCount());
        Entry peak = chart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("Office", peak.getData());
        assertEquals("36", chart.getXAxis().getValueFormatter().getFormattedValue(peak.getX(), chart.getXAxis()));

        scan(HOME, scanResult("00:11:22:33:44:02", "Office", 5180, -60));
        // Level -60 dBm gives 40, the same 100-plus-level rule as on the 2.4 GHz graph.
        assertEquals(40f, peak.getY(), 0f);
    }

    @Test
    public void axisFormattersKeepTheirBounds() {
        SignalLevelAxisFormatter level = new SignalLevelAxisFormatter();
        // Zero, the bottom of the scale, has no label, and 30 maps back to -70 dBm by subtracting
        // 100.
        assertEquals("", level.getFormattedValue(0f, null));
        assertEquals("-70", level.getFormattedValue(30f, null));
        ListAxisFormatter list = new ListAxisFormatter(new ArrayList<>(Arrays.asList("", "1")));
        assertEquals("1", list.getFormattedValue(1f, null));
        // Indexes outside the two-element list, here -1 and 2, give empty labels instead of
        // throwing.
        assertEquals("", list.getFormattedValue(-1f, null));
        assertEquals("", list.getFormattedValue(2f, null));
        ChannelAxisFormatter channel = new ChannelAxisFormatter();
        // Axis value 0 is channel 1 and 13 is channel 14, padded to two digits; 14 lies past the
        // last channel and gives XX.
        assertEquals("C: 01", channel.getFormattedValue(0f, null));
        assertEquals("C: 14", channel.getFormattedValue(13f, null));
        assertEquals("C: XX", channel.getFormattedValue(14f, null));
        // A zero-height entry, such as the foot of a peak, gets no label even though it carries an
        // SSID.
        assertEquals("", new DataLabelFormatter().getFormattedValue(0f, new Entry(2f, 0f, "Home"), 0, null));
    }

    @Test
    @Config(qualifiers = "large")
    public void signalAxisShowsItsUnitOnLargeScreens() {
        assertEquals("-70 dBm", new SignalLevelAxisFormatter().getFormattedValue(30f, null));
    }
}
