// Stand-in for the ads SDK's AdOverlayInfoParcel: what an ad overlay is opened with.
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

import com.google.android.gms.internal.ads.d50;

import app.overlay.OverlayCallback;
import com.google.android.gms.internal.ads.OverlayCloseListener;

public final class AdOverlayInfoParcel {
    public OverlayCloseListener q_2;
    public d50 N;
    public OverlayCallback r;
    public LaunchInfo p;
    public Object x;

    // The intent the overlay launches, and who hears of it.
    public static final class LaunchInfo {
        public Intent intent;
        public OverlayCloseListener overlayListener;
    }
}
