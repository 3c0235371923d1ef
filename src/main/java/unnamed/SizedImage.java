package unnamed;

/**
 * An image URL with its size; level runs from 1 (high) through 3 (low), 4 when the height is unknown.
 */
public final class SizedImage {

    public final int height;
    public final String url;
    public final int width;
    public final int level;

    public SizedImage(int height, String url, int width, int level) {
        this.height = height;
        this.url = url;
        this.width = width;
        this.level = level;
    }
}
