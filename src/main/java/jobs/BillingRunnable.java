/*
 * Deferred billing step run by ServiceConnector.onConnected. BillingManager's constructor passes
 * kind 1, so the connected task queries the purchases; kind 0 is the path to launchPurchaseFlow.
 */
package jobs;

import billing.BillingManager;

/**
 * Billing work that waits for the connection: kind 0 starts the purchase flow, any other kind
 * asks for the purchases the store holds.
 */
public final class BillingRunnable implements Runnable {
    public final BillingManager manager;
    public final int kind;

    public BillingRunnable(BillingManager manager, int kind, int i) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            manager.launchPurchaseFlow();
        } else {
            manager.queryPurchases();
        }
    }
}
