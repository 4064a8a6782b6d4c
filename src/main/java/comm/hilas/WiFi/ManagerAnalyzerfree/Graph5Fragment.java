/*
 * Sets up the 5 GHz signal graph. It reports band index 1 and drawer position 2 to GraphFragment,
 * and labels the x axis at the 5 GHz channel numbers once the superclass view exists.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.XAxis;

import comm.hilas.WiFi.ManagerAnalyzerfree.chart.ListAxisFormatter;

import java.util.ArrayList;

/**
 * The signal graph of the 5 GHz band, whose x is the channel number (36-165).
 */
public class Graph5Fragment extends GraphFragment {

    public static Graph5Fragment newInstance() {
        return new Graph5Fragment();
    }

    @Override
    protected int getBand() {
        return 1;
    }

    @Override
    protected int getDrawerPosition() {
        return 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A label at each 5 GHz channel: 36-64 and 100-144 in steps of 4, then 149-165
        ArrayList<String> labels = new ArrayList<>();
        // One label per x from 0 to 169, so the list index equals x; 25 of them are channels: 8
        // from 36–64, 12 from 100–144 and 5 from 149–165, where 149 % 4 = 1.
        for (int x = 0; x <= 169; x++) {
            boolean channel = (x >= 36 && x <= 64 || x >= 100 && x <= 144) && x % 4 == 0
                    || x >= 149 && x <= 165 && x % 4 == 1;
            labels.add(channel ? Integer.toString(x) : "");
        }
        XAxis xAxis = chart.getXAxis();
        // The range 32 to 169 leaves a margin below 36 and above 165.
        xAxis.setAxisMinimum(32f);
        xAxis.setAxisMaximum(169f);
        xAxis.setValueFormatter(new ListAxisFormatter(labels));
        // 25 matches the number of channel labels; false lets the chart choose the positions
        // rather than forcing exactly 25.
        xAxis.setLabelCount(25, false);
        return view;
    }
}
