// Stand-in for MPAndroidChart with its 3.0 API, which no registry serves: see README. It holds the
// data and formatters it is given, draws nothing, and so drops the display settings.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter valueFormatter;

    public void setDrawLabels(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * The range setters are ignored here, whereas the library fixes the axis bounds with them.
     */
    public void setAxisMinimum(float min) {
    }

    public void setAxisMaximum(float max) {
    }

    /** Deprecated in 3.0: setAxisMinimum. */
    public void setAxisMinValue(float min) {
    }

    /** Deprecated in 3.0: setAxisMaximum. */
    public void setAxisMaxValue(float max) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }
}
