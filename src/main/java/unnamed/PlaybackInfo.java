package unnamed;

/**
 * The item a player screen publishes to PlaybackService.
 */
public final class PlaybackInfo {

    public final String title;
    public final String url;

    public PlaybackInfo(String title, String url) {
        this.title = title;
        this.url = url;
    }
}
