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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;

import comm.hilas.WiFi.ManagerAnalyzerfree.chart.ListAxisFormatter;
import comm.hilas.WiFi.ManagerAnalyzerfree.chart.SignalLevelAxisFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of AP signal levels for band 0. onResume loads the data, and each scan animates the
 * entries from their previous to their current level.
 */
public class GraphFragment extends BaseScanFragment implements ValueAnimator.AnimatorUpdateListener {

    protected LineChart chart;
    private ScanListener host;
    private List<AccessPoint> accessPoints;

    public static GraphFragment newInstance() {
        return new GraphFragment();
    }

    /** The band shown: 0 for 2.4 GHz. */
    protected int getBand() {
        return 0;
    }

    /** This screen's position in the drawer menu. */
    protected int getDrawerPosition() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the store's list. It is iterated at the end of onScanResults, after the store
        // has been updated.
        accessPoints = AccessPointStore.getInstance().getAccessPoints();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_graph, container, false);

        float axisTextSize;

        chart = (LineChart) view.findViewById(R.id.chart);

        // Larger axis labels on large screens (10sp otherwise)
        if (getActivity().getResources().getBoolean(R.bool.screen_large)) {
            // large screen detected
            axisTextSize = 14f;

        } else {
            axisTextSize = 10f;
        }

        // 19 labels for x = 0..18. Two blanks pad each end, and a blank at x = 15 puts "14" at x =
        // 16, apart from "13" at x = 14. "1" sits at x = 2.
        ArrayList<String> labels = new ArrayList<>();
        labels.add("");
        labels.add("");
        labels.add("1");
        labels.add("2");
        labels.add("3");
        labels.add("4");
        labels.add("5");
        labels.add("6");
        labels.add("7");
        labels.add("8");
        labels.add("9");
        labels.add("10");
        labels.add("11");
        labels.add("12");
        labels.add("13");
        labels.add("");
        labels.add("14");
        labels.add("");
        labels.add("");

        chart.getAxisLeft().setDrawLabels(true);
        chart.getAxisLeft().setDrawGridLines(true);
        chart.getAxisLeft().setTextSize(axisTextSize);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        // No padding above or below, so the axis spans exactly 0..80.
        chart.getAxisLeft().setSpaceTop(0f);
        chart.getAxisLeft().setSpaceBottom(0f);
        chart.getAxisLeft().setDrawAxisLine(true);
        // Hide the topmost label so the top of the range carries no label.
        chart.getAxisLeft().setDrawTopYLabelEntry(false);
        chart.getAxisLeft().setValueFormatter(new SignalLevelAxisFormatter());
        chart.getAxisLeft().setAxisMaximum(80f);
        chart.getAxisLeft().setAxisMinimum(0f);
        // Keep the right side vertical axis, but without labels and grid lines
        // (there is no need to double up on axis labels for the graph)
        chart.getAxisRight().setEnabled(true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTH_SIDED);
        chart.getXAxis().setTextSize(axisTextSize);
        chart.getXAxis().setTextColor(Color.WHITE);
        chart.getXAxis().setDrawAxisLine(true);
        //Show vertical grid lines
        chart.getXAxis().setDrawGridLines(true);
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(18f);
        chart.getXAxis().setValueFormatter(new ListAxisFormatter(labels));
        // Forcing 19 labels over 0..18 puts exactly one label on each integer x, matching the list
        // above.
        chart.getXAxis().setLabelCount(19, true);
        //Hide legend for current graph
        chart.getLegend().setEnabled(false);
        // Disable the default (bottom right) description text for this chart
        chart.getDescription().setEnabled(false);
        // Disable all gestures for the current LineChart
        chart.setTouchEnabled(false);

        return view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator changes entry values directly, so the chart is redrawn on every frame.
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
    public void onPause() {
        super.onPause();
        host.stopScanning();
    }

    @Override
    public void onResume() {
        super.onResume();

        host.selectDrawerItem(getDrawerPosition());
        // Clear previous data sets from the LineChart
        chart.clear();
        // Entries animated in onScanResults move on screen only if they belong to this line data.
        chart.setData(AccessPointStore.getInstance().getLineData(getBand()));
        chart.invalidate();
        host.startScanning();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ScanListener) context;
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {

        List<String> newScanBssid = new ArrayList<>();

        for (ScanResult result : scanResults) {

            if (!(AccessPointStore.getInstance().containsBssid(result.BSSID))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // addAccessPoint() is called with the overloaded constructor that also
                    // takes the channel width and the center frequencies (API 23)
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
        staleAPs.removeAll(newScanBssid);

        if (staleAPs.size() > 0) {
            // One or more APs are now stale
            for (String stale_bssid : staleAPs) {
                AccessPointStore.getInstance().removeAccessPoint(stale_bssid);
            }
        }

        for (AccessPoint ap : accessPoints) {
            // only animate the APs of the band shown on this graph
            if (ap.getBandIndex() == getBand()) {
                animateEntry(ap.getChartEntry(), ap.getPreviousLevel(), ap.getLevel());
            }
        }
    }
}
