/*
 * Snapshots a TrackParametersBuilder into final fields in a single constructor. Every scalar,
 * flag, enum and FrozenList field is read straight from the builder. The disabled renderer types
 * and the overrides by group are rebuilt into new containers. The constructor checks no ranges and
 * no null values, so whatever the builder held is what these parameters report. The builder itself
 * is not kept after construction.
 */
package unnamed;

/**
 * Track selection parameters as a TrackParametersBuilder held them when built. The renderer set and
 * override map are copied, so later edits to the builder leave these untouched.
 */
public final class TrackParameters {

    public final int maxVideoWidth;

    public final int maxVideoHeight;

    public final int maxVideoFrameRate;

    public final int maxAudioChannels;

    public final int preferredAudioLanguage;

    public final int preferredTextLanguage;

    public final int minVideoBitrate;

    public final int maxVideoBitrate;

    public final int minAudioBitrate;

    public final int maxAudioBitrate;

    public final boolean forceLowestBitrate;

    public final boolean allowVideoMixedMimeTypes;

    public final FrozenList overrideAudioTrack;

    public final FrozenList overrideVideoTrack;

    public final FrozenList overrideTextTrack;

    public final int preferredVideoRoleFlags;

    public final FrozenList preferredAudioRoleFlags;

    public final int viewportWidth;

    public final FrozenList preferredTextRoleFlags;

    public final int viewportHeight;

    public final int viewportOrientation;

    public final FrozenList disabledTrackTypes;

    public final TunnelingMode tunnelingMode;

    public final boolean exceedRendererCapabilities;

    public final FrozenList preferredLanguages;

    public final int selectionOverrideSet;

    public final boolean allowMultipleAdaptiveSelection;

    public final FrozenList excludedTrackIds;

    public final int selectionPolicy;

    public final boolean forceHighestSupportedBitrate;

    public final boolean forceMinimumBitrate;

    public final boolean ignoreSelectionOverrides;

    public final boolean allowAudioMixedChannelCounts;

    public final FrozenSet disabledRendererTypes;

    public final ImmutableMap overridesByGroup;

    /**
     * Reads each builder field once, in declaration order. A null builder throws
     * NullPointerException on the first read. A null disabledRendererTypes throws when toArray is
     * called on it.
     */
    public TrackParameters(TrackParametersBuilder builder) {
        this.maxVideoWidth = builder.maxVideoWidth;
        this.maxVideoHeight = builder.maxVideoHeight;
        this.maxVideoFrameRate = builder.maxVideoFrameRate;
        this.maxAudioChannels = builder.maxAudioChannels;
        this.preferredAudioLanguage = builder.preferredAudioLanguage;
        this.preferredTextLanguage = builder.preferredTextLanguage;
        this.minVideoBitrate = builder.minVideoBitrate;
        this.maxVideoBitrate = builder.maxVideoBitrate;
        this.minAudioBitrate = builder.minAudioBitrate;
        this.maxAudioBitrate = builder.maxAudioBitrate;
        this.forceLowestBitrate = builder.forceLowestBitrate;
        this.allowVideoMixedMimeTypes = builder.allowVideoMixedMimeTypes;
        // The FrozenList fields keep the builder's own references rather than new lists. Only the
        // two fields assigned at the end get fresh containers.
        this.overrideAudioTrack = builder.overrideAudioTrack;
        this.overrideVideoTrack = builder.overrideVideoTrack;
        this.overrideTextTrack = builder.overrideTextTrack;
        this.preferredVideoRoleFlags = builder.preferredVideoRoleFlags;
        this.preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
        this.viewportWidth = builder.viewportWidth;
        this.preferredTextRoleFlags = builder.preferredTextRoleFlags;
        this.viewportHeight = builder.viewportHeight;
        this.viewportOrientation = builder.viewportOrientation;
        this.disabledTrackTypes = builder.disabledTrackTypes;
        this.tunnelingMode = builder.tunnelingMode;
        this.exceedRendererCapabilities = builder.exceedRendererCapabilities;
        this.preferredLanguages = builder.preferredLanguages;
        this.selectionOverrideSet = builder.selectionOverrideSet;
        this.allowMultipleAdaptiveSelection = builder.allowMultipleAdaptiveSelection;
        this.excludedTrackIds = builder.excludedTrackIds;
        this.selectionPolicy = builder.selectionPolicy;
        this.forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        this.forceMinimumBitrate = builder.forceMinimumBitrate;
        this.ignoreSelectionOverrides = builder.ignoreSelectionOverrides;
        this.allowAudioMixedChannelCounts = builder.allowAudioMixedChannelCounts;
        // toArray takes the builder set's elements as they stand at this moment. The new FrozenSet
        // is built from that array, not from the live set.
        this.disabledRendererTypes = new FrozenSet(builder.disabledRendererTypes.toArray());
        // copyOf reads the builder's map entries once, at construction, into a separate
        // ImmutableMap. Later puts or removes on the builder's map do not appear here.
        this.overridesByGroup = ImmutableMap.copyOf(builder.overridesByGroup);
    }
}
