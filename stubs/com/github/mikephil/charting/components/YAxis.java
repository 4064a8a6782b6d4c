// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds the
// data and formatters it is given, draws nothing, and so drops the display settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    /**
     * No-ops here, while the library keeps these to lay out the axis.
     */
    public void setSpaceTop(float percent) {
    }

    public void setSpaceBottom(float percent) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
    }
}
