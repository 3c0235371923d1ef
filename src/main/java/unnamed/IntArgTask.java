package unnamed;

import is.xyz.mpv.MPVLib;

/**
 * Kind 6: an mpv event for the player. A file starting loads, a loaded file is ready (and seeks to
 * the start position), an ended file ends.
 */
public final class IntArgTask implements Runnable {

    public final MpvPlayer player;
    public final int eventId;
    public final int kind;

    public IntArgTask(MpvPlayer player, int eventId, int kind) {
        this.player = player;
        this.eventId = eventId;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 6) return;
        switch (eventId) {
            case 6: // start-file
                player.loading = true;
                player.buffering = false;
                player.ended = false;
                player.loaded = false;
                break;
            case 8: // file-loaded
                player.loaded = true;
                player.loading = false;
                player.buffering = true;
                if (player.startPosition > 0) {
                    MPVLib.command(new String[]{"seek", String.valueOf(player.startPosition / 1000.0), "absolute"});
                    player.startPosition = 0;
                }
                player.updateVideoSize();
                break;
            case 7: // end-file
                player.ended = true;
                player.loading = false;
                player.buffering = false;
                break;
        }
    }
}
