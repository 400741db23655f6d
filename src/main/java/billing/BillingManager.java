/*
 * Drives the remove-ads purchase over one shared BillingConnection and reports each outcome as a
 * local broadcast action. Creating a manager connects with a ServiceConnector whose task,
 * BillingRunnable kind 1, runs queryPurchases once connected. owned then caches the store's answer
 * for launchPurchaseFlow.
 */
package billing;

import android.app.Activity;
import android.content.Intent;

import broadcast.LocalBroadcast;
import connection.ServiceConnector;
import jobs.BillingRunnable;

/**
 * The remove-ads purchase. Once connected it asks the store for the purchase, and each step tells
 * both screens by local broadcast, whose AdStateReceivers hide or show the ads.
 */
public final class BillingManager {
    public static BillingConnection connection;
    public final Activity activity;
    public boolean owned;

    public BillingManager(Activity activity) {
        this.activity = activity;
        // One connection per process, reused by every later manager, such as the other screen's.
        if (connection == null) {
            connection = new BillingConnection();
        }
        connection.connect(new ServiceConnector(this, new BillingRunnable(this, 1, 7), 17));
    }

    // Ends the connection and its watching; the next use binds and watches again.
    public static void release() {
        // Requires a manager to have been created first, since connection is only set in the
        // constructor.
        connection.ready = false;
        if (ServiceConnector.watcher != null) {
            ServiceConnector.watcher.unregister();
        }
    }

    // "inappBroadcastCache": the store holds the purchase; "inappBroadcastNotCache": it does not.
    public final void queryPurchases() {
        // Caching the answer lets launchPurchaseFlow report an owner without asking the store
        // again.
        owned = connection.isPurchased();
        send(owned ? "inappBroadcastCache" : "inappBroadcastNotCache");
    }

    // "inappBroadcastOwner": already bought; "inappBroadcastInternet": bought now, which the
    // screen also returns to the main screen; unpaid, the ads show again. Every flow ends with
    // "inappBroadcastCompleted".
    public final void launchPurchaseFlow() {
        if (owned) {
            send("inappBroadcastOwner");
        } else if (connection.purchase()) {
            owned = true;
            send("inappBroadcastInternet");
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("activityResult", 123456));
        } else {
            send("inappBroadcastNotCache");
        }
        send("inappBroadcastCompleted");
    }

    public final void send(String action) {
        LocalBroadcast.getInstance(activity).sendBroadcast(new Intent(action));
    }
}
