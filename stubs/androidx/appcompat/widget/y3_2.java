// Stand-in for the HTTP client's ConnectionSpec builder: starts empty or from a spec, and sets its lists.
package androidx.appcompat.widget;

import tls.ConnectionSpec;

public final class y3_2 {
    public String[] cipherSuites;
    public String[] tlsVersions;

    public y3_2() {
    }

    public y3_2(ConnectionSpec spec) {
        this.cipherSuites = spec.cipherSuites;
        this.tlsVersions = spec.tlsVersions;
    }

    public y3_2 a(String... cipherSuites) {
        this.cipherSuites = cipherSuites;
        return this;
    }

    public y3_2 g(String... tlsVersions) {
        this.tlsVersions = tlsVersions;
        return this;
    }
}
