package unnamed;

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
}
