// Stand-in for the Play billing service: it binds at once and answers unpaid; only a test's own
// call to setPurchased records a purchase (no start, setting or class here can).
package billing;

import connection.ServiceConnector;

public final class BillingConnection {
    static boolean purchased;
    public boolean ready;

    // For tests only: the store holds (or drops) the remove-ads purchase.
    public static void setPurchased(boolean value) {
        purchased = value;
    }

    public boolean isReady() {
        return ready;
    }

    // Binds to the service, then hands over to the connector.
    public void connect(ServiceConnector connector) {
        ready = true;
        connector.onConnected();
    }

    // The purchases the store holds.
    public boolean isPurchased() {
        return purchased;
    }

    // The payment sheet: nothing can be paid here, so it is paid only when a test set a purchase.
    public boolean purchase() {
        return purchased;
    }
}
