package unnamed;

import android.app.PendingIntent;

public abstract class Api31Helper {

    /**
     * True when the PendingIntent starts an activity (API 31).
     */
    public static boolean isActivity(PendingIntent pendingIntent) {
        return pendingIntent.isActivity();
    }
}
