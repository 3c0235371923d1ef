package unnamed;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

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
