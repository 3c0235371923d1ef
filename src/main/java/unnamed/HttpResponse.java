package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import is.xyz.mpv.MPVLib;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP exchange's result: first holds the response headers, second the body bytes.
 */
public final class HttpResponse {

    public final Object first;
    public final Object second;

    public HttpResponse(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * The mpv profile for this device: first holds the options, second the same as mpv.conf bytes.
     * Demuxer buffers are halved on a low-RAM device; the disk cache goes to cacheDir.
     */
    public static HttpResponse loadDeviceProfile(Context context, File cacheDir) {
        boolean lowRam = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
        Map<String, String> options = new LinkedHashMap<>();
        options.put("cache", "yes");
        options.put("demuxer-cache-dir", cacheDir.getPath());
        options.put("demuxer-max-bytes", lowRam ? "32MiB" : "64MiB");
        options.put("demuxer-max-back-bytes", lowRam ? "8MiB" : "16MiB");
        StringBuilder conf = new StringBuilder();
        for (Map.Entry<String, String> option : options.entrySet()) conf.append(option.getKey()).append('=').append(option.getValue()).append('\n');
        return new HttpResponse(options, conf.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void applyOptions() {
        for (Map.Entry<String, String> option : ((Map<String, String>) first).entrySet()) MPVLib.setOptionString(option.getKey(), option.getValue());
    }

    public void writeConfig(File configDir) {
        try {
            Files.write(new File(configDir, "mpv.conf").toPath(), (byte[]) second);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Asks for the first 64 bytes of the URL with a range request. first is the response headers
     * (name to last value), second the body bytes read (at most 64).
     */
    public static HttpResponse probeHttp(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Range", "bytes=0-63");
        try (InputStream in = connection.getInputStream()) {
            HashMap<String, String> headers = new HashMap<>();
            for (int i = 0; connection.getHeaderField(i) != null; i++) {
                String name = connection.getHeaderFieldKey(i);
                if (name != null) headers.put(name, connection.getHeaderField(i));
            }
            return new HttpResponse(headers, in.readNBytes(64));
        } finally {
            connection.disconnect();
        }
    }
}
