// Stand-in for the ads SDK's overlay listener, told when an overlay is created.
package com.google.android.gms.internal.ads;

public interface OverlayCloseListener {
    void onOverlayCreated();
}
