package unnamed;

import android.content.Context;

import com.tornerix.android.tv.App;

/**
 * Gives the running application as a context.
 */
public final class AppHolder {

    public static Context getContext() {
        return App.instance;
    }
}
