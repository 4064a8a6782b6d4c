/*
 * Supplies each chart value's label text from the string attached to its entry.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class DataLabelFormatter implements IValueFormatter {

  public DataLabelFormatter() {

  }
  @Override
  public String getFormattedValue(float value, Entry entry, int dataSetIndex,
			ViewPortHandler viewPortHandler) {
		if (value > 0) {
			// Entry data must be a String or null; any other type throws ClassCastException here.
			return (String) entry.getData();
		} else {
			return "";
		}
	}
}
