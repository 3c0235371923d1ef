/*
 * Static helpers: a captioning-settings lookup through the app's package manager, and two guards.
 * One guard throws IllegalArgumentException and the other IllegalStateException when its condition
 * is false.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import com.tornerix.android.tv.App;

public abstract class Utils {

    /**
     * True when some activity handles the system's captioning settings.
     */
    public static boolean isCaptioningSupported() {
        return new Intent(Settings.ACTION_CAPTIONING_SETTINGS).resolveActivity(App.instance.getPackageManager()) != null;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    /**
     * The message is used only when the check fails. It is passed as given, so null stays null.
     */
    public static void checkCondition(String message, boolean expression) {
        if (!expression) throw new IllegalStateException(message);
    }
}
