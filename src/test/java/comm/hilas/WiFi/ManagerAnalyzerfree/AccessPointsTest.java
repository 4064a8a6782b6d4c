/*
 * Tests the AP list, the band toggles, the channel-strength screen and the arithmetic in
 * AccessPoint and AccessPointStore. The UI tests launch HomeActivity, feed it scans through
 * AppTest and read the RecyclerView rows. The other tests call the store and AccessPoint directly.
 * The store is a singleton, so every test relies on AppTest.resetApp clearing it first.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.wifi.ScanResult;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import org.junit.Test;

import java.util.List;

public class AccessPointsTest extends AppTest {
    /**
     * HOME is channel 6 at stored level 35. OFFICE is channel 36 at 80 MHz, centred at 5210, which
     * is channel 42. CAFE is channel 1 at stored level 15.
     */
    private static final ScanResult HOME = scanResult("00:11:22:33:44:01", "Home", 2437, -65);
    private static final ScanResult OFFICE = scanResult("00:11:22:33:44:02", "Office", 5180, -45,
            ScanResult.CHANNEL_WIDTH_80MHZ, 5210);
    private static final ScanResult CAFE = scanResult("00:11:22:33:44:03", "Cafe", 2412, -85);

    /**
     * An exact measure and layout make the RecyclerView bind its rows; without them
     * findViewHolderForAdapterPosition returns null. The 2000 px height fits all the rows.
     */
    private static RecyclerView list(HomeActivity activity) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.wifi_rv);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 2000);
        return recyclerView;
    }

    /**
     * Throws if the row at that position was not laid out.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsARowForEachApWithItsValues() {
        HomeActivity activity = launch();
        scan(HOME, OFFICE, CAFE);
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());

        assertEquals("Home", text(list, 0, R.id.name_textview));
        assertEquals("00:11:22:33:44:01", text(list, 0, R.id.bssid_textView));
        assertEquals("Channel: 6", text(list, 0, R.id.chan_number_textView));
        assertEquals("-65 dBm", text(list, 0, R.id.level_textView));
        assertEquals("[WPA2-PSK-CCMP][ESS]", text(list, 0, R.id.encryption_textview));
        assertEquals("2437 MHz", text(list, 0, R.id.frequency_textView));
        assertEquals("20 MHz", text(list, 0, R.id.channelWidth_textView));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The progress is the stored level, -65 + 100 = 35.
        assertEquals(35, ((ProgressBar) row.findViewById(R.id.level_progressbar)).getProgress());
        assertEquals(activity.getResources().getColor(R.color.chan7),
                ((TextView) row.findViewById(R.id.level_textView)).getCurrentTextColor());

        // The secondary channel is (5210 − 5000) / 5 = 42.
        assertEquals("Channel: 36 + 42", text(list, 1, R.id.chan_number_textView));
        assertEquals("5180 MHz 5210 MHz", text(list, 1, R.id.frequency_textView));
        assertEquals("80 MHz", text(list, 1, R.id.channelWidth_textView));

        assertEquals("-85 dBm", text(list, 2, R.id.level_textView));
        assertEquals(activity.getResources().getColor(R.color.chan3),
                ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.level_textView)).getCurrentTextColor());
    }

    @Test
    public void laterScanUpdatesChangedRowsAndDropsGoneAps() {
        HomeActivity activity = launch();
        scan(HOME, OFFICE);
        // The second scan holds only HOME at -50, so OFFICE is dropped and HOME's row changes.
        scan(scanResult("00:11:22:33:44:01", "Home", 2437, -50));
        RecyclerView list = list(activity);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("-50 dBm", text(list, 0, R.id.level_textView));
        // The previous level is the first scan's -65, kept in its +100 form.
        assertEquals(35, AccessPointStore.getInstance().getAccessPoints().get(0).getPreviousLevel());
    }

    @Test
    public void bandTogglesHideThoseAps() {
        HomeActivity activity = launch();
        // Turning 2.4 GHz off before scanning leaves only Office, even in the store itself.
        shadowOf(activity).clickMenuItem(R.id.menu_two_four_ghz);
        scan(HOME, OFFICE, CAFE);
        List<AccessPoint> shown = AccessPointStore.getInstance().getAccessPoints();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals("Office", shown.get(0).getSsid());

        // Turns 2.4 GHz back on and 5 GHz off, so the next scan keeps HOME and CAFE.
        shadowOf(activity).clickMenuItem(R.id.menu_two_four_ghz);
        shadowOf(activity).clickMenuItem(R.id.menu_five_ghz);
        scan(HOME, OFFICE, CAFE);
        assertEquals(2, list(activity).getAdapter().getItemCount());
        // shown is the store's live list, so it already holds the later scan's APs.
        assertFalse(shown.get(0).is5GHz() || shown.get(1).is5GHz());
    }

    @Test
    public void channelStrengthNamesTheBestChannelsSkipping14() {
        HomeActivity activity = launch();
        openDrawerItem(activity, R.id.nav_channel_graph_fragment);
        // channel 3 at -40 dBm and channel 11 at -70 dBm reach channels 1-13; 14 is free
        scan(scanResult("00:11:22:33:44:04", "A", 2422, -40), scanResult("00:11:22:33:44:05", "B", 2462, -70));
        TextView best = (TextView) activity.findViewById(R.id.best_channel_text_view);
        assertEquals("Best channels for a new AP: 7, 8, 9", best.getText().toString());

        // a view rebuilt for the same fragment holds only its live bars
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        // Detaching and attaching rebuild the fragment's view, and the chart is then read from
        // that new view.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        HorizontalBarChart chart = (HorizontalBarChart) activity.findViewById(R.id.channel_strength_horizontal_bar_chart);
        assertEquals(1, chart.getData().getDataSetCount());
    }

    @Test
    public void storeIndexesFollowTheListAndUnchangedApsGiveMinusOne() {
        // The store is shared app state, emptied by resetApp before this test.
        AccessPointStore store = AccessPointStore.getInstance();
        assertEquals(0, store.addAccessPoint(new AccessPoint("a", 2412, -50, "A", "")));
        assertEquals(1, store.addAccessPoint(new AccessPoint("b", 2437, -60, "B", "")));
        // Identical values give -1, a changed SSID gives the index 1, and an unknown BSSID gives
        // -1.
        assertEquals(-1, store.updateAccessPoint("b", "B", 2437, -60, ""));
        assertEquals(1, store.updateAccessPoint("b", "B2", 2437, -60, ""));
        assertEquals(-1, store.updateAccessPoint("c", "C", 2437, -60, ""));
        List<String> bssids = store.getBssids();
        // getBssids hands back a copy, so removing from it leaves "a" in the store.
        bssids.remove("a");
        assertTrue(store.containsBssid("a"));
        // Removing "a" at index 0 shifts "b" down to index 0.
        assertEquals(0, store.removeAccessPoint("a"));
        assertEquals(0, store.removeAccessPoint("b"));
        assertFalse(store.containsBssid("b"));
    }

    @Test
    public void frequenciesGiveChannelsAtTheBandEdges() {
        // Each pair is a frequency and its expected channel at the edges of the two bands.
        int[][] cases = {{2412, 1}, {2472, 13}, {2484, 14}, {5180, 36}, {5825, 165}};
        for (int[] c : cases) {
            assertEquals(c[1], new AccessPoint("x", c[0], -50, "X", "").getChannel());
        }
        assertEquals(0, new AccessPoint("x", 2437, -50, "X", "").getBandIndex());
        assertEquals(1, new AccessPoint("x", 5180, -50, "X", "").getBandIndex());
        // A width constant of 1 gives 20 << 1 = 40 MHz, and centre 2422 gives secondary channel
        // (2422 − 2407) / 5 = 3.
        AccessPoint wide = new AccessPoint("x", 2412, -50, "X", "", ScanResult.CHANNEL_WIDTH_40MHZ, 2422, 0);
        assertEquals(40, wide.getChannelWidth());
        assertEquals(3, wide.getSecondaryChannel());
    }

    @Test
    public void overlapReachesFourChannelsEachSideAndNo5GhzAp() {
        // Channel 6 shares 20 of its 22 MHz with the AP (66·20/22 = 60), channels 2 and 10 share 1
        // MHz (66/22 = 3), and channels 1 and 11 share none.
        AccessPoint ap = new AccessPoint("x", 2437, -34, "X", "");   // channel 6, level 66
        assertEquals(60, ap.getOverlapLevel(6));
        assertEquals(3, ap.getOverlapLevel(2));
        assertEquals(3, ap.getOverlapLevel(10));
        assertEquals(0, ap.getOverlapLevel(1));
        assertEquals(0, ap.getOverlapLevel(11));
        // channel 14 sits 12 MHz above 13
        AccessPoint japan = new AccessPoint("y", 2484, -34, "Y", "");
        assertEquals(12, japan.getOverlapLevel(12));
        assertEquals(0, japan.getOverlapLevel(11));
        assertEquals(0, new AccessPoint("z", 5180, -34, "Z", "").getOverlapLevel(6));
        // a 40 MHz AP covers the channels around its centre, channel 3
        AccessPoint wide = new AccessPoint("w", 2412, -34, "W", "", ScanResult.CHANNEL_WIDTH_40MHZ, 2422, 0);
        // Centred on channel 3, the 40 MHz span covers all 22 MHz of that channel, giving the full
        // 66.
        assertEquals(66, wide.getOverlapLevel(3));
        assertEquals(0, wide.getOverlapLevel(10));
    }
}
