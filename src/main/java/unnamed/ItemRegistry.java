package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The items known by id, and the media items that list them.
 */
public abstract class ItemRegistry {

    public static final ConcurrentHashMap<String, PlayItem> items = new ConcurrentHashMap<>();

    /** The item registered under the id, or null; a null id throws. */
    public static PlayItem find(String id) {
        return items.get(id);
    }

    /**
     * A media item with its id and metadata; mediaType is one of MediaMetadata's MEDIA_TYPE_*
     * values, the image and media URLs may be null.
     */
    public static MediaItem create(String id, boolean browsable, boolean playable, int mediaType, String title, String subtitle, String imageUrl, String mediaUrl) {
        MediaMetadata metadata = new MediaMetadata.Builder().setIsBrowsable(browsable).setIsPlayable(playable).setMediaType(mediaType)
                .setTitle(title).setSubtitle(subtitle).setArtworkUri(imageUrl == null ? null : Uri.parse(imageUrl)).build();
        return new MediaItem.Builder().setMediaId(id).setMediaMetadata(metadata).setUri(mediaUrl).build();
    }
}
