/*
 * Binds one scanned access point to a row of a RecyclerView list, writing its name, BSSID,
 * channel, signal, security, frequency and channel width into the row's views. The quick-adapter
 * base calls convert for each visible row, and all unit labels come from string resources of the
 * app-wide context.
 */
package comm.hilas.WiFi.ManagerAnalyzerfree;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AccessPointAdapter extends BaseQuickAdapter<AccessPoint> {
    public AccessPointAdapter(List<AccessPoint> accessPoints) {
        super(R.layout.single_textview_recycler_view, accessPoints);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccessPoint accessPoint) {
        // A null holder or item leaves the row untouched instead of throwing.
        if (holder == null || accessPoint == null) {
            return;
        }

        holder.setText(R.id.name_textview, accessPoint.getSsid());
        holder.setText(R.id.bssid_textView, accessPoint.getBssid());
        // A secondary channel of 0 marks a single channel, so only the primary is shown; otherwise
        // both are joined, e.g. channel 36 + 40.
        if (accessPoint.getSecondaryChannel() == 0) {
            holder.setText(R.id.chan_number_textView, WifiAnalyzer
                    .getAppContext().getString(R.string.channel) + accessPoint.getChannel());
        } else {
            holder.setText(R.id.chan_number_textView, WifiAnalyzer
                    .getAppContext().getString(R.string.channel) + accessPoint.getChannel() + " + " + accessPoint.getSecondaryChannel());
        }

        // The stored level is offset by 100 for display, so a level of 35 reads "-65 dBm", while
        // the progress bar takes the raw 35.
        holder.setText(R.id.level_textView, Integer.toString(accessPoint.getLevel() - 100) + " dBm");
        holder.setProgress(R.id.level_progressbar, accessPoint.getLevel());

        // Colour buckets on the raw level: up to 10, 11–20, 21–30, above 30; a level of 25 gets
        // chan5.
        if (accessPoint.getLevel() <= 10) {
            holder.setTextColor(R.id.level_textView, WifiAnalyzer.getAppContext().getResources().getColor(R.color.chan1));
        } else if (accessPoint.getLevel() > 10 && accessPoint.getLevel() <= 20) {
            holder.setTextColor(R.id.level_textView, WifiAnalyzer.getAppContext().getResources().getColor(R.color.chan3));
        } else if (accessPoint.getLevel() > 20 && accessPoint.getLevel() <= 30) {
            holder.setTextColor(R.id.level_textView, WifiAnalyzer.getAppContext().getResources().getColor(R.color.chan5));
        } else {
            holder.setTextColor(R.id.level_textView, WifiAnalyzer.getAppContext().getResources().getColor(R.color.chan7));
        }

        // The capabilities string is shown as it comes from the scan.
        holder.setText(R.id.encryption_textview, accessPoint.getCapabilities());

        // Show the secondary frequency as well when there is one
        if (accessPoint.getSecondaryFrequency() == 0) {
            holder.setText(R.id.frequency_textView, accessPoint.getFrequency() + WifiAnalyzer.getAppContext().getString(R.string.mhz));
        } else {
            holder.setText(R.id.frequency_textView, accessPoint.getFrequency() + WifiAnalyzer.getAppContext().getString(R.string.mhz) + " " +
                    accessPoint.getSecondaryFrequency() + WifiAnalyzer.getAppContext().getString(R.string.mhz));
        }

        // The channel width is shown in MHz like the frequencies.
        holder.setText(R.id.channelWidth_textView, accessPoint.getChannelWidth() + WifiAnalyzer.getAppContext().getString(R.string.mhz));
    }
}
