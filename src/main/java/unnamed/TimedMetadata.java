package unnamed;

/**
 * Metadata entries that belong to a presentation time in microseconds.
 */
public final class TimedMetadata {

    public final long presentationTimeUs;
    public final MetadataEntry[] entries;

    public TimedMetadata(long presentationTimeUs, MetadataEntry[] entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = entries;
    }
}
