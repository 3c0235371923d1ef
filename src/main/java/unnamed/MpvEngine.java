package unnamed;

import androidx.media3.common.C;

import is.xyz.mpv.MPVLib;

/**
 * Plays items with mpv through its MpvPlayer: the item's URL, headers and options go to mpv, which
 * loads it once the view's surface is there and sized, from the position, playing.
 */
public final class MpvEngine implements PlayerEngine {

    public MpvPlayer player;

    public MpvEngine(MpvPlayer player) {
        this.player = player;
    }

    @Override
    public void start(PlayItem item, long position) {
        player.initMpv();
        player.url = item.url;
        player.error = null;
        player.ended = player.loading = player.buffering = player.loaded = false;
        player.videoSize = VideoSize.DEFAULT;
        player.timePos = 0;
        player.duration = player.timelineDurationMs = C.TIME_UNSET;
        player.startPosition = position;
        player.mediaInfo = new MediaItem(item.url, new ItemMetadata(item.title));
        MpvPlayer.setHeaders(item.url, item.header);
        player.applyVideoOptions(item.url);
        player.pendingPlayWhenReady = true;
        player.loadCurrentUrl();
        player.dispatchState();
    }

    @Override
    public void stop() {
        MPVLib.command(new String[]{"stop"});
        player.url = null;
        player.mediaInfo = null;
        player.dispatchState();
    }
}
