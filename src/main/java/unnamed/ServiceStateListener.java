package unnamed;

import androidx.media3.common.Player;

/**
 * A player screen's entry in PlaybackService.listeners: turns the player's events into the
 * screen's PlayerCallback calls, and carries the service's errors to it.
 */
public final class ServiceStateListener implements Player.Listener {

    public final BasePlayerActivity activity;

    public ServiceStateListener(BasePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) activity.onPlaybackStateUi(player.getPlaybackState());
        if (events.contains(Player.EVENT_IS_PLAYING_CHANGED)) activity.onPlayingChanged(player.isPlaying());
        activity.onPlayerEvent(new PlayerEvent(events));
    }

    public void onError(String message) {
        if (activity.isCurrentItem()) activity.showError(message);
    }
}
