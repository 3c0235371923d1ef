package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.tornerix.android.tv.service.PlaybackService;

import java.util.concurrent.Future;

/**
 * Controls the player of the service its token names. It binds that service itself and tells its
 * future once it holds the service's ExoPlayer; calls made before that do nothing. The hints,
 * callback and bitmap loader of a remote session controller have no use in this process.
 */
public final class PlaybackController implements ServiceConnection {

    public final ServiceSessionToken token;
    public final PlayerEventDispatcher future;
    public ExoPlayer player;
    public boolean released;

    public PlaybackController(android.content.Context context, ServiceSessionToken token, Bundle hints, PlayerCallback callback, Looper looper, PlayerEventDispatcher future, CachingBitmapLoader bitmapLoader) {
        this.token = token;
        this.future = future;
        context.bindService(new Intent(PlaybackService.BIND_ACTION).setComponent(token.component), this, 1);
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
        player = ((PlaybackBinder) binder).service.playerManager.exoPlayer;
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

    public void addListener(Player.Listener listener) {
        if (player != null) player.addListener(listener);
    }

    public void removeListener(Player.Listener listener) {
        if (player != null) player.removeListener(listener);
    }

    public int getPlaybackState() {
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    public void seekTo(long positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public void play() {
        if (player != null) player.play();
    }

    public void pause() {
        if (player != null) player.pause();
    }
}
