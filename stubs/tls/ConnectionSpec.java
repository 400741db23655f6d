// Stand-in for the HTTP client's ConnectionSpec: the TLS versions and cipher suites a connection may use (null allows all).
package tls;

import java.util.Arrays;

import javax.net.ssl.SSLSocket;

import util.TlsUtil;

public final class ConnectionSpec {
    public final String[] cipherSuites;
    public final String[] tlsVersions;

    public ConnectionSpec(Builder builder) {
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

    // Starts empty or from a spec, and sets its lists.
    public static final class Builder {
        public String[] cipherSuites;
        public String[] tlsVersions;

        public Builder() {
        }

        public Builder(ConnectionSpec spec) {
            this.cipherSuites = spec.cipherSuites;
            this.tlsVersions = spec.tlsVersions;
        }

        /**
         * Keeps the array itself, whereas OkHttp copies it and rejects an empty one or a non-TLS
         * spec with IllegalArgumentException.
         */
        public Builder cipherSuites(String... cipherSuites) {
            this.cipherSuites = cipherSuites;
            return this;
        }

        /**
         * Likewise keeps the versions array as given, with no copy and no check.
         */
        public Builder tlsVersions(String... tlsVersions) {
            this.tlsVersions = tlsVersions;
            return this;
        }
    }
}
