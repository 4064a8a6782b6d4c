/*
 * A LinearLayoutManager built from a context with its default vertical orientation; it adds no
 * behaviour of its own.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The vertical list layout of the AP list.
 */
public class WrappedLinearLayoutManager extends LinearLayoutManager {
    public WrappedLinearLayoutManager(Context context) {
        super(context);
    }
}
