/*
 * Lists nearby access points and keeps the list in step with each WiFi scan. Every scan adds,
 * updates and removes entries in the shared AccessPointStore, then tells the adapter which row
 * changed by the index the store returned. Those indices only match rows while the adapter shows
 * the store's list in the same order. The host activity, captured in onAttach, starts and stops
 * scanning around resume and pause and holds the 2.4 GHz and 5 GHz toggles used to filter the
 * list.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import comm.hilas.WiFi.ManagerAnalyzerfree.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

public class ApListFragment extends BaseScanFragment {

    private AccessPointAdapter adapter;
    private ScanListener host;
    private RecyclerView recyclerView;
    private List<AccessPoint> accessPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is taken from the store once; onResume binds the adapter to it.
        accessPoints = AccessPointStore.getInstance().getAccessPoints();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_default, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.wifi_rv);
        // RV caches layouts and views of unmodified views to improve performance
        // This feature is toggled using the setHasFixedSize member function
        recyclerView.setHasFixedSize(true);
        WrappedLinearLayoutManager llm = new WrappedLinearLayoutManager(getActivity());
        // Set a layout manager for the RecyclerView
        recyclerView.setLayoutManager(llm);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // An adapter over an empty list serves only until onResume replaces it. It lets the empty
        // view show before any data is bound.
        adapter = new AccessPointAdapter(new ArrayList<AccessPoint>());
        // Inflate the view shown while the list is empty
        View emptyView = inflater.inflate(R.layout.empty_recycler_view, container, false);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        host.showTitle(getString(R.string.app_name));
        host.selectDrawerItem(0);
        // Each resume builds a fresh adapter over the store's list. With isFirstOnly(true), the
        // scale-in animation plays only on a row's first appearance.
        adapter = new AccessPointAdapter(accessPoints);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALE_IN);
        adapter.isFirstOnly(true);
        recyclerView.setAdapter(adapter);
        // Scanning starts only after the adapter is set, so the first results find an adapter to
        // notify.
        host.startScanning();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must implement ScanListener, or the cast throws ClassCastException when the
        // fragment attaches.
        host = (ScanListener) context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scanning stops with the screen, so results never arrive while the fragment is paused.
        host.stopScanning();
    }

    @Override
    public void onScanResults(List<ScanResult> scanResults) {

        List<String> newScanBssid = new ArrayList<>();

        // For each result, a BSSID the store lacks is inserted at the index the store reports. A
        // known one is updated instead, and only a non-negative returned index leads to a row
        // refresh.
        for (ScanResult result : scanResults) {
            if (!(AccessPointStore.getInstance().containsBssid(result.BSSID))) {
                int index = -1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // addAccessPoint() is called with the overloaded constructor that also
                    // takes the channel width and the center frequencies (API 23)
                    index = AccessPointStore.getInstance().addAccessPoint(new AccessPoint(result.BSSID, result.frequency,
                            result.level, result.SSID, result.capabilities, result.channelWidth, result.centerFreq0, result.centerFreq1));
                } else {
                    // Those values are not available, so revert to using the
                    // original constructor for AccessPoint
                    index = AccessPointStore.getInstance().addAccessPoint(new AccessPoint(result.BSSID, result.frequency,
                            result.level, result.SSID, result.capabilities));
                }

                adapter.notifyItemInserted(index);

            } else {
                // Only notify the adapter if the list item has been updated
                int index = AccessPointStore.getInstance().updateAccessPoint(result.BSSID, result.SSID,
                        result.frequency, result.level, result.capabilities);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
            // Every BSSID seen in this scan is recorded for the stale check below.
            newScanBssid.add(result.BSSID);
        }

        // Get all the BSSIDs of the stored APs and remove all the BSSIDs present in
        // the latest scan results. If any BSSIDs in the list remain, then they are
        // no longer reachable.
        List<String> staleAPs = AccessPointStore.getInstance().getBssids();
        // After removing the seen BSSIDs, only stored ones missing from this scan remain. For
        // example, a store of A, B, C and a scan of A, C leaves B, whose row is then removed.
        staleAPs.removeAll(newScanBssid);

        if (staleAPs.size() > 0) {
            // One or more APs are now stale
            for (String stale_bssid : staleAPs) {
                int index = AccessPointStore.getInstance().removeAccessPoint(stale_bssid);
                adapter.notifyItemRemoved(index);
            }
        }

        // The band filters run after the stale pass, on every scan. A scan can re-add APs of a
        // disabled band, and this pass removes them again.
        if (!host.isTwoFourGhzEnabled()) {
            removeTwoFourGhzAps();
        }

        if (!host.isFiveGhzEnabled()) {
            removeFiveGhzAps();
        }
    }

    /**
     * First collects the BSSIDs of 5 GHz APs, then removes each in a second pass. This way the
     * store is never changed while its list is being iterated.
     */
    private void removeFiveGhzAps() {

        List<AccessPoint> fiveGhz;
        List<String> fiveGhzStringBssid;
        int index;

        fiveGhz = AccessPointStore.getInstance().getAccessPoints();
        fiveGhzStringBssid = new ArrayList<>();

        for (AccessPoint item : fiveGhz) {
            if (item.is5GHz()) {
                Logger.log("Adding AP to remove List");
                fiveGhzStringBssid.add(item.getBssid());
            }
        }

        if (fiveGhzStringBssid.size() > 0) {
            for (String stale_bssid : fiveGhzStringBssid) {
                Logger.log("Removing 5Ghz AP");
                index = AccessPointStore.getInstance().removeAccessPoint(stale_bssid);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    /**
     * Any AP for which is5GHz() is false counts as 2.4 GHz here. As with the 5 GHz pass, BSSIDs
     * are collected first and removed afterwards.
     */
    private void removeTwoFourGhzAps() {

        List<AccessPoint> twoFourGhz;
        List<String> twoFourGhzStringBssid;
        int index;

        twoFourGhz = AccessPointStore.getInstance().getAccessPoints();
        twoFourGhzStringBssid = new ArrayList<>();

        for (AccessPoint item : twoFourGhz) {
            if (!(item.is5GHz())) {
                Logger.log("Adding AP to remove List");
                twoFourGhzStringBssid.add(item.getBssid());
            }
        }

        if (twoFourGhzStringBssid.size() > 0) {
            for (String stale_bssid : twoFourGhzStringBssid) {
                Logger.log("Removing 5Ghz AP");
                index = AccessPointStore.getInstance().removeAccessPoint(stale_bssid);
                adapter.notifyItemRemoved(index);
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.ap_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu check marks are refreshed from the host's band flags each time the menu is
        // prepared.
        menu.findItem(R.id.menu_two_four_ghz).setChecked(host.isTwoFourGhzEnabled());
        menu.findItem(R.id.menu_five_ghz).setChecked(host.isFiveGhzEnabled());
    }
}
