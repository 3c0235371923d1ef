package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.tornerix.android.tv.service.PlaybackService;

import is.xyz.mpv.MPVLib;

import java.util.function.Consumer;

/**
 * Controls the player of the service its token names. It binds that service itself and tells its
 * future once it holds the service's ExoPlayer; calls made before that do nothing. When the
 * service plays with mpv, the calls act on its MpvPlayer, and the states it dispatches reach the
 * callback as the same calls that ExoPlayer's events make. The hints and bitmap loader of a remote
 * session controller have no use in this process.
 */
public final class PlaybackController implements ServiceConnection, Consumer<PlayerState> {

    public final ServiceSessionToken token;
    public final PlayerEventDispatcher future;
    public final PlayerCallback callback;
    public ExoPlayer player;
    public MpvPlayer mpv;
    public int mpvPlaybackState = Player.STATE_IDLE;
    public boolean mpvPlaying;
    public boolean released;

    public PlaybackController(android.content.Context context, ServiceSessionToken token, Bundle hints, PlayerCallback callback, Looper looper, PlayerEventDispatcher future, CachingBitmapLoader bitmapLoader) {
        this.token = token;
        this.future = future;
        this.callback = callback;
        context.bindService(new Intent(PlaybackService.BIND_ACTION).setComponent(token.component), this, android.content.Context.BIND_AUTO_CREATE);
    }

    /**
     * Cancels a future that has not completed, otherwise releases its controller.
     */
    public static void releaseFuture(PlayerEventDispatcher future) {
        future.cancel(false);
        if (future.controller != null) future.controller.release();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (released) return;
        PlayerManager manager = ((PlaybackBinder) binder).service.playerManager;
        player = manager.exoPlayer;
        if (manager.engine instanceof MpvEngine) mpv = ((MpvEngine) manager.engine).player;
        future.onAccepted();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        player = null;
    }

    public void release() {
        if (released) return;
        released = true;
        token.context.unbindService(this);
    }

    /**
     * With mpv, the callback also hears mpv's states from now on, starting with the current one.
     */
    public void addListener(Player.Listener listener) {
        if (player != null) player.addListener(listener);
        if (mpv != null) {
            mpv.listeners.add(this);
            accept(mpv.getState());
        }
    }

    public void removeListener(Player.Listener listener) {
        if (player != null) player.removeListener(listener);
        if (mpv != null) mpv.listeners.remove(this);
    }

    /**
     * An mpv state as ExoPlayer's events: a changed playback state, a change of playing (playing
     * when ready and ready), then the event itself.
     */
    @Override
    public void accept(PlayerState state) {
        boolean playing = state.playWhenReady && state.playbackState == Player.STATE_READY;
        if (state.playbackState != mpvPlaybackState) callback.onPlaybackStateUi(mpvPlaybackState = state.playbackState);
        if (playing != mpvPlaying) callback.onPlayingChanged(mpvPlaying = playing);
        callback.onPlayerEvent(new PlayerEvent(null));
    }

    public int getPlaybackState() {
        if (mpv != null) return mpv.resolvePlaybackState();
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    public boolean getPlayWhenReady() {
        if (mpv != null) return mpv.pendingPlayWhenReady;
        return player != null && player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        if (mpv != null) return mpv.timePos;
        return player == null ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        if (mpv != null) return mpv.duration;
        return player == null ? C.TIME_UNSET : player.getDuration();
    }

    public void seekTo(long positionMs) {
        if (mpv != null) MPVLib.command(new String[]{"seek", String.valueOf(positionMs / 1000.0), "absolute"});
        else if (player != null) player.seekTo(positionMs);
    }

    public void play() {
        if (mpv != null) MPVLib.setPropertyBoolean("pause", false);
        else if (player != null) player.play();
    }

    public void pause() {
        if (mpv != null) MPVLib.setPropertyBoolean("pause", true);
        else if (player != null) player.pause();
    }
}
