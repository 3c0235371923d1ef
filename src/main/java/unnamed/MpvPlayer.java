/*
 * Adapts an mpv instance, driven through MPVLib's static API, to a Player-style state model.
 * initMpv creates and initializes the native player once per process under MPV_LOCK, then
 * registers property observers and attaches this object as an event observer. Native callbacks
 * arrive through event and eventProperty, and each is wrapped in a small task and handed to
 * postToMain. Fields such as url, loading, buffering, ended, error, timePos and timelineDurationMs
 * are read by getState, which rebuilds an immutable PlayerState from defaults on every call.
 * loadCurrentUrl hands the url to the MpvView and sets pause from pendingPlayWhenReady.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.C;
import androidx.media3.common.Player;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.player.mpv.MpvView;

import is.xyz.mpv.MPVLib;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class MpvPlayer extends PlayerBase implements MPVLib.EventObserver {

    /**
     * MPV_LOCK, mpvInited and observersRegistered are static and so shared by every MpvPlayer in
     * the process. initMpv reads and writes both flags only while holding MPV_LOCK.
     */
    public static final Object MPV_LOCK = new Object();
    public static boolean mpvInited;
    public static boolean observersRegistered;

    public static final CommandSet COMMANDS;

    static {
        // COMMANDS is built once at class load. getState assigns it as availableCommands on every
        // call, replacing CommandSet.EMPTY.
        FlagsBuilder flags = new FlagsBuilder(2);
        flags.add(1);
        flags.add(2);
        flags.add(3);
        flags.add(5);
        flags.add(4);
        flags.add(13);
        flags.add(16);
        flags.add(17);
        flags.add(18);
        flags.add(21);
        flags.add(27);
        COMMANDS = new CommandSet(flags.build());
    }

    public final Context context;
    /**
     * Both directories are named mpv, one under the app's files directory and one under its cache
     * directory. initMpv creates them, and the device profile writes its config into mpvConfigDir.
     */
    public final File mpvConfigDir;
    public final File mpvCacheDir;

    public MpvView mpvView;

    /**
     * While url is null, resolvePlaybackState reports STATE_IDLE and loadCurrentUrl returns
     * without doing anything.
     */
    public String url;
    /**
     * These flags feed resolvePlaybackState, where ended outranks loading and buffering, and
     * buffering maps to STATE_READY.
     */
    public boolean loading;
    public boolean buffering;
    public boolean ended;
    /**
     * ready makes repeat initMpv calls on this instance return at once, and updateVideoSize reads
     * dimensions only after it is set.
     */
    public boolean ready;
    /**
     * timePos is reported both as contentPositionMs and as the content buffered position.
     */
    public long timePos;
    /**
     * C.TIME_UNSET is the "unset" marker here. getState compares timelineDurationMs against the
     * same value.
     */
    public long duration = C.TIME_UNSET;

    public RepeatMode repeatMode;
    public VideoSize videoSize;
    public PlayerError error;
    public MediaItem mediaInfo;

    /**
     * Left at the unset marker when no duration is known. getState then reports the item as
     * dynamic and not seekable.
     */
    public long timelineDurationMs = C.TIME_UNSET;
    public long startPosition;

    /**
     * useGpuNext picks the gpu-next output in loadCurrentUrl and the gpu-next option set in
     * applyVideoOptions; otherwise the output is gpu.
     */
    public boolean useGpuNext;

    public boolean loaded;
    public boolean attached;
    /**
     * pendingPlayWhenReady is reported as playWhenReady, and loadCurrentUrl sets mpv's pause
     * property to its negation.
     */
    public boolean pendingPlayWhenReady;

    /**
     * Passes the main looper to PlayerBase. Repeat mode and video size start at their DEFAULT
     * values.
     */
    public MpvPlayer(App app) {
        super(Looper.getMainLooper());
        context = app.getApplicationContext();
        mpvConfigDir = new File(app.getFilesDir(), "mpv");
        mpvCacheDir = new File(app.getCacheDir(), "mpv");
        repeatMode = RepeatMode.DEFAULT;
        videoSize = VideoSize.DEFAULT;
    }

    /**
     * Cuts the url at the first '?' so log lines carry no query string; for example "a/b.m3u8?t=1"
     * becomes "a/b.m3u8". A null url gives the text "null".
     */
    public static String stripQuery(String url) {
        if (url == null) return "null";
        int qi = url.indexOf('?');
        return qi >= 0 ? url.substring(0, qi) : url;
    }

    /**
     * Writes http-header-fields as one "Key: Value\r\n" line per entry in the map's iteration
     * order, so {Referer=x} gives "Referer: x\r\n". For a proxy url, or a null or empty map, the
     * option is set to an empty string, overwriting any value left by an earlier call.
     */
    public static void setHeaders(String url, Map headers) {
        if (isProxyUrl(url) || headers == null || headers.isEmpty()) {
            MPVLib.setOptionString("http-header-fields", "");
            return;
        }
        StringBuilder headerBuilder = new StringBuilder();
        // The raw entries are cast to String, so a key or value of another type throws
        // ClassCastException. Entries with a null key or null value are skipped.
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                headerBuilder.append((String) entry.getKey()).append(": ").append((String) entry.getValue()).append("\r\n");
            }
        }
        MPVLib.setOptionString("http-header-fields", headerBuilder.toString());
    }

    /**
     * The result decides whether setHeaders sends any headers and whether applyVideoOptions uses
     * the smaller proxy buffer settings.
     */
    public static boolean isProxyUrl(String url) {
        return Util.contains(url, "/proxy") || Util.contains(url, "/play");
    }

    /**
     * Reads the video dimensions only once ready is set. A null or non-positive width or height
     * leaves the previous videoSize in place.
     */
    public final void updateVideoSize() {
        if (!ready) return;
        Integer width = MPVLib.getPropertyInt("video-params/w");
        Integer height = MPVLib.getPropertyInt("video-params/h");
        if (width != null && height != null && width > 0 && height > 0) {
            videoSize = new VideoSize(width, height);
        }
    }

    @Override
    public void event(int eventId) {
        // Runs on mpv's callback thread. The event id is wrapped in a task and passed to
        // postToMain instead of being handled here.
        postToMain(new IntArgTask(this, eventId, 6));
    }

    /**
     * Each overload wraps a different subset of its arguments in a task object and hands it to
     * postToMain.
     */
    @Override
    public void eventProperty(String property) {
        postToMain(new IndexedTask(0));
    }

    @Override
    public void eventProperty(String property, long value) {
        postToMain(new ObjectArgTask(this, property, 9));
    }

    @Override
    public void eventProperty(String property, boolean value) {
        postToMain(new BooleanPropertyTask(0, this, property, value));
    }

    @Override
    public void eventProperty(String property, String value) {
        postToMain(new PairArgTask(14, this, property, value));
    }

    @Override
    public void eventProperty(String property, double value) {
        postToMain(new DoublePropertyTask(this, property, value));
    }

    @Override
    public final PlayerState getState() {
        // Start from the defaults, then apply the current playback state.
        PlayerStateBuilder builder = new PlayerStateBuilder();
        builder.availableCommands = CommandSet.EMPTY;
        builder.playWhenReady = false;
        builder.playWhenReadyChangeReason = 1;
        builder.playbackState = Player.STATE_IDLE;
        builder.playerError = null;
        builder.isLoading = false;
        builder.seekBackIncrementMs = 5000L;
        builder.seekForwardIncrementMs = 15000L;
        builder.maxSeekToPreviousPositionMs = 3000L;
        builder.repeatMode = RepeatMode.DEFAULT;
        builder.trackSelection = TrackSelectionConfig.DEFAULT;
        builder.audioSettings = AudioSettings.DEFAULT;
        builder.volume = 1.0F;
        builder.volumeScale = 1.0F;
        builder.videoSize = VideoSize.DEFAULT;
        builder.captions = Captions.EMPTY;
        builder.deviceDetails = DeviceDetails.UNKNOWN;
        builder.deviceVolume = 0;
        builder.surfaceSize = SurfaceDimensions.UNKNOWN;
        builder.timedMetadata = new TimedMetadata(C.TIME_UNSET, new MetadataEntry[0]);
        builder.playlist = ItemList.EMPTY;
        builder.timeline = PlayerTimeline.EMPTY;
        builder.playlistOverride = null;
        builder.timelineOverride = null;
        builder.playlistMetadata = ItemMetadata.EMPTY;
        builder.currentMediaItemIndex = -1;
        builder.currentAdGroupIndex = -1;
        builder.currentAdIndexInAdGroup = -1;
        builder.contentPositionMs = null;
        builder.contentPositionSupplier = new TimeValue(C.TIME_UNSET);
        TimeValue defaultSupplier = TimeSource.DEFAULT;
        builder.adPositionSupplier = defaultSupplier;
        builder.contentBufferedPositionSupplier = new TimeValue(C.TIME_UNSET);
        builder.adBufferedPositionSupplier = defaultSupplier;
        builder.totalBufferedDurationSupplier = defaultSupplier;
        builder.discontinuityReason = 5;

        // Several defaults set above are overwritten from here with the player's live fields.
        builder.availableCommands = COMMANDS;
        builder.playWhenReady = pendingPlayWhenReady;
        builder.playWhenReadyChangeReason = 1;
        builder.repeatMode = repeatMode;
        builder.playbackState = resolvePlaybackState();
        // isLoading is true only while the state resolves to STATE_BUFFERING, that is, loading
        // without buffering.
        builder.isLoading = loading && resolvePlaybackState() == Player.STATE_BUFFERING;
        builder.playerError = error;
        builder.videoSize = videoSize;
        // Both the position and the buffered-position supplier use timePos, so getState reports no
        // data buffered ahead of the playhead.
        builder.contentPositionMs = timePos;
        builder.contentBufferedPositionSupplier = new TimeValue(timePos);
        builder.totalBufferedDurationSupplier = defaultSupplier;

        // Without mediaInfo, the playlist and timeline stay EMPTY and currentMediaItemIndex stays
        // -1.
        if (mediaInfo != null) {
            MediaItemDataBuilder dataBuilder = new MediaItemDataBuilder("mpv");
            dataBuilder.mediaItem = mediaInfo;
            dataBuilder.metadata = mediaInfo.metadata;
            // A known duration makes the item seekable and static. The unset marker makes it
            // dynamic and unseekable.
            dataBuilder.isSeekable = timelineDurationMs != C.TIME_UNSET;
            dataBuilder.isDynamic = timelineDurationMs == C.TIME_UNSET;
            // Converts milliseconds to microseconds, so a 90000 ms duration becomes 90000000 us.
            // The unset marker is passed through as it is, not multiplied.
            long durationUs;
            if (timelineDurationMs == C.TIME_UNSET) {
                durationUs = C.TIME_UNSET;
            } else durationUs = timelineDurationMs * 1000;
            // A negative known duration fails this argument check.
            Utils.checkArgument(durationUs == C.TIME_UNSET || durationUs >= 0L);
            dataBuilder.durationUs = durationUs;
            ItemList mediaItems = ImmutableLists.of(new MediaItemData(dataBuilder));
            // With a single item, the set receives one key, so the duplicate-UID check cannot fail
            // here.
            Set<Object> keys = new HashSet<>();
            for (int index = 0; index < mediaItems.size; index++) {
                Object key = ((MediaItemData) mediaItems.get(index)).uid;
                Utils.checkCondition("Duplicate MediaItemData UID in playlist", keys.add(key));
            }
            builder.playlist = ImmutableLists.copyOf(mediaItems);
            builder.timeline = new PlaylistAdapter(builder.playlist);
            builder.playlistOverride = null;
            builder.timelineOverride = null;
            // Index 0 selects the single item just built.
            builder.currentMediaItemIndex = 0;
        }

        return new PlayerState(builder);
    }

    /**
     * Chooses one of three option sets. gpu-next takes precedence over the proxy check, and only
     * the last branch reloads the device profile. For example, with useGpuNext false and a proxy
     * url, the 16MiB demuxer buffer and 10-second cache apply.
     */
    public final void applyVideoOptions(String url) {
        if (useGpuNext) {
            MPVLib.setOptionString("vo", "gpu-next");
            MPVLib.setOptionString("gpu-context", "android");
            MPVLib.setOptionString("gpu-api", "opengl");
            MPVLib.setOptionString("hwdec", "mediacodec");
            MPVLib.setOptionString("hwdec-codecs", "hevc,h264,av1");
            MPVLib.setOptionString("target-colorspace-hint", "yes");
            MPVLib.setOptionString("tone-mapping", "bt.2390");
            MPVLib.setOptionString("hdr-compute-peak", "yes");
            MPVLib.setOptionString("target-peak", "1000");
            MPVLib.setOptionString("interpolation", "no");
            MPVLib.setOptionString("dither", "yes");
            MPVLib.setOptionString("video-sync", "audio");
            MPVLib.setOptionString("demuxer-max-bytes", "48MiB");
            MPVLib.setOptionString("demuxer-max-back-bytes", "8MiB");
            MPVLib.setOptionString("demuxer-readahead-secs", "10");
            MPVLib.setOptionString("cache-secs", "20");
            MPVLib.setOptionString("network-timeout", "30");
            MPVLib.setOptionString("http-seekable", "yes");
            return;
        }

        if (isProxyUrl(url)) {
            MPVLib.setOptionString("demuxer-max-bytes", "16MiB");
            MPVLib.setOptionString("demuxer-max-back-bytes", "2MiB");
            MPVLib.setOptionString("demuxer-readahead-secs", "5");
            MPVLib.setOptionString("cache-secs", "10");
            MPVLib.setOptionString("network-timeout", "30");
            MPVLib.setOptionString("http-seekable", "yes");
            return;
        }

        HttpResponse.loadDeviceProfile(context, mpvCacheDir).applyOptions();
        // hwdec is set after the profile's options are applied, so it ends as mediacodec whatever
        // the profile sets.
        MPVLib.setOptionString("hwdec", "mediacodec");
    }

    /**
     * Returns at once when ready is set. The directories are created before the lock is taken.
     * Inside the lock, native creation, config and init run only for the first instance in the
     * process. Option setting and observer attachment run on each instance's first call.
     */
    public final void initMpv() {
        if (ready) return;
        loaded = false;
        mpvConfigDir.mkdirs();
        mpvCacheDir.mkdirs();

        synchronized (MPV_LOCK) {
            if (!mpvInited) {
                // The profile writes its config into mpvConfigDir before create, and config-dir
                // points mpv at it. All options in this block are set before MPVLib.init, and
                // hwdec follows applyOptions so that mediacodec wins.
                HttpResponse profile = HttpResponse.loadDeviceProfile(context, mpvCacheDir);
                profile.writeConfig(mpvConfigDir);
                MPVLib.create(context);
                MPVLib.setOptionString("config", "yes");
                MPVLib.setOptionString("config-dir", mpvConfigDir.getPath());
                profile.applyOptions();
                MPVLib.setOptionString("hwdec", "mediacodec");
                MPVLib.setOptionString("ao", "audiotrack,opensles");
                MPVLib.setOptionString("input-default-bindings", "yes");
                MPVLib.init();
                mpvInited = true;
            }
            // These options are set after init on every instance's first call, so they also apply
            // when an earlier instance already initialized mpv.
            MPVLib.setOptionString("hwdec", "mediacodec");
            MPVLib.setOptionString("force-window", "no");
            MPVLib.setOptionString("idle", "yes");
            // Properties are observed once per process. Later instances only add themselves as
            // observers.
            if (!observersRegistered) {
                // Formats: 3 flag, 4 int64, 5 double
                MPVLib.observeProperty("time-pos/full", 5);
                MPVLib.observeProperty("duration/full", 5);
                MPVLib.observeProperty("pause", 3);
                MPVLib.observeProperty("paused-for-cache", 3);
                MPVLib.observeProperty("speed", 5);
                MPVLib.observeProperty("video-params/w", 4);
                MPVLib.observeProperty("video-params/h", 4);
                observersRegistered = true;
            }
            // ready is set only after this object is attached, so a later initMpv call on this
            // instance returns at the top instead of attaching again.
            MPVLib.addObserver(this);
            attached = true;
            ready = true;
        }
    }

    /**
     * Clears loading and buffering. While error is non-null, resolvePlaybackState returns STATE_IDLE.
     */
    public final void onError(Throwable throwable) {
        Log.e("TV-MPV", "fail", throwable);
        loading = false;
        buffering = false;
        error = new PlayerError(throwable.getMessage(), throwable, 1000, Bundle.EMPTY, SystemClock.elapsedRealtime());
    }

    /**
     * Checks run in priority order, so an error or a missing url yields IDLE before ended is
     * examined. For example, loading true and buffering false gives BUFFERING, buffering true
     * gives READY whatever loading is, and all flags false with a url set gives IDLE.
     */
    public final int resolvePlaybackState() {
        if (error != null || url == null) return Player.STATE_IDLE;
        if (ended) return Player.STATE_ENDED;
        if (loading && !buffering) return Player.STATE_BUFFERING;
        if (buffering) return Player.STATE_READY;
        return Player.STATE_IDLE;
    }

    public final void loadCurrentUrl() {
        // Does nothing until both an MpvView and a url exist. If the surface is not ready, the url
        // is only stored in pendingUrl and loadFile is not called.
        if (mpvView == null || url == null) return;
        Log.d("TV-MPV", "load current url=" + stripQuery(url));
        mpvView.setVideoOutput(useGpuNext ? "gpu-next" : "gpu");
        if (url == null) {
            mpvView.pendingUrl = null;
        } else {
            mpvView.pendingUrl = url;
            if (mpvView.surfaceReady) {
                mpvView.loadFile();
            }
        }
        // pause is set whether or not the file was loaded, so a player that is not meant to play
        // stays paused.
        MPVLib.setPropertyBoolean("pause", !pendingPlayWhenReady);
    }

    /**
     * Wraps the action in an ObjectArgTask bound to this player before handing it to App.post.
     */
    public final void postToMain(Runnable action) {
        App.post(new ObjectArgTask(this, action, 10));
    }
}
