// Stand-in for the ads SDK's runtime singleton, holding its overlay launcher.
package x2;

import a6.OverlayLauncher;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final OverlayLauncher overlayLauncher = new OverlayLauncher();
}
