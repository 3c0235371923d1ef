/*
 * Builds a media source for each item and hands playback to one ExoPlayer; start replaces whatever
 * is playing, and stop empties the playlist.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;

import com.tornerix.android.tv.App;

import java.util.Collections;

/**
 * Plays items with ExoPlayer: the item's headers go with every HTTP request, and its own source
 * factory, when it has one, replaces the default one.
 */
public final class ExoEngine implements PlayerEngine {

    public final ExoPlayer player;

    public ExoEngine(ExoPlayer player) {
        this.player = player;
    }

    @Override
    public void start(PlayItem item, long position) {
        MediaItem.Builder builder = new MediaItem.Builder().setUri(item.url).setMimeType(item.format);
        // DRM takes the item's UUID as its scheme and its key as the license server URL.
        if (item.drm != null) builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(item.drm.getUUID()).setLicenseUri(item.drm.getKey()).build());
        MediaSource.Factory factory = item.mediaSourceFactory;
        if (factory == null) {
            // A null header map becomes an empty one, so requests still go out, just without extra
            // headers.
            DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory().setDefaultRequestProperties(item.header == null ? Collections.emptyMap() : item.header);
            // DefaultDataSource reads local, asset and content URIs itself and sends network URLs
            // through the HTTP factory.
            factory = new DefaultMediaSourceFactory(new DefaultDataSource.Factory(App.instance, http));
        }
        // Playback starts position ms into the item and replaces any current source.
        player.setMediaSource(factory.createMediaSource(builder.build()), position);
        // prepare has to follow setting the source; play then begins once enough is buffered.
        player.prepare();
        player.play();
    }

    @Override
    public void stop() {
        player.stop();
        // stop keeps the items, so they are cleared too, and the next start sets a fresh source.
        player.clearMediaItems();
    }
}
