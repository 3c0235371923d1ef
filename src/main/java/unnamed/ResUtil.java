/*
 * Reads string resources through the app instance, needing no caller context.
 */
package unnamed;

import com.tornerix.android.tv.App;

public abstract class ResUtil {

    public static String getString(int resId) {
        return App.instance.getString(resId);
    }
}
