// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds the
// data and formatters it is given, draws nothing, and so drops the display settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends Chart<LineData> {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
