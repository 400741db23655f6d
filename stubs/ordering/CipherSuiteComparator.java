// Stand-in for the HTTP client's cipher suite order: names compared without their "TLS_" or "SSL_" prefix.
package ordering;

import java.util.Comparator;

public final class CipherSuiteComparator implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        return a.substring(4).compareTo(b.substring(4));
    }
}
