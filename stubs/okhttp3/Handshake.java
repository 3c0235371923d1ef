package okhttp3;

import java.util.List;

/**
 * Stand-in for okhttp's Handshake (okhttp is left off the class path): just Companion's a and b,
 * which in okhttp are the bodies of Handshake's two { peerCertificatesCopy } lambdas, each returning
 * the list it is given.
 */
public final class Handshake {

    public static final class Companion {

        public static List a(List peerCertificates) {
            return peerCertificates;
        }

        public static List b(List peerCertificates) {
            return peerCertificates;
        }
    }
}
