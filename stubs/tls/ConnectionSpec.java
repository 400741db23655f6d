// Stand-in for the HTTP client's ConnectionSpec: the TLS versions and cipher suites a connection may use (null allows all).
package tls;

import androidx.appcompat.widget.y3_2;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import util.TlsUtil;

public final class ConnectionSpec {
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(y3_2 builder) {
        this.cipherSuites = builder.cipherSuites;
        this.tlsVersions = builder.tlsVersions;
    }

    // Usable when the socket enables at least one of this spec's versions and one of its suites.
    public boolean isCompatible(SSLSocket socket) {
        return (tlsVersions == null || TlsUtil.intersect(TlsUtil.naturalOrder, socket.getEnabledProtocols(), tlsVersions).length > 0)
                && (cipherSuites == null || TlsUtil.intersect(CipherSuites.nameComparator, socket.getEnabledCipherSuites(), cipherSuites).length > 0);
    }

    @Override
    public String toString() {
        return "ConnectionSpec(cipherSuites=" + Arrays.toString(cipherSuites) + ", tlsVersions=" + Arrays.toString(tlsVersions) + ")";
    }
}
