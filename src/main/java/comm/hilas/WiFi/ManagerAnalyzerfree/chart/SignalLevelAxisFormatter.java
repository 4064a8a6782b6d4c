package comm.hilas.WiFi.ManagerAnalyzerfree.chart;

import android.content.res.Resources;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import comm.hilas.WiFi.ManagerAnalyzerfree.R;
import comm.hilas.WiFi.ManagerAnalyzerfree.WifiAnalyzer;

import java.util.Locale;

public class SignalLevelAxisFormatter implements IAxisValueFormatter {

	@Override
	public String getFormattedValue(float value,
			AxisBase axis) {

		// Zero sits at -100 dBm and is left unlabelled.
		if (value == 0) {
			return "";
		} else {
			Resources res = WifiAnalyzer.getAppContext().getResources();
			// Example: axis value 30 gives "-70 dBm" on large screens and "-70" elsewhere.
			String theSuffix = "";
			// Only large screens have room for the unit
			if (res.getBoolean(R.bool.screen_large)) {
				theSuffix = " dBm";
			}
			// Axis values are offset by 100 from the dBm level
			return String.format(Locale.UK, "%.0f" + theSuffix, (value - 100));

		}

	}
}
