/*
 * Chooses a TLS connection spec for an SSL socket and narrows the socket's enabled protocols and
 * cipher suites to match it. The selector walks its spec list in order across calls: nextIndex
 * remembers where the last chosen spec sat, so a later configure on a new socket resumes after it.
 * After each choice isCompatible records whether any remaining spec could still fit, and
 * isFallback, as set by the caller, decides whether the fallback signalling suite is added.
 */
package connectionspec;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import ordering.CipherSuiteComparator;

import tls.CipherSuites;
import tls.ConnectionSpec;

import util.TlsUtil;

public final class ConnectionSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * Start of the next search in connectionSpecs; only configure advances it, to one past the
     * spec it picks.
     */
    public int nextIndex = 0;
    public boolean isFallback;
    public boolean isCompatible;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }


    public ConnectionSpec configure(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec tlsConfiguration = null;
        // Scans from nextIndex, so specs chosen earlier are not offered again; an empty list or no
        // compatible spec leaves tlsConfiguration null and leads to the exception.
        for (int i = nextIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(sslSocket)) {
                tlsConfiguration = connectionSpec;
                nextIndex = i + 1;
                break;
            }
        }

        if (tlsConfiguration == null) {
            throw new UnknownServiceException(
                    "Unable to find acceptable protocols. isFallback=" + isFallback
                            + ", modes=" + connectionSpecs
                            + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }

        // Checked after nextIndex moves, so it asks whether a later spec exists, e.g. with specs
        // A, B, C and B chosen, only C is tested.
        isCompatible = isCompatible(sslSocket);

        boolean fallback = isFallback;

        // A null suite or version list in the spec means no narrowing: the socket's enabled values
        // are used unchanged.
        String[] cipherSuitesIntersection = tlsConfiguration.cipherSuites != null
                ? TlsUtil.intersect(CipherSuites.nameComparator, sslSocket.getEnabledCipherSuites(), tlsConfiguration.cipherSuites)
                : sslSocket.getEnabledCipherSuites();
        String[] tlsVersionsIntersection = tlsConfiguration.tlsVersions != null
                ? TlsUtil.intersect(TlsUtil.naturalOrder, sslSocket.getEnabledProtocols(), tlsConfiguration.tlsVersions)
                : sslSocket.getEnabledProtocols();

        // find the fallback signalling suite among the supported suites
        String[] supportedCipherSuites = sslSocket.getSupportedCipherSuites();
        CipherSuiteComparator comparator = CipherSuites.nameComparator;
        int fallbackIndex = -1;
        for (int i = 0; i < supportedCipherSuites.length; i++) {
            if (comparator.compare(supportedCipherSuites[i], "TLS_FALLBACK_SCSV") == 0) {
                fallbackIndex = i;
                break;
            }
        }
        // The signalling suite is appended last, and only when fallback is requested and the
        // socket supports it, e.g. three shared suites become an array of four.
        if (fallback && fallbackIndex != -1) {
            String fallbackSuite = supportedCipherSuites[fallbackIndex];
            String[] extended = new String[cipherSuitesIntersection.length + 1];
            System.arraycopy(cipherSuitesIntersection, 0, extended, 0, cipherSuitesIntersection.length);
            extended[extended.length - 1] = fallbackSuite;
            cipherSuitesIntersection = extended;
        }

        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(tlsConfiguration);
        builder.cipherSuites(cipherSuitesIntersection);
        builder.tlsVersions(tlsVersionsIntersection);
        ConnectionSpec specToApply = new ConnectionSpec(builder);
        if (specToApply.tlsVersions != null) {
            sslSocket.setEnabledProtocols(specToApply.tlsVersions);
        }
        if (specToApply.cipherSuites != null) {
            sslSocket.setEnabledCipherSuites(specToApply.cipherSuites);
        }

        // Returns the spec as chosen from the list, not the narrowed copy applied to the socket.
        return tlsConfiguration;
    }

    private boolean isCompatible(SSLSocket socket) {
        for (int i = nextIndex, size = connectionSpecs.size(); i < size; i++) {
            if (connectionSpecs.get(i).isCompatible(socket)) {
                return true;
            }
        }
        return false;
    }
}
