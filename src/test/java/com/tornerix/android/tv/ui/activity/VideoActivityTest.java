/*
 * Runs the video activity against a local HTTP server that logs each request path together with
 * its Referer header. The server answers parse paths with JSON pointing at /v.mp4, or {} when the
 * path contains bad. It never answers /slow paths and returns the fixed WAV body for everything
 * else. Tests build the activity from intent extras, then poll with await, because playback,
 * parsing and history saving finish asynchronously. The tests cover direct play with headers and a
 * start position, key handling, service shutdown, parse chains through the site config, parse
 * failure and timeout, and error text for DRM and result messages.
 */
package com.tornerix.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.Launch;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.tudou.tv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.ParseJob;
import unnamed.ParseTask;
import unnamed.Session;
import unnamed.ShellExecutor;
import unnamed.SiteConfig;
import unnamed.SiteConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    // Ten seconds of A-law WAV: no renderer here decodes it, so it plays on the player's own clock.
    static final byte[] WAV = ByteBuffer.allocate(80044).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(80036).put("WAVEfmt ".getBytes())
            .putInt(16).putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(80000).array();
    HttpServer server;
    String base;
    /**
     * A copy-on-write list, because server handler threads append to it while the test thread
     * reads and clears it.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port. base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            requests.add(path + " " + exchange.getRequestHeaders().getFirst("Referer"));
            // A slow path gets no response and its exchange is never closed, so the request hangs.
            // The timeout test depends on this.
            if (path.startsWith("/slow")) return;
            // For example, /parse?url=page1 returns a url of base plus /v.mp4, while
            // /parse?bad=page returns {}. Any other path gets the WAV body.
            byte[] body = path.startsWith("/parse") ? (path.contains("bad") ? "{}" : "{\"url\":\"" + base + "/v.mp4\"}").getBytes() : WAV;
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        Launch.bindServices();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    VideoActivity open(String... extras) {
        Intent intent = new Intent();
        // Extras are read as key and value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    static void await(BooleanSupplier condition) throws Exception {
        // Polls up to 750 rounds of 20 ms, about fifteen seconds, before the final assert fails.
        for (int i = 0; i < 750 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static String error(VideoActivity activity) {
        return ((TextView) activity.findViewById(R.id.error)).getText().toString();
    }

    @Test
    public void playsUrlWithHeadersAtPositionAndStopsServiceWhenLeft() throws Exception {
        // The prefs are committed before the activity is built, so the player view reads subtitle
        // size 0.08 during setup.
        ShellExecutor.getPrefs().edit().putFloat("subtitle_text_size", 0.08f).putInt("background", 0).commit();
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, new Intent()
                .putExtra("title", "Demo").putExtra("url", base + "/v.mp4").putExtra("header", "{\"Referer\":\"tv\"}").putExtra("position", "5000")).setup();
        VideoActivity activity = screen.get();
        ExoPlayer player = activity.service.playerManager.exoPlayer;
        assertSame(player, activity.getPlayerView().getPlayer());
        assertEquals(base + "/v.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The position extra of 5000 ms is applied with a tolerance of 100 ms.
        assertEquals(5000, player.getCurrentPosition(), 100);
        // Waits for four things: the media request carrying Referer tv from the header extra, a
        // controller, playback, and a saved history entry.
        await(() -> requests.contains("/v.mp4 tv") && activity.controller != null && player.isPlaying() && !History.get(Session.current()).isEmpty());
        // Reads the subtitle view's private defaultTextSize field by reflection to confirm that
        // the 0.08 pref reached it.
        java.lang.reflect.Field size = activity.getPlayerView().getSubtitleView().getClass().getDeclaredField("defaultTextSize");
        size.setAccessible(true);
        assertEquals(0.08f, size.getFloat(activity.getPlayerView().getSubtitleView()), 0);
        assertEquals("Demo", History.get(Session.current()).get(0).getVodName());

        // select pauses, with the paused label, and resumes
        activity.onKeyDown(23, new KeyEvent(KeyEvent.ACTION_DOWN, 23));
        ShadowLooper.idleMainLooper();
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.paused).getVisibility());
        // Key 23 is the D-pad center key. The second press resumes playback, which the
        // playWhenReady check below confirms.
        activity.onKeyDown(23, new KeyEvent(KeyEvent.ACTION_DOWN, 23));
        long position = player.getCurrentPosition();
        // Seeking by -2000 lands exactly 2000 ms before the position read just before, so the seek
        // is relative.
        activity.seekBy(-2000);
        assertEquals(position - 2000, player.getCurrentPosition());
        assertTrue(player.getPlayWhenReady());
        screen.pause().stop();
        assertFalse(player.getPlayWhenReady());

        PlaybackService service = activity.service;
        // Destroying the screen makes the service stop itself, clears the running flag and empties
        // the player's media items.
        screen.destroy();
        assertFalse(PlaybackService.running);
        assertTrue(org.robolectric.Shadows.shadowOf(service).isStoppedBySelf());
        assertEquals(0, player.getMediaItemCount());
    }

    @Test
    public void parsesThroughTheSiteConfigThenPlays() throws Exception {
        File config = File.createTempFile("config", ".json");
        // The parse url ends in url=, so the page url is appended. page1 is sent as
        // /parse?url=page1.
        Files.writeString(config.toPath(), "{\"parses\":[{\"name\":\"p1\",\"type\":1,\"url\":\"" + base + "/parse?url=\"}]}");
        SiteConfigHolder.instance = SiteConfig.load(config.getPath());
        VideoActivity activity = open("title", "Demo", "url", "page1", "playUrl", "parse:p1", "parse", "1");
        ExoPlayer player = activity.service.playerManager.exoPlayer;
        // Three forms must reach the same parse. parse:p1 names the config entry from the intent,
        // json: prefixes the endpoint, and the bare endpoint is the third. The last two are
        // started with page2 after clearing the log, so requests.get(0) is that round's parse
        // call.
        for (String playUrl : new String[]{"parse:p1", "json:" + base + "/parse?url=", base + "/parse?url="}) {
            if (!playUrl.startsWith("parse:")) {
                requests.clear();
                activity.startPlayback("Demo", Result.objectFrom("{\"url\":\"page2\",\"parse\":1,\"playUrl\":\"" + playUrl + "\"}"), false, 0, null);
            }
            // A logged null means the media request went out with no Referer header.
            await(() -> requests.contains("/v.mp4 null"));
            assertEquals(base + "/v.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
            assertTrue(requests.get(0).startsWith("/parse?url=page"));
        }
    }

    @Test
    public void parseFailureAndTimeoutShowAnError() throws Exception {
        VideoActivity activity = open("title", "Demo", "url", "page", "playUrl", "json:" + base + "/parse?bad=", "parse", "1");
        // A {} reply has no url, which shows the parse error text.
        await(() -> error(activity).equals(App.instance.getString(R.string.error_play_parse)));

        // Hides the error, so the later wait sees it become visible again.
        activity.findViewById(R.id.error).setVisibility(View.GONE);
        activity.startPlayback("Demo", Result.objectFrom("{\"url\":\"x\",\"parse\":1,\"playUrl\":\"json:" + base + "/slow?u=\"}"), false, 0, null);
        ParseJob job = activity.service.playerManager.parseJob;
        await(() -> requests.contains("/slow?u=x null"));
        // Runs a ParseTask on the captured job with a future that never completes. The test then
        // expects the job to be cancelled, the error shown, and neither a job nor a current url
        // left.
        new ParseTask(job, new CompletableFuture<>(), 13).run();
        await(() -> activity.findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertTrue(job.cancelled);
        assertNull(activity.service.playerManager.parseJob);
        assertNull(activity.service.playerManager.getCurrentUrl());
    }

    @Test
    public void unsupportedDrmAndResultMessageAreShown() {
        // A drm extra shows the DRM error text as soon as setup returns, without any waiting.
        VideoActivity activity = open("title", "Demo", "url", base + "/d.mp4", "drm", "{\"type\":\"widevine\"}");
        assertEquals(App.instance.getString(R.string.error_play_drm), error(activity));
        // A msg extra is shown as the error text.
        assertEquals("Gone", error(open("url", base + "/v.mp4", "msg", "Gone")));
        // The activity stays open after the error, and no url is loaded.
        assertFalse(activity.isFinishing());
        assertNull(activity.service.playerManager.getCurrentUrl());
    }
}
