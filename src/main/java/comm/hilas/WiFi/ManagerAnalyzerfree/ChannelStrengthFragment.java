package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import comm.hilas.WiFi.ManagerAnalyzerfree.chart.ChannelAxisFormatter;
import comm.hilas.WiFi.ManagerAnalyzerfree.utilities.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Bar chart of channels 1 to 14. Every scan rebuilds a congestion score for each channel, animates
 * its bar, and names the three least crowded channels other than 14.
 */
public class ChannelStrengthFragment extends BaseScanFragment implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Created in onCreate and refilled in onCreateView, so the chart data depends on both running in
     * that order.
     */
    ArrayList<IBarDataSet> dataSets;
    private HorizontalBarChart chart;
    private TextView bestChannelText;
    private ScanListener host;
    private ArrayList<ChannelEntry> channelEntries;

    public static ChannelStrengthFragment newInstance() {
        return new ChannelStrengthFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataSets = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_channel_strength, container, false);

        float axisTextSize;

        if (getActivity().getResources().getBoolean(R.bool.screen_large)) {
            axisTextSize = 14f;
        } else {
            axisTextSize = 10f;
        }

        chart = (HorizontalBarChart) view.findViewById(R.id.channel_strength_horizontal_bar_chart);
        bestChannelText = (TextView) view.findViewById(R.id.best_channel_text_view);

        //Draw the values inside the bars instead of above them
        chart.setDrawValueAboveBar(false);
        //Disable Touch gestures for the Chart
        chart.setTouchEnabled(false);

        XAxis xAxis = chart.getXAxis();
        YAxis yLeftAxis = chart.getAxisLeft();
        YAxis yRightAxis = chart.getAxisRight();

        //Set the position of the xAxis at the bottom of the chart
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //Disable the axis lines
        xAxis.setDrawAxisLine(false);
        //Disable vertical gridlines behind the bars
        xAxis.setDrawGridLines(false);

        xAxis.setTextColor(Color.WHITE);
        xAxis.setTextSize(axisTextSize);
        // 14 labels, one per bar at x = 0..13.
        xAxis.setLabelCount(14);
        xAxis.setValueFormatter(new ChannelAxisFormatter());

        //Hide the grid lines, axis lines and labels of the left and right vertical axes
        yLeftAxis.setAxisMinValue(0f);
        // Both vertical axes are fixed at 0..100, so bar lengths stay comparable from scan to scan
        // instead of rescaling to the largest bar.
        yLeftAxis.setAxisMaxValue(100f);
        yLeftAxis.setDrawGridLines(false);
        yLeftAxis.setDrawAxisLine(false);
        yLeftAxis.setDrawLabels(false);

        yRightAxis.setAxisMinValue(0f);
        yRightAxis.setAxisMaxValue(100f);
        yRightAxis.setDrawGridLines(false);
        yRightAxis.setDrawAxisLine(false);
        yRightAxis.setDrawLabels(false);

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        // Chart position 0..13 maps to channel 1..14 (see ChannelEntry). The list is re-sorted
        // every scan, so after the first scan its index no longer equals the chart position.
        channelEntries = new ArrayList<ChannelEntry>(14);

        for (int i = 0; i <= 13; i++) {
            channelEntries.add(new ChannelEntry(i));
            // The bar data holds the same BarEntry objects that the ChannelEntry objects keep, so
            // changing an entry's y moves its bar.
            barEntries.add(channelEntries.get(i).getEntry());
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "Channel");

        // A kept fragment can build its view again; the old view's data set goes with it.
        dataSets.clear();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);

        // we do not want values drawn on the bars (channel strength)
        barData.setDrawValues(false);
        //Set the chart data
        chart.setData(barData);

        chart.getLegend().setEnabled(false);
        // Disable the default (bottom right) description text for the current chart
        chart.getDescription().setEnabled(false);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement ScanListener, or this cast throws
        // ClassCastException.
        host = (ScanListener) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        host.selectDrawerItem(3);
        host.startScanning();
    }

    @Override
    public void onPause() {
        super.onPause();
        host.stopScanning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator writes the entry's y directly, so the chart must be redrawn on every frame
        // or the bar would not move.
        chart.invalidate();
    }

    public void animateEntry(Entry e, float fromY, float toY) {

        // ObjectAnimator sets the "y" property on the Entry through its setY method.
        ObjectAnimator animator = ObjectAnimator.ofFloat(e, "y", fromY, toY);
        //Set the duration of the animator to 400 ms
        animator.setDuration(400);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {

        List<String> newScanBssid = new ArrayList<>();

        for (ScanResult result : scanResults) {

            if (!(AccessPointStore.getInstance().containsBssid(result.BSSID))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // API 23 exposes the channel width and the center frequencies
                    if (result.channelWidth > 0) {
                        Logger.log("Frequency: " + result.frequency);
                        Logger.log("CenterFreq0: " + result.centerFreq0);
                        Logger.log("CenterFreq1: " + result.centerFreq1);
                    }

                    // addAccessPoint() is called with the overloaded constructor that also
                    // takes the channel width and the center frequencies
                    AccessPointStore.getInstance().addAccessPoint(new AccessPoint(result.BSSID, result.frequency,
                            result.level, result.SSID, result.capabilities, result.channelWidth, result.centerFreq0, result.centerFreq1));
                } else {
                    // Those values are not available, so revert to using the
                    // original constructor for AccessPoint
                    AccessPointStore.getInstance().addAccessPoint(new AccessPoint(result.BSSID, result.frequency,
                            result.level, result.SSID, result.capabilities));
                }

            } else {
                AccessPointStore.getInstance().updateAccessPoint(result.BSSID, result.SSID,
                        result.frequency, result.level, result.capabilities);
            }

            newScanBssid.add(result.BSSID);
        }

        // Get all the BSSIDs of the stored APs and remove all the BSSIDs present in
        // the latest scan results. If any BSSIDs in the list remain, then they are
        // no longer reachable.
        List<String> staleAPs = AccessPointStore.getInstance().getBssids();
        // Any stored BSSID that is not in this scan is treated as gone. getBssids() must return a
        // list that can be changed.
        staleAPs.removeAll(newScanBssid);

        if (staleAPs.size() > 0) {
            // One or more APs are now stale
            for (String stale_bssid : staleAPs) {
                AccessPointStore.getInstance().removeAccessPoint(stale_bssid);
            }
        }

        // Reset the stored values of every channel
        for (ChannelEntry channelEntry : channelEntries) {
            // Save the last score before resetting, so the animation starts from the bar as it was
            // drawn after the previous scan.
            channelEntry.setPreviousStrength(channelEntry.getStrength());
            channelEntry.setStrength(0);
            channelEntry.setMaxStrength(0);
            int apsOnChannel = 0;
            //for all the AP signals which are on top of the Channel
            for (AccessPoint aps : AccessPointStore.getInstance().getAccessPoints()) {
                //if signal overlaps with the current channel
                if (aps.getOverlapLevel(channelEntry.getChannel()) != 0) {
                    // setStrength caps at 100, so the running sum saturates there. maxStrength
                    // ends as the largest running sum seen, after that cap.
                    channelEntry.setStrength(channelEntry.getStrength() + aps.getOverlapLevel(channelEntry.getChannel()));

                    apsOnChannel++;
                    //keep the highest accumulated strength
                    if (channelEntry.getStrength() > channelEntry.getMaxStrength()) {
                        channelEntry.setMaxStrength(channelEntry.getStrength());
                    }
                }
            }
            //if no APs were detected
            if (apsOnChannel == 0) {
                channelEntry.setStrength(0);
            } else {
                // The score is the integer average plus a crowding bonus, and with 2 or more APs
                // the max is added as well. Example: one AP at 30 gives 30/1+5 = 35. Two APs at 30
                // and 40 give 70/2+10 = 45, then 45+70 = 115, which is capped to 100.
                if (apsOnChannel == 1) {
                    channelEntry.setStrength(channelEntry.getStrength() / apsOnChannel + 5);
                } else if (apsOnChannel == 2) {
                    channelEntry.setStrength(channelEntry.getStrength() / apsOnChannel + 10);
                    channelEntry.setStrength(channelEntry.getStrength() + channelEntry.getMaxStrength());
                } else if (apsOnChannel == 3) {
                    channelEntry.setStrength(channelEntry.getStrength() / apsOnChannel + 15);
                    channelEntry.setStrength(channelEntry.getStrength() + channelEntry.getMaxStrength());
                } else {
                    channelEntry.setStrength(channelEntry.getStrength() / apsOnChannel + 20);
                    channelEntry.setStrength(channelEntry.getStrength() + channelEntry.getMaxStrength());
                }
            }
            //the bars show 110 minus the strength, so stronger channels get shorter bars
            animateEntry(channelEntry.getEntry(), 110 - channelEntry.getPreviousStrength(), 110 - channelEntry.getStrength());
        }

        // Sort the channels ascending by their maximum strength (the channels with the most free space come first)
        Collections.sort(channelEntries, new Comparator<ChannelEntry>() {
            public int compare(ChannelEntry a, ChannelEntry b) {
                return a.getMaxStrength() - b.getMaxStrength();
            }
        });

        // There are always 14 entries, so indices 0..2 exist.
        Logger.log("Best Channels: " + channelEntries.get(0).getChannel() + ", " + channelEntries.get(1).getChannel() + ", " + channelEntries.get(2).getChannel());

        // These defaults are always overwritten by the loop below.
        int[] bestChannels = {1, 6, 12};

        // Channel 14 occurs once, so at most one skip happens and the highest index read is 3.
        // Example: order 3, 14, 7, 9 gives 3, 7, 9.
        for (int i = 0, j = 0, channelMax = 2; i <= channelMax; i++, j++) {
            //channel 14 is skipped: the next best channel is taken instead
            //and the loop runs for one more iteration
            if (channelEntries.get(i).getChannel() != 14) {
                bestChannels[j] = channelEntries.get(i).getChannel();
            } else {
                i++;
                channelMax++;
                bestChannels[j] = channelEntries.get(i).getChannel();
            }
        }

        // A fixed locale keeps the number formatting independent of the device language.
        bestChannelText.setText(String.format(Locale.UK, "Best channels for a new AP: %d, %d, %d",
                bestChannels[0], bestChannels[1], bestChannels[2]));


    }

    /**
     * Per-channel score. The bar's x is the list position 0..13, and channel is that position + 1.
     */
    private class ChannelEntry {
        private int strength;
        private BarEntry entry;

        private int channel;
        private int previousStrength;

        private int maxStrength;

        ChannelEntry(int channel) {
            // Starting at 100 makes the first scan animate from a bar of 110 - 100 = 10.
            strength = 100;
            previousStrength = 0;
            maxStrength = 0;
            this.entry = new BarEntry(channel, 0);
            this.channel = channel + 1;
        }

        BarEntry getEntry() {
            return entry;
        }

        int getStrength() {
            return strength;
        }

        int getPreviousStrength() {
            return previousStrength;
        }

        void setStrength(int strength) {
            this.strength = strength;
            // Capped at 100 only. There is no lower bound.
            if (this.strength > 100) {
                this.strength = 100;
            }
        }

        int getChannel() {
            return channel;
        }

        void setPreviousStrength(int previousStrength) {
            this.previousStrength = previousStrength;
        }

        int getMaxStrength() {
            return maxStrength;
        }

        void setMaxStrength(int maxStrength) {
            this.maxStrength = maxStrength;
        }
    }

}
