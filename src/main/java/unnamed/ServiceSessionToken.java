/*
 * Pairs a context with the component a PlaybackController binds, and records whether that
 * component is a service other than PlaybackService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.tornerix.android.tv.service.PlaybackService;

/**
 * Names the service a PlaybackController connects to.
 */
public final class ServiceSessionToken {

    /**
     * PlaybackController.release unbinds through this context.
     */
    public final Context context;
    public final ComponentName component;
    public final Info info;

    public ServiceSessionToken(Context context, ComponentName component) {
        this.context = context;
        this.component = component;
        // Compares full class names, so any component whose class is not PlaybackService is marked
        // legacy.
        this.info = new Info(!PlaybackService.class.getName().equals(component.getClassName()));
    }

    public static final class Info {

        /**
         * A service other than PlaybackService offers no PlaybackBinder.
         */
        public final boolean legacy;

        public Info(boolean legacy) {
            this.legacy = legacy;
        }

        public boolean isLegacy() {
            return legacy;
        }
    }
}
