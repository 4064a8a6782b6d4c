/*
 * Opens the vendor lookup activity from the intent the home drawer starts, then checks that it
 * names vendors by the leading bytes of a MAC address. Addresses may be written with colons, with
 * dashes or bare, in either letter case. An unknown prefix only reports not-found. Empty or short
 * input also sets an error on the field.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MacVendorLookupActivityTest extends AppTest {
    private MacVendorLookupActivity lookup;

    /**
     * Clears the field's error first, so each call sees only the error its own input caused.
     */
    private String lookUp(String address) {
        EditText field = (EditText) lookup.findViewById(R.id.mac_address_edit_text);
        field.setError(null);
        field.setText(address);
        lookup.findViewById(R.id.look_up_button).performClick();
        return ((TextView) lookup.findViewById(R.id.vendor_text_view)).getText().toString();
    }

    @Test
    public void drawerItemOpensTheLookupThatNamesVendors() {
        HomeActivity activity = launch();
        openDrawerItem(activity, R.id.nav_mac_vendor_lookup);
        // Building from the intent HomeActivity started checks that the drawer item's intent
        // really launches this activity.
        lookup = Robolectric.buildActivity(MacVendorLookupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        assertEquals("Cisco Systems, Inc", lookUp("00:00:0c:12:34:56"));
        assertEquals("Apple, Inc.", lookUp("00-03-93-AB-CD-EF"));
        assertEquals("Apple, Inc.", lookUp("000a27abcdef"));
        assertEquals(lookup.getString(R.string.vendor_not_found), lookUp("FF:FF:FF:00:00:00"));

        EditText field = (EditText) lookup.findViewById(R.id.mac_address_edit_text);
        assertNull(field.getError());
        assertEquals(lookup.getString(R.string.vendor_not_found), lookUp(""));
        assertNotNull(field.getError());
        assertEquals(lookup.getString(R.string.vendor_not_found), lookUp("00:00:0C:12:34"));
        assertEquals(lookup.getString(R.string.invalid_mac_address), field.getError().toString());
    }
}
