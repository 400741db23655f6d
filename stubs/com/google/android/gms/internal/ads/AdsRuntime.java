// Stand-in for the ads SDK's runtime singleton, holding its overlay launcher.
package com.google.android.gms.internal.ads;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
}
