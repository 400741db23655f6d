// Stand-in for the HTTP client's cipher suite constants: the order of suites by name.
package tls;

import ordering.CipherSuiteComparator;

public final class CipherSuites {
    public static final CipherSuiteComparator nameComparator = new CipherSuiteComparator();
}
