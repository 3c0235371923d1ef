package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Builds the media source for an item; null means the player's default factory.
 */
public interface SourceFactory extends MediaSource.Factory {
}
