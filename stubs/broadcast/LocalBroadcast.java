// Stand-in for androidx LocalBroadcastManager: in-process broadcasts, matched against each
// receiver's IntentFilter and delivered on the main looper.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class LocalBroadcast {
    private static LocalBroadcast instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // pairs of receiver and filter, in order of registration
    private final ArrayList<Object[]> registrations = new ArrayList<>();

    private LocalBroadcast(Context context) {
        this.context = context;
    }

    // one instance per application
    public static synchronized LocalBroadcast getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LocalBroadcast(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registrations.add(new Object[]{receiver, filter});
    }

    // A receiver that was never registered, or null, is ignored.
    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        registrations.removeIf(r -> r[0] == receiver);
    }

    public synchronized void sendBroadcast(Intent intent) {
        for (Object[] r : registrations) {
            // The intent's type is used as set, not resolved. LocalBroadcastManager resolves it
            // through the content resolver first, so a content URI with no type set can match
            // differently here.
            if (((IntentFilter) r[1]).match(context.getContentResolver(), intent, false, "LocalBroadcast") >= 0) {
                handler.post(() -> deliver(r, intent));
            }
        }
    }

    private void deliver(Object[] r, Intent intent) {
        synchronized (this) {
            // unregistered since it was sent
            if (!registrations.contains(r)) {
                return;
            }
        }
        ((BroadcastReceiver) r[0]).onReceive(context, intent);
    }
}
