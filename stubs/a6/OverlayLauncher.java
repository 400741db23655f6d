// Stand-in for the ads SDK's overlay launcher: starts the ad's intent from the activity.
package a6;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import y2.OverlayCloseListener;

public final class OverlayLauncher {
    // False when there is no intent to start.
    public static boolean launch(Activity activity, AdOverlayInfoParcel.LaunchInfo info, Object x, OverlayCloseListener listener) {
        if (info.intent == null) {
            return false;
        }
        activity.startActivity(info.intent);
        return true;
    }
}
