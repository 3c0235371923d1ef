/*
 * Reads values from the app's default shared preferences.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tornerix.android.tv.App;

/**
 * The app's preferences.
 */
public abstract class ShellExecutor {

    public static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    /**
     * The default comes first and is returned when the key is unset; for example, getInt(0,
     * "player") gives 0.
     */
    public static int getInt(int defaultValue, String key) {
        return getPrefs().getInt(key, defaultValue);
    }
}
