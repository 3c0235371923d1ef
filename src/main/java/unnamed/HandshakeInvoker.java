package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

/**
 * Deferred call on Handshake.Companion with the stored certificates. kind 0 calls b, and any other
 * kind calls a.
 */
public final class HandshakeInvoker implements Function0 {

    public final int kind;

    public final List certificates;


    @Override
    public Object invoke() {
        int index = this.kind;
        List localCertificates = this.certificates;
        switch (index) {
            case 0:
                Handshake.Companion companion = (Handshake.Companion) null;
                return companion.b(localCertificates);
            default:
                Handshake.Companion companion2 = (Handshake.Companion) null;
                return companion2.a(localCertificates);
        }
    }

    public HandshakeInvoker(List certificates, int kind) {
        this.kind = kind;
        this.certificates = certificates;
    }
}
