/*
 * Mutable builder for TrackParameters: callers start from defaults or call copyFrom with an
 * existing parameters object, adjust limits, languages, renderer flags and per-group overrides,
 * then call build. The no-argument constructor sets upper limits to Integer.MAX_VALUE and list
 * fields to one shared empty list. The int constructor leaves the collections null, so copyFrom
 * must run before the override or renderer methods are used on such a builder. Overrides live in a
 * HashMap keyed by track group, and setOverride keeps at most one override per group type, which
 * addOverride does not. Most setters return this for chaining.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

public class TrackParametersBuilder
{
	public  boolean forceLowestBitrate;

	public  int maxVideoWidth;

	public  int maxVideoHeight;

	public  int maxVideoFrameRate;

	public int maxAudioChannels;

	public  int minVideoBitrate;

	public  int minAudioBitrate;

	public boolean allowVideoMixedMimeTypes;

	public FrozenList disabledTrackTypes;

	public FrozenList excludedTrackIds;

	public boolean forceHighestSupportedBitrate;

	/**
	 * Keyed by the override's group; a second override for the same group replaces the first.
	 */
	public HashMap overridesByGroup;

	public int selectionPolicy;

	public FrozenList overrideTextTrack;

	public FrozenList overrideVideoTrack;

	public int preferredAudioLanguage;

	public FrozenList preferredLanguages;

	public FrozenList preferredAudioRoleFlags;

	public  int maxVideoBitrate;

	public boolean allowMultipleAdaptiveSelection;

	public boolean ignoreSelectionOverrides;

	public int selectionOverrideSet;

	public FrozenList overrideAudioTrack;

	public int maxAudioBitrate;

	public int preferredVideoRoleFlags;

	public boolean exceedRendererCapabilities;

	public boolean allowAudioMixedChannelCounts;

	public int preferredTextLanguage;

	public int viewportWidth;

	public boolean forceMinimumBitrate;

	/**
	 * Holds renderer types as boxed Integer values; a type added twice is stored once.
	 */
	public HashSet disabledRendererTypes;

	public TunnelingMode tunnelingMode;

	public int viewportOrientation;

	public FrozenList preferredTextRoleFlags;

	public int viewportHeight;
    public void addOverride(final TrackOverride override) {
        // Replaces any override for the same group but keeps overrides for other groups of the
        // same type, unlike setOverride.
        overridesByGroup.put(override.group, override);
    }
    public TrackParameters build() {
        // Hands the builder itself to the TrackParameters constructor.
        return new TrackParameters(this);
    }
    public TrackParametersBuilder clearOverrides() {
        overridesByGroup.clear();
        return this;
    }
    public TrackParametersBuilder removeOverridesForType(final int type) {
        // Removal goes through the iterator, because removing from the map while looping over its
        // values would throw ConcurrentModificationException.
        final Iterator iterator = overridesByGroup.values().iterator();
		TrackOverride override;
        while (iterator.hasNext()) {
			override = (TrackOverride) iterator.next();
            if (override.group.type == type) {
                iterator.remove();
            }
        }
        return this;
    }
    public final void copyFrom(final TrackParameters parameters) {
        this.maxVideoWidth = parameters.maxVideoWidth;
        this.maxVideoHeight = parameters.maxVideoHeight;
        this.maxVideoFrameRate = parameters.maxVideoFrameRate;
        this.maxAudioChannels = parameters.maxAudioChannels;
        this.preferredAudioLanguage = parameters.preferredAudioLanguage;
        this.preferredTextLanguage = parameters.preferredTextLanguage;
        this.minVideoBitrate = parameters.minVideoBitrate;
        this.maxVideoBitrate = parameters.maxVideoBitrate;
        this.minAudioBitrate = parameters.minAudioBitrate;
        this.maxAudioBitrate = parameters.maxAudioBitrate;
        this.forceLowestBitrate = parameters.forceLowestBitrate;
        this.allowVideoMixedMimeTypes = parameters.allowVideoMixedMimeTypes;
        this.overrideAudioTrack = parameters.overrideAudioTrack;
        this.overrideVideoTrack = parameters.overrideVideoTrack;
        this.overrideTextTrack = parameters.overrideTextTrack;
        this.preferredVideoRoleFlags = parameters.preferredVideoRoleFlags;
        this.preferredAudioRoleFlags = parameters.preferredAudioRoleFlags;
        this.viewportWidth = parameters.viewportWidth;
        this.preferredTextRoleFlags = parameters.preferredTextRoleFlags;
        this.viewportHeight = parameters.viewportHeight;
        this.viewportOrientation = parameters.viewportOrientation;
        this.disabledTrackTypes = parameters.disabledTrackTypes;
        this.tunnelingMode = parameters.tunnelingMode;
        this.exceedRendererCapabilities = parameters.exceedRendererCapabilities;
        this.preferredLanguages = parameters.preferredLanguages;
        this.selectionOverrideSet = parameters.selectionOverrideSet;
        this.allowMultipleAdaptiveSelection = parameters.allowMultipleAdaptiveSelection;
        this.excludedTrackIds = parameters.excludedTrackIds;
        this.selectionPolicy = parameters.selectionPolicy;
        this.forceHighestSupportedBitrate = parameters.forceHighestSupportedBitrate;
        this.forceMinimumBitrate = parameters.forceMinimumBitrate;
        this.ignoreSelectionOverrides = parameters.ignoreSelectionOverrides;
        this.allowAudioMixedChannelCounts = parameters.allowAudioMixedChannelCounts;
        // The set and map are copied, so later changes here leave the source untouched; the list
        // fields are shared references.
        this.disabledRendererTypes = new HashSet(parameters.disabledRendererTypes);
        this.overridesByGroup = new HashMap(parameters.overridesByGroup);
    }

    public TrackParametersBuilder clearSelectionOverrides() {
        // Only selectionPolicy changes; overridesByGroup keeps its entries.
        this.selectionPolicy = -3;
        return this;
    }

    public TrackParametersBuilder setOverride(final TrackOverride override) {
        final TrackGroupKey group = override.group;
        // Drops every override whose group has the same type, including one for this group, so
        // afterwards this type has exactly this override. With overrides for two video groups,
        // setting a third video group leaves only the third.
        this.removeOverridesForType(group.type);
        this.overridesByGroup.put(group, override);
        return this;
    }

    public TrackParametersBuilder setPreferredLanguage(final String language) {
        if (language == null) {
            // A null language gives an empty list; a non-null one gives a one-item list.
            return this.setPreferredLanguages();
        }
        return this.setPreferredLanguages(language);
    }
    public TrackParametersBuilder setPreferredLanguages(final String... array) {
        preferredLanguages = parseLanguages(array);
        allowMultipleAdaptiveSelection = false;
        return this;
    }
    public TrackParametersBuilder clearLanguages() {
        selectionOverrideSet = 0;
        allowMultipleAdaptiveSelection = false;
        return this;
    }
    /**
     * Disabling a type that is already disabled, or enabling one that is not in the set, changes
     * nothing.
     */
    public TrackParametersBuilder setRendererDisabled(final int rendererType, final boolean disabled) {
        if (disabled) {
            // rendererType is boxed to Integer. Set.remove takes an Object, so the value is
            // removed, not a position.
            disabledRendererTypes.add(rendererType);
            return this;
        }
        disabledRendererTypes.remove(rendererType);
        return this;
    }

    public static ArrayFrozenList parseLanguages(final String[] array) {
        final FrozenListBuilder builder = FrozenList.builder();
        for (final String s : array) {
            // A null element throws NullPointerException, and the method returns no list.
            Objects.requireNonNull(s);
            // Each code is normalized, so the list holds normalized forms in input order.
            builder.add(LocaleUtils.normalizeLanguage(s));
        }
        return builder.build();
    }
    
    public TrackParametersBuilder() {
        // Upper limits start at the largest int so that any value set later is the tighter bound.
        this.maxVideoWidth = Integer.MAX_VALUE;
        this.maxVideoHeight = Integer.MAX_VALUE;
        this.maxVideoFrameRate = Integer.MAX_VALUE;
        this.maxAudioChannels = Integer.MAX_VALUE;
        this.maxVideoBitrate = Integer.MAX_VALUE;
        this.maxAudioBitrate = Integer.MAX_VALUE;
        this.forceLowestBitrate = true;
        this.allowVideoMixedMimeTypes = true;
        // One immutable empty list serves every list field.
        final ArrayFrozenList emptyList = ArrayFrozenList.EMPTY;
        this.overrideVideoTrack = emptyList;
        this.overrideAudioTrack = emptyList;
        this.overrideTextTrack = emptyList;
        this.preferredVideoRoleFlags = 0;
        this.preferredAudioRoleFlags = emptyList;
        this.preferredTextRoleFlags = emptyList;
        this.viewportWidth = 0;
        this.viewportHeight = Integer.MAX_VALUE;
        this.viewportOrientation = Integer.MAX_VALUE;
        this.disabledTrackTypes = emptyList;
        this.tunnelingMode = TunnelingMode.DEFAULT;
        this.exceedRendererCapabilities = false;
        this.preferredLanguages = emptyList;
        this.selectionOverrideSet = 0;
        this.allowMultipleAdaptiveSelection = true;
        this.excludedTrackIds = emptyList;
        this.selectionPolicy = 0;
        this.forceHighestSupportedBitrate = false;
        this.forceMinimumBitrate = false;
        this.ignoreSelectionOverrides = false;
        this.allowAudioMixedChannelCounts = false;
        // New collections for each builder, so two builders never share overrides or disabled
        // renderers.
        this.overridesByGroup = new HashMap();
        this.disabledRendererTypes = new HashSet();
    }

    // Leaves every field at its default value.
    public TrackParametersBuilder(final int ignored) {
    }
}
