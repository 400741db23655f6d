/*
 * The name-only form just records a name. The billing form keeps the task that onConnected runs.
 * It also registers at most one package watcher per application context, held in the static
 * watcher. onGmsPackageChanged then marks the shared billing connection not ready.
 */
package connection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.music.MusicReceiver;
import billing.BillingManager;

/**
 * A connection to a Play service. The billing form runs its task once connected and watches for
 * a Play services update, which drops the bound service.
 */
public final class ServiceConnector {
    public final String name;
    public final Runnable task;

    // The one receiver that watches for the update; it is registered on owner until then.
    public static MusicReceiver watcher;

    public ServiceConnector(String name, int kind) {
        this.name = name;
        this.task = null;
    }

    public ServiceConnector(BillingManager manager, Runnable task, int kind) {
        this.name = null;
        this.task = task;
        // A new receiver watches only when none does; it unregisters after the first Play
        // services change.
        Context context = manager.activity.getApplicationContext();
        // The same context means a watcher is already registered; building another would register
        // a second receiver.
        if (watcher != null && watcher.owner == context) {
            return;
        }
        watcher = new MusicReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        // Package broadcasts carry package: data, so without this scheme the filter would match
        // none of them.
        filter.addDataScheme("package");
        context.registerReceiver(watcher, filter);
        // Set after registering, so the check above finds it for the next billing connector.
        watcher.owner = context;
    }

    public final void onConnected() {
        task.run();
    }

    // Play services was updated: the billing service is bound again before its next use.
    public final void onGmsPackageChanged() {
        BillingManager.connection.ready = false;
    }
}
