// Stand-in for the ads SDK's overlay launcher: starts the ad's intent from the activity.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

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
