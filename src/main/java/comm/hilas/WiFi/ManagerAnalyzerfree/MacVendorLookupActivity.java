/*
 * Loads the OUI table into a map once, in onCreate. On each button press it normalizes the typed
 * MAC address and checks it. It then shows the vendor stored for the address's first six hex
 * digits, or a not-found text.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Looks up the vendor of a MAC address by its first six hex digits (the OUI), in the table of
 * res/raw/oui.txt: one "OUI<TAB>vendor" a line.
 */
public class MacVendorLookupActivity extends AppCompatActivity {
    /**
     * Maps each OUI to a vendor name; when an OUI repeats, the later line of the file wins.
     */
    private final Map<String, String> vendors = new HashMap<>();
    private EditText macAddressText;
    private TextView vendorText;

    public static Intent createIntent(Context context) {
        return new Intent(context, MacVendorLookupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mac_vendor_lookup);
        macAddressText = (EditText) findViewById(R.id.mac_address_edit_text);
        vendorText = (TextView) findViewById(R.id.vendor_text_view);
        findViewById(R.id.look_up_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lookUp();
            }
        });

        // Read on the main thread during onCreate, so the button only ever sees a complete map;
        // try-with-resources closes the stream on every path.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.oui), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 keeps any tab inside a vendor name as part of that name.
                String[] fields = line.split("\t", 2);
                vendors.put(fields[0], fields[1]);
            }
        } catch (IOException e) {
            // A failed read ends onCreate with this exception instead of leaving an empty table.
            throw new IllegalStateException("Unreadable vendor table", e);
        }
    }

    private void lookUp() {
        // 00:11:22:33:44:55, 00-11-22-33-44-55 and 001122334455 all give 001122334455
        String address = macAddressText.getText().toString().trim().replaceAll("[:-]", "").toUpperCase(Locale.US);
        // The address must be exactly 12 hex digits after normalizing; anything else, such as 11
        // digits, sets an error and leaves the previous vendor text on screen.
        if (!address.matches("[0-9A-F]{12}")) {
            macAddressText.setError(getString(R.string.invalid_mac_address));
            return;
        }
        // Keys match only when the table writes OUIs as six uppercase hex digits with no
        // separators: 001122334455 looks up 001122.
        String vendor = vendors.get(address.substring(0, 6));
        vendorText.setText(vendor != null ? vendor : getString(R.string.vendor_not_found));
    }
}
