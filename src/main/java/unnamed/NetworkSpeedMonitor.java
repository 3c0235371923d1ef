/*
 * Shows this app's download rate in a TextView, using the TrafficStats received bytes for the
 * app's uid. The previous reading is kept in static fields, so each call measures from the one
 * before.
 */
package unnamed;

import android.net.TrafficStats;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.App;

import java.text.DecimalFormat;

public abstract class NetworkSpeedMonitor {

    public static final int uid = App.instance.getApplicationInfo().uid;
    public static long lastRxKb = 0;
    public static long lastTimeMillis = 0;
    public static final DecimalFormat SPEED_FORMAT = new DecimalFormat("#.0");

    public static void updateSpeed(TextView textView) {
        if (TrafficStats.getUidRxBytes(uid) == TrafficStats.UNSUPPORTED) return;
        textView.setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis();
        long rxKb = TrafficStats.getUidRxBytes(uid) / 1024;
        // The result is in KB per second, and dividing by at least 1 ms avoids division by zero.
        // For example, 500 KB more after 250 ms gives 2000, which is 1000 or more and so is shown
        // as "2.0 MB/s".
        long speed = (rxKb - lastRxKb) * 1000 / Math.max(time - lastTimeMillis, 1);
        lastTimeMillis = time;
        lastRxKb = rxKb;
        textView.setText(speed < 1000 ? speed + " KB/s" : SPEED_FORMAT.format(speed / (1024f)) + " MB/s");
    }
}
