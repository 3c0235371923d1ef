/*
 * Keeps one ExoPlayer-backed player alive across screens. onCreate sets the static running flag,
 * takes a non-counted partial wake lock, builds the PlayerManager and subscribes this service to
 * its player. It also wraps a media session. Every bind returns a fresh PlaybackBinder around this
 * instance, and each player event is passed on to every registered listener. onDestroy clears the
 * flag and releases the player, the wake lock and the session.
 */
package com.tornerix.android.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.media3.common.Player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityRunnable;
import unnamed.PlaybackBinder;
import unnamed.PlaybackInfo;
import unnamed.PlayerManager;
import unnamed.ServiceStateListener;
import unnamed.SessionWrapper;

/**
 * Holds the player while screens come and go. Screens bind it, publish their item and listen to
 * the player's events through their ServiceStateListener.
 */
public class PlaybackService extends Service implements Player.Listener {

    public static final String BIND_ACTION = "com.tornerix.android.tv.action.PLAYBACK";
    public static boolean running;

    /**
     * Copy-on-write lets a listener add or remove itself while onEvents is iterating, without a
     * ConcurrentModificationException.
     */
    public final List<ServiceStateListener> listeners = new CopyOnWriteArrayList<>();
    public PlayerManager playerManager;
    public SessionWrapper session;
    /**
     * Keeps the device awake while an item plays.
     */
    public PowerManager.WakeLock wakeLock;
    public PlaybackInfo playbackInfo;
    public String currentUrl;
    public boolean keepRunning;
    public ActivityRunnable onReplaced;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TV:playback");
        // Not reference counted, so one release() frees the lock however many acquire() calls came
        // before.
        wakeLock.setReferenceCounted(false);
        playerManager = new PlayerManager(this);
        // From here on, every event of the player reaches onEvents.
        playerManager.exoPlayer.addListener(this);
        session = new SessionWrapper(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PlaybackBinder(this);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        for (ServiceStateListener listener : listeners) listener.onEvents(player, events);
    }

    @Override
    public void onDestroy() {
        // Cleared first, so code checking running sees the service as gone while it is shutting
        // down.
        running = false;
        playerManager.stop();
        playerManager.exoPlayer.release();
        wakeLock.release();
        session.impl.release();
        super.onDestroy();
    }
}
