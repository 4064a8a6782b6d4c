/*
 * Drives the home activity through Robolectric to check its start-up screen, the drawer
 * navigation, the location permission prompt, the rating prompt and the scan loop. Most tests
 * start with launch and end or restart with closeActivity, both inherited. Preferences are written
 * between launches to set up a premium user or a given run count. Dialogs are read back through
 * ShadowDialog, and the scan loop's state is read by reflection. Started activities are captured
 * as intents instead of being run.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeActivityTest extends AppTest {
    /**
     * ShadowDialog records the last dialog shown, and the dialogs these tests check are
     * MaterialDialog instances, so the cast gives access to their title, content and buttons.
     */
    private static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void opensWithTheDrawerAndTheApList() {
        HomeActivity activity = launch();
        assertTrue(activity.getApplication() instanceof WifiAnalyzer);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof ApListFragment);
        // Menu item 0 is checked, matching the list fragment shown first.
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().getItem(0).isChecked());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void eachDrawerItemShowsItsScreen() {
        HomeActivity activity = launch();
        NavigationView nav = (NavigationView) activity.findViewById(R.id.nav_view);
        // openDrawerItem returns the fragment now shown, and the matching menu items 1 to 3 become
        // checked in drawer order.
        assertTrue(openDrawerItem(activity, R.id.nav_graph_fragment) instanceof GraphFragment);
        assertTrue(nav.getMenu().getItem(1).isChecked());
        assertTrue(openDrawerItem(activity, R.id.nav_graph_fragment_5) instanceof Graph5Fragment);
        assertTrue(nav.getMenu().getItem(2).isChecked());
        assertTrue(openDrawerItem(activity, R.id.nav_channel_graph_fragment) instanceof ChannelStrengthFragment);
        assertTrue(nav.getMenu().getItem(3).isChecked());
        assertTrue(openDrawerItem(activity, R.id.nav_default_fragment) instanceof ApListFragment);
        // After four screen changes the back stack holds a single entry, so moving between screens
        // does not stack one entry per visit.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // This item starts a separate activity instead of swapping a fragment, so it is checked
        // through the next started intent.
        openDrawerItem(activity, R.id.nav_mac_vendor_lookup);
        assertEquals(MacVendorLookupActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        openDrawerItem(activity, R.id.nav_about);
        assertTrue(latestDialog().isShowing());
        assertEquals(activity.getString(R.string.app_name), latestDialog().getTitleView().getText().toString());
        assertEquals(activity.getString(R.string.about_message), latestDialog().getContentView().getText().toString());
    }

    @Test
    public void locationPermissionIsAskedForUntilGranted() {
        // With these arguments the activity starts with the location permission dialog showing, as
        // the next lines check.
        HomeActivity activity = launch(false, null);
        MaterialDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.location_permission), dialog.getTitleView().getText().toString());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The request code 1337 is also used to deliver the results below.
        assertEquals(1337, shadowOf(activity).getLastRequestedPermission().requestCode);

        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // A denial brings up a fresh dialog instance, so the user is asked again instead of being
        // left without the permission.
        activity.onRequestPermissionsResult(1337, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        MaterialDialog again = latestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());

        // A grant closes the open dialog and opens no new one, since the latest dialog stays the
        // same instance.
        activity.onRequestPermissionsResult(1337, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertSame(again, latestDialog());
        assertFalse(again.isShowing());

        // a user who has removed the ads is asked too
        closeActivity();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_premium", true).commit();
        activity = launch(false, null);
        assertNotSame(again, latestDialog());
        assertEquals(activity.getString(R.string.location_permission), latestDialog().getTitleView().getText().toString());
    }

    @Test
    public void ratingDialogOnTheFifthLaunchLeadsToTheStoreOrAnEmail() {
        // Four closed launches show no dialog, so the rating prompt waits for the fifth run.
        for (int i = 0; i < 4; i++) {
            launch();
            closeActivity();
            // The null guard covers the runs before any dialog has been shown in this test.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        }
        HomeActivity activity = launch();
        assertEquals(activity.getString(R.string.how_we_do), latestDialog().getTitleView().getText().toString());
        // Choosing happy and confirming sends the user to this package's store page through a
        // market URI.
        latestDialog().getCustomView().findViewById(R.id.happy_button).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        closeActivity();

        launch();
        // On the sixth launch the latest recorded dialog is not showing, so the prompt does not
        // come back on its own.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        closeActivity();

        // Storing a run count of 4 makes the next launch reach the prompt again, so the sad path
        // can be tested.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_app_run_count", 4).commit();
        activity = launch();
        latestDialog().getCustomView().findViewById(R.id.sad_button).performClick();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        // The count started at 4 and went through one launch, yet it ends at 10 rather than 5, so
        // finishing the prompt moves the counter past the fifth run.
        assertEquals(10, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_app_run_count", 0));
    }

    /**
     * Reads the activity's private scanReceiver field and that object's private AtomicBoolean
     * named scanning by reflection, so renaming either field breaks this helper at run time rather
     * than at compile time.
     */
    private static boolean isScanning(HomeActivity activity) throws ReflectiveOperationException {
        Field receiverField = HomeActivity.class.getDeclaredField("scanReceiver");
        receiverField.setAccessible(true);
        Object receiver = receiverField.get(activity);
        Field scanningField = receiver.getClass().getDeclaredField("scanning");
        scanningField.setAccessible(true);
        return ((AtomicBoolean) scanningField.get(receiver)).get();
    }

    /**
     * Broadcasts a Wi-Fi network state change whose NetworkInfo is disconnected and not connected;
     * only its available flag varies, so the scan loop's reaction to availability alone is tested.
     */
    private void sendNetworkState(boolean available) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, available, false);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @Test
    public void scanLoopRunsWhileAScreenIsResumedAndWiFiIsAvailable() throws Exception {
        HomeActivity activity = launch();
        assertTrue(isScanning(activity));
        // the loop's scans bring the results to the list
        shadowOf((WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setScanResults(
                java.util.Collections.singletonList(scanResult("00:11:22:33:44:55", "Home", 2437, -60)));
        // Polls up to 40 times, 100 ms apart (about four seconds), because the loop delivers the
        // scan results some time after they are set.
        for (int i = 0; i < 40 && AccessPointStore.getInstance().getAccessPoints().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(1, AccessPointStore.getInstance().getAccessPoints().size());

        // Losing availability stops scanning and regaining it restarts it while the screen stays
        // resumed.
        sendNetworkState(false);
        assertFalse(isScanning(activity));
        sendNetworkState(true);
        assertTrue(isScanning(activity));

        // Pausing stops the loop, and resuming starts it again once idle has run.
        controller.pause();
        assertFalse(isScanning(activity));
        controller.resume();
        idle();
        assertTrue(isScanning(activity));
    }
}
