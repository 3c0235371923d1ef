package unnamed;

import android.content.Context;
import android.view.accessibility.CaptioningManager;

import com.tornerix.android.tv.App;

public abstract class AppUtil {

    /**
     * True when the system's caption setting is on.
     */
    public static boolean useSystemCaptionStyle() {
        return ((CaptioningManager) App.instance.getSystemService(Context.CAPTIONING_SERVICE)).isEnabled();
    }
}
