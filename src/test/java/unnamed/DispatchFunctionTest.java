/*
 * Robolectric tests for the DispatchFunction kinds that do not read JSON. Kind 0 probes a URL with
 * a ranged HTTP request, here against a local JDK HttpServer, and each other kind converts or
 * creates one value. serve registers a handler that records the Range header of each request, can
 * add a Content-Range header, and sends a zero-filled body of the given length.
 */
package unnamed;

import static org.junit.Assert.*;

import androidx.media3.common.MediaItem;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.bean.Site;
import com.xunlei.downloadlib.parameter.TorrentFileInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.*;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DispatchFunctionTest {

    /**
     * Collects the Range header of every request, so the probe test can check what each request
     * asked for.
     */
    private final List<String> ranges = new ArrayList<>();

    private void serve(HttpServer server, String path, int status, String contentRange, int bodyLength) {
        server.createContext(path, exchange -> {
            ranges.add(exchange.getRequestHeaders().getFirst("Range"));
            if (contentRange != null) exchange.getResponseHeaders().add("Content-Range", contentRange);
            // The body length is sent as a fixed content length, so the client sees exactly that
            // many bytes.
            exchange.sendResponseHeaders(status, bodyLength);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[bodyLength]);
            }
        });
    }

    private static Object apply(int kind, Object input) {
        return new DispatchFunction(kind).apply(input);
    }

    @Test
    public void kind0ProbesWithARangeRequest() throws Exception {
        // Port 0 makes the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serve(server, "/full", 206, "bytes 0-63/1000", 64);
        serve(server, "/short", 206, "bytes 0-63/1000", 40);
        serve(server, "/tiny", 206, "bytes 0-63/1000", 10);
        serve(server, "/whole", 200, null, 500);
        serve(server, "/missing", 404, null, 3);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            ProbeResult full = (ProbeResult) apply(0, base + "/full?token=x");
            assertEquals(0, full.offset);
            assertEquals(1000, full.length);
            // Content-Range gives the total length of 1000, and header names come back
            // lower-cased.
            assertEquals("bytes 0-63/1000", full.headers.get("content-range"));
            ProbeResult shortBody = (ProbeResult) apply(0, base + "/short");
            // Only 40 of the 64 bytes arrive, so the offset is 64 - 40 = 24 and the length is 1000
            // - 24 = 976.
            assertEquals(24, shortBody.offset);
            assertEquals(976, shortBody.length);
            // With only 10 of 64 bytes, the offset stays 0 instead of 54.
            assertEquals(0, ((ProbeResult) apply(0, base + "/tiny")).offset);
            ProbeResult whole = (ProbeResult) apply(0, base + "/whole");
            assertEquals(0, whole.offset);
            // A plain 200 without Content-Range takes its length from the 500-byte body.
            assertEquals(500, whole.length);
            assertSame(ProbeResult.FAILED, apply(0, base + "/missing"));
            // All five requests, including the one with a query string, asked for bytes 0 to 63.
            assertEquals(Collections.nCopies(5, "bytes=0-63"), ranges);
        } finally {
            server.stop(0);
        }
        int closedPort;
        // The socket is closed once its port is read, so nothing listens there and the probe
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertSame(ProbeResult.FAILED, apply(0, "http://127.0.0.1:" + closedPort + "/"));
    }

    @Test
    public void otherKindsConvertTheirInput() {
        // Kinds 1, 2 and 7 make a new object on each call.
        for (int kind : new int[] {1, 2, 7}) assertNotSame(apply(kind, null), apply(kind, null));
        assertTrue(apply(1, null) instanceof ArrayList);
        assertTrue(apply(4, "k") instanceof ArrayList);
        assertNotSame(apply(5, "k"), apply(5, "k"));
        assertTrue(apply(9, null) instanceof WeakHashMap);
        assertTrue(apply(10, null) instanceof HashMap);
        assertTrue(apply(13, null) instanceof LinkedList);

        PlayItem registered = new PlayItem(null, null, null, null, null, null, null, null);
        registered.id = "a";
        ItemRegistry.items.put("a", registered);
        PlayItem same = new PlayItem(null, null, null, null, null, null, null, null);
        same.id = "a";
        PlayItem other = new PlayItem(null, null, null, null, null, null, null, null);
        other.id = "b";
        PlayItem noId = new PlayItem(null, null, null, null, null, null, null, null);
        // Kind 3 returns the registered item that has the same id, and otherwise its input,
        // including when the id is null.
        assertSame(registered, apply(3, same));
        assertSame(other, apply(3, other));
        assertSame(noId, apply(3, noId));

        // Plus becomes a space, %2F a slash and %C3%A9 decodes as UTF-8 to é.
        assertEquals("a b/é", apply(6, "a+b%2F%C3%A9"));

        ValueBox box = new ValueBox();
        box.value = 42;
        assertEquals("42", apply(8, box));
        // Kind 8 returns the boxed value as a string and clears the box, so a second call gives
        // null.
        assertNull(box.value);
        assertNull(apply(8, box));

        Episode episode = (Episode) apply(11, new TorrentFileInfo("a.mkv", 1024, "torrent://a"));
        assertEquals("a.mkv", episode.getName());
        assertEquals(1024, episode.getSize());
        assertEquals("torrent://a", episode.getUrl());

        assertEquals("k", apply(12, Map.entry("k", "v")));
        assertTrue(((Pattern) apply(14, "a+")).matcher("aaa").matches());

        Gson gson = new Gson();
        History history = gson.fromJson("{key:'s@1',vodName:'Name',vodPic:'http://p/x.jpg'}", History.class);
        MediaItem item = (MediaItem) apply(15, history);
        assertEquals("VP:s@1", item.mediaId);
        assertEquals("Name", item.mediaMetadata.title.toString());
        assertEquals("http://p/x.jpg", item.mediaMetadata.artworkUri.toString());
        assertEquals(Boolean.TRUE, item.mediaMetadata.isPlayable);
        // The media id is VP: followed by the history key, and the metadata takes its title and
        // artwork from the history.
        assertEquals(Integer.valueOf(6), item.mediaMetadata.mediaType);

        assertEquals("s1", apply(16, gson.fromJson("{key:'s1'}", Site.class)));
        assertTrue(apply(17, JsonParser.parseString("{}")) instanceof Parse);

        // The first http or https URL is taken from the text; text without one comes back
        // unchanged.
        assertEquals("https://a.b/c?d=1", apply(18, "see https://a.b/c?d=1 and http://e.f"));
        assertEquals("no link", apply(18, "no link"));

        DateTimeValue date = (DateTimeValue) apply(25, LocalDate.of(2024, 2, 29));
        assertEquals(LocalDate.of(2024, 2, 29).atStartOfDay(), date.dateTime);
        // A date becomes the start of its day and is flagged as approximate.
        assertTrue(date.approximate);
    }
}
