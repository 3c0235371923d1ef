package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * What a range probe learnt of a resource: offset is how far a short probe body fell behind its
 * declared size, length the full size less that offset (-1 when unknown).
 */
public final class ProbeResult {

    public static final ProbeResult FAILED = new ProbeResult(0, Collections.emptyMap(), -1);

    public final int offset;
    public final Map<String, String> headers;
    public final long length;

    public ProbeResult(int offset, Map<String, String> headers, long length) {
        this.offset = offset;
        this.headers = headers;
        this.length = length;
    }
}
