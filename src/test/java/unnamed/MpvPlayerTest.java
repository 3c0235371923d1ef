/*
 * Drives one VideoActivity through Robolectric with mpv as its player, checking that mpv gets the
 * stream and its options, that mpv callbacks only change the player's state after the main looper
 * runs, and that the screen shows that state and turns seek keys into mpv commands. MPVLib keeps
 * everything in static fields shared by every test in the JVM, so the test clears them and
 * MpvPlayer's static flags first. Each check that follows a callback idles the main looper before
 * reading state, since the player hands callbacks to the main thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.Launch;
import com.tornerix.android.tv.ui.activity.SettingPlayerActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.tudou.tv.R;

import is.xyz.mpv.MPVLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MpvPlayerTest {

    @Test
    public void videoActivityPlaysThroughMpv() throws Exception {
        // Both flags are static, so without this reset a player built earlier in the same JVM
        // would make this one skip mpv's init and observer setup.
        MpvPlayer.mpvInited = MpvPlayer.observersRegistered = false;
        MPVLib.observers.clear();
        MPVLib.config.clear();
        MPVLib.commands.clear();
        Robolectric.setupActivity(SettingPlayerActivity.class).findViewById(R.id.player).performClick();
        Launch.bindServices();
        Intent intent = new Intent(App.instance, VideoActivity.class).putExtra("title", "Demo")
                .putExtra("url", "http://localhost/v.m3u8?token=1").putExtra("header", "{\"Referer\":\"http://localhost/\"}");
        // setup() takes the activity through create, start and resume; the idle that follows runs
        // whatever those steps posted to the main looper.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MpvPlayer player = ((MpvEngine) activity.service.playerManager.engine).player;
        assertEquals(View.VISIBLE, activity.getMpvView().getVisibility());
        assertEquals(View.GONE, activity.getPlayerView().getVisibility());
        // mpv was initialised with the device profile written to mpv.conf before init read it
        assertEquals("yes", MPVLib.config.get("cache"));
        // The intent's JSON header map is expected to reach mpv as one "Name: value" line ending
        // in CRLF.
        assertEquals("Referer: http://localhost/\r\n", MPVLib.options.get("http-header-fields"));
        // Exactly one command is expected after start-up, the load, whose second element is the
        // intent's URL.
        assertEquals(1, MPVLib.commands.size());
        assertEquals("http://localhost/v.m3u8?token=1", MPVLib.commands.get(0)[1]);
        MPVLib.initialized = false;
        // A second player finds mpvInited already set by the first, so it skips MPVLib.init and
        // the cleared flag stays false.
        new MpvPlayer(App.instance).initMpv();
        assertFalse(MPVLib.initialized);

        // mpv's callbacks reach the fields through App.post, then every listener gets the state
        List<PlayerState> states = new ArrayList<>();
        player.listeners.add(states::add);
        // The callback only posts work, so no listener sees a state until the looper is idled.
        player.event(6);
        assertTrue(states.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, states.get(0).playbackState);
        assertTrue(states.get(0).isLoading);

        // Seconds from mpv become microseconds for the duration (120.5 s gives 120500000) and
        // milliseconds for the position (3.25 s gives 3250).
        player.eventProperty("duration/full", 120.5);
        player.eventProperty("time-pos/full", 3.25);
        MPVLib.setPropertyString("video-params/w", "1920");
        MPVLib.setPropertyString("video-params/h", "1080");
        player.event(8);
        shadowOf(Looper.getMainLooper()).idle();
        PlayerState state = player.getState();
        assertEquals(3, state.playbackState);
        assertEquals(3250L, (long) state.contentPositionMs);
        assertEquals(1920 * 1080, state.videoSize.width * state.videoSize.height);
        assertEquals(120500000L, ((MediaItemData) state.playlist.get(0)).durationUs);
        assertTrue(state.playWhenReady);

        // the screen follows mpv's state through its controller, and its keys seek mpv from there
        assertEquals(120500, activity.getSeekView().getMax());
        assertEquals(3250, activity.getSeekView().getProgress());
        // Unlike the direct eventProperty calls above, this goes through MPVLib and reaches the
        // player only because it observes time-pos.
        MPVLib.setPropertyString("time-pos/full", "43");
        shadowOf(Looper.getMainLooper()).idle();
        // Keys 22 and 21 are DPAD_RIGHT and DPAD_LEFT; each seeks 10 s from the last reported 43
        // s, so the commands are 53.0 and 33.0, as the first seek reports no new position.
        for (int key : new int[]{22, 21}) activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        assertEquals("53.0 33.0", MPVLib.commands.get(1)[1] + " " + MPVLib.commands.get(2)[1]);

        // Waiting for cache gives buffering state 2, and pause clears playWhenReady and shows the
        // paused view.
        MPVLib.setPropertyString("paused-for-cache", "yes");
        MPVLib.setPropertyString("pause", "yes");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, player.getState().playbackState);
        assertFalse(player.getState().playWhenReady);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paused).getVisibility());
        player.event(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, player.getState().playbackState);
        // An exception thrown inside a posted task is expected to become state 1 on the player,
        // with its message shown in the error view.
        player.postToMain(() -> {
            throw new IllegalStateException("decoder failed");
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, player.getState().playbackState);
        assertEquals("decoder failed", ((TextView) activity.findViewById(R.id.error)).getText().toString());
    }
}
