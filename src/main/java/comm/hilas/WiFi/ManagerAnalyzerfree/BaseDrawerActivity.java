/*
 * Base for the drawer screens. A subclass sets drawerLayout and then calls setupDrawerToggle.
 * After that, onOptionsItemSelected lets the toggle take the home button before the usual menu
 * handling runs.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * An activity with a navigation drawer that the action bar's home button opens and closes.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity {
    protected DrawerLayout drawerLayout;
    protected NavigationView navigationView;
    protected String screenTitle;
    protected boolean adsRemoved;
    VendorType vendorType;
    private ActionBarDrawerToggle drawerToggle;

    protected abstract void initContent();

    /**
     * drawerLayout must already be set or this throws; syncState makes the home icon match the
     * drawer's current state.
     */
    protected void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Relies on setupDrawerToggle having run; with a null toggle this throws.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}
