/*
 * Turns the intent's string extras back into a JSON object and maps it with Result.objectFrom, so
 * an item passed by intent reads like a site's answer. setupPlayer fills result and title and then
 * hands over to BasePlayerActivity. Once the playback service is ready, onServiceReady starts the
 * item and saves it to history. Every player event calls refreshControls, which reposts itself
 * each second through ticker on the main handler. Left and right keys seek by ten seconds, and
 * select toggles pause.
 */
package com.tornerix.android.tv.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.player.mpv.MpvView;
import com.tornerix.android.tv.ui.custom.CustomSeekView;
import com.tornerix.tudou.tv.R;

import unnamed.AppExecutors;
import unnamed.AppHelper;
import unnamed.BasePlayerActivity;
import unnamed.NetworkSpeedMonitor;
import unnamed.PlaybackInfo;

/**
 * The player screen. Its intent names the item with string extras: "title", "key" (the site),
 * "url", "playUrl", "parse" ("1" when the URL is parsed first through playUrl), "header" and "drm"
 * (JSON objects), "msg" (shown instead of playing) and "position" (ms).
 */
public class VideoActivity extends BasePlayerActivity {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable ticker = this::refreshControls;
    public Result result;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void setupPlayer(Bundle savedInstanceState) {
        JsonObject json = new JsonObject();
        // A missing extra is added as JSON null and Gson leaves that field at its default. "parse"
        // arrives as a string and Gson reads "1" into the int field, so needParse becomes true.
        for (String name : new String[]{"key", "url", "playUrl", "parse", "msg"}) json.addProperty(name, getIntent().getStringExtra(name));
        for (String name : new String[]{"header", "drm"}) {
            String value = getIntent().getStringExtra(name);
            // These extras must be valid JSON; JsonParser throws on malformed text before any
            // playback starts.
            if (value != null) json.add(name, JsonParser.parseString(value));
        }
        result = Result.objectFrom(json.toString());
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.title)).setText(title);
        // Runs after result and title are set, since getCurrentUrl and getMediaItem read them.
        super.setupPlayer(savedInstanceState);
    }

    @Override
    public PlayerView getPlayerView() {
        return findViewById(R.id.player);
    }

    @Override
    public CustomSeekView getSeekView() {
        return findViewById(R.id.seek);
    }

    @Override
    public MpvView getMpvView() {
        return findViewById(R.id.mpv);
    }

    /**
     * An item that is parsed first has no URL of its own.
     */
    @Override
    public String getCurrentUrl() {
        return result.needParse() ? null : result.getRealUrl();
    }

    @Override
    public PlaybackInfo getMediaItem() {
        return new PlaybackInfo(title, getCurrentUrl());
    }

    @Override
    public void showError(String message) {
        TextView error = findViewById(R.id.error);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePlayPause(boolean isPlaying) {
        findViewById(R.id.paused).setVisibility(isPlaying ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows position and network speed, again every second while the controller is there.
     */
    @Override
    public void refreshControls() {
        // Removing the pending tick first means the many calls from player events still leave only
        // one tick queued.
        handler.removeCallbacks(ticker);
        // Without a controller or service the ticker stops, and a later event restarts it.
        if (controller == null || service == null) return;
        // An unknown duration is negative and is clamped to 0. The int cast holds up to
        // Integer.MAX_VALUE ms, about 24.8 days.
        getSeekView().setMax((int) Math.max(controller.getDuration(), 0));
        getSeekView().setProgress((int) controller.getCurrentPosition());
        updatePlaybackState(controller.getPlaybackState());
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Starts the intent's item and records it in the history under its URL, off the main thread.
     */
    @Override
    public void onServiceReady() {
        String position = getIntent().getStringExtra("position");
        // "position" is milliseconds parsed as a long, 0 when absent; a non-numeric value throws
        // NumberFormatException.
        startPlayback(title, result, false, position == null ? 0 : Long.parseLong(position), null);
        // Keyed by url alone, without the playUrl prefix; remarks and picture are stored null and
        // read back as "".
        History history = new History(result.getUrl(), title, null, null);
        // Runs on an executor because save opens and writes the SQLite file.
        AppExecutors.execute(history::save);
    }

    @Override
    public void onPlayerEventReceived() {
        refreshControls();
    }

    @Override
    public void updatePlaybackState(int state) {
        TextView speed = findViewById(R.id.speed);
        // The speed line is only handled by NetworkSpeedMonitor while buffering; in every other
        // state it is hidden.
        if (state == Player.STATE_BUFFERING) NetworkSpeedMonitor.updateSpeed(speed);
        else speed.setVisibility(View.GONE);
    }

    @Override
    public void resetControls() {
        // Stops the ticker and blanks position, speed and pause marks, e.g. when another screen
        // takes the player over.
        handler.removeCallbacks(ticker);
        getSeekView().setProgress(0);
        findViewById(R.id.speed).setVisibility(View.GONE);
        findViewById(R.id.paused).setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Left seeks back 10000 ms and right forward 10000 ms, but only with both controller and
        // service; otherwise the key falls through to the base class.
        if (controller != null && service != null && (AppHelper.isLeftKey(event) || AppHelper.isRightKey(event))) {
            seekBy(AppHelper.isLeftKey(event) ? -10000 : 10000);
            return true;
        }
        // Select pauses a playing item and resumes a paused one.
        if (controller != null && AppHelper.isSelectKey(event)) {
            // getPlayWhenReady counts a buffering item that is about to play as playing, so select
            // pauses it too.
            if (controller.getPlayWhenReady()) controller.pause();
            else controller.play();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Removing the tick keeps a queued refresh from running on a destroyed screen.
        handler.removeCallbacks(ticker);
        super.onDestroy();
    }
}
