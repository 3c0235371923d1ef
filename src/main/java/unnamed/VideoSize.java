package unnamed;

/**
 * Width and height of the video in pixels; DEFAULT (0 by 0) means not known.
 */
public final class VideoSize {

    public static final VideoSize DEFAULT = new VideoSize(0, 0);

    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
