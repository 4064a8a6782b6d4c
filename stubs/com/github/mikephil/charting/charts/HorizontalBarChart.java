// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds the
// data and formatters it is given, draws nothing, and so drops the display settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class HorizontalBarChart extends Chart<BarData> {
    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the library uses it to draw values above the bars.
     */
    public void setDrawValueAboveBar(boolean enabled) {
    }
}
