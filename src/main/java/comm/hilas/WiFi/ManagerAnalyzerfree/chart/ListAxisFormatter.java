/*
 * Labels an axis by looking up each position in a list of strings.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;

public class ListAxisFormatter implements IAxisValueFormatter {
		/**
		 * Holds the caller's list itself, so later edits to it change the labels.
		 */
		private ArrayList<String> labels;

		public ListAxisFormatter(ArrayList<String> list) {
			labels = list;
		}

		@Override
		public String getFormattedValue(float value, AxisBase axis) {
			int index = (int) value;
			// Truncation means 2.9 reads label 2 and -0.5 reads label 0; positions at or past the
			// list size get an empty label.
			return index >= 0 && index < labels.size() ? labels.get(index) : "";
		}
}
