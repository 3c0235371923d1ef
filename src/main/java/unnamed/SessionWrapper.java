package unnamed;

import android.content.Context;
import android.media.session.MediaSession;

/**
 * PlaybackService's media session; impl is the platform session.
 */
public final class SessionWrapper {

    public final MediaSession impl;

    public SessionWrapper(Context context) {
        impl = new MediaSession(context, "TV");
    }
}
