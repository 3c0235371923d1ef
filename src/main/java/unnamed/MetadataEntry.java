package unnamed;

/**
 * One entry of metadata timed to the playback position.
 */
public interface MetadataEntry {
}
