/*
 * Gives the chart library a fixed text label for each whole axis position, with a placeholder for
 * any position outside the table.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import comm.hilas.WiFi.ManagerAnalyzerfree.utilities.Logger;

//Maps axis positions 0..13 to the channel labels C: 01 to C: 14.
public class ChannelAxisFormatter implements IAxisValueFormatter {

		@Override
		public String getFormattedValue(float value,
				AxisBase axis) {

		    // The message string is built on every call, but Logger.log has an empty body, so
		    // nothing is recorded.
		    Logger.log("Y Channel: " + value);

			// The cast truncates toward zero, so 2.7 falls to case 2 and shows C: 03, and -0.5
			// becomes 0 and shows C: 01.
			switch ((int) value) { 
	            case 0:
	            		return "C: 01";
	            case 1: 
				    return "C: 02";
	            case 2:
				    return "C: 03";
	            case 3:
				    return "C: 04";
	            case 4: 
				    return "C: 05";
	            case 5: 
				    return "C: 06";
	            case 6:
				    return "C: 07";
	            case 7: 
				    return "C: 08";
	            case 8: 
				    return "C: 09";
	            case 9: 
				    return "C: 10";
	            case 10: 
				    return "C: 11";
	            case 11: 
				    return "C: 12";
	            case 12: 
				    return "C: 13";
	            case 13: 
				    return "C: 14";
	            // Positions such as 14 or -1 land here.
	            default: 
	        		return "C: XX";
	        }
		}
	}
