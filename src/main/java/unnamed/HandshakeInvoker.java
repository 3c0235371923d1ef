/*
 * Defers a call on okhttp3's Handshake.Companion, made with the stored certificate list, until
 * invoke runs. Kind 0 calls b, any other kind calls a, and the result is returned as it is.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class HandshakeInvoker implements Function0 {

    public final int kind;

    public final List certificates;


    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return Handshake.Companion.b(certificates);
            default:
                return Handshake.Companion.a(certificates);
        }
    }

    public HandshakeInvoker(List certificates, int kind) {
        this.kind = kind;
        this.certificates = certificates;
    }
}
