/*
 * Drives an Activity that shows an ad overlay described by an AdOverlayInfoParcel. C2 finishes the
 * activity when the info is missing or the saved state says it had already resumed; otherwise, on
 * a fresh start, it fires the creation and open callbacks and then launches the overlay, finishing
 * if the launch fails. backPressed is set by m and saved by b2 under the hasResumed key, which is
 * the value C2 reads back. i, n and u call closeOverlay while the activity is finishing, and
 * closeOverlay reports the close one time only.
 */
package app.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsRuntime;
import com.google.android.gms.internal.ads.ClientSettings;
import com.google.android.gms.internal.ads.d50;
import com.google.android.gms.internal.ads.de;
import com.google.android.gms.internal.ads.he;
import com.google.android.gms.internal.ads.hn;
import com.google.android.gms.internal.ads.OverlayCloseListener;
import com.google.android.gms.internal.ads.OverlayLauncher;


public final class OverlayActivity extends hn {
    public final Activity activity;
    public final AdOverlayInfoParcel overlayInfo;
    /**
     * False until the first call to m; a later call to m finishes the activity, and b2 saves this
     * value for C2 to read.
     */
    public boolean backPressed = false;
    /**
     * Set by closeOverlay so onClosed(4) is sent only once.
     */
    public boolean closed = false;

    public OverlayActivity(Activity activity, AdOverlayInfoParcel overlayInfoParcel) {
        this.overlayInfo = overlayInfoParcel;
        this.activity = activity;
    }

    @Override
    public final void C2(Bundle bundle) {
        de deVar = he.p7;
        boolean z = false;
        if ((Boolean) ClientSettings.instance.flags.get(deVar)) {
            // The no-title feature must be requested before any content is set.
            this.activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // z is true only when restoring state that b2 saved after m had already set backPressed.
        if (bundle != null) {
            z = bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false);
        }
        AdOverlayInfoParcel adOverlayInfoParcel = this.overlayInfo;
        if (adOverlayInfoParcel == null) {
            this.activity.finish();
            return;
        }
        if (z) {
            this.activity.finish();
            return;
        }
        // Creation and open callbacks run only on a fresh start; a restore with z false skips them
        // and goes straight to the launch.
        if (bundle == null) {
            OverlayCloseListener overlayCloseListener = adOverlayInfoParcel.q_2;
            if (overlayCloseListener != null) {
                overlayCloseListener.onOverlayCreated();
            }
            d50 d50Var = this.overlayInfo.N;
            if (d50Var != null) {
                d50Var.s();
            }
            OverlayCallback overlayCallback;
            // The extra defaults to true, so onOpened is skipped only when the intent is null or
            // the extra is explicitly false.
            if (this.activity.getIntent() != null && this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true) && (overlayCallback = this.overlayInfo.r) != null) {
                overlayCallback.onOpened();
            }
        }

        OverlayLauncher overlayLauncher = AdsRuntime.instance.overlayLauncher;
        // A false result from the launch finishes the activity at once.
        if (!OverlayLauncher.launch(this.activity, this.overlayInfo.p, this.overlayInfo.x, overlayInfo.p.overlayListener)) {
            this.activity.finish();
        }
    }

    @Override
    public final boolean I() {
        return false;
    }

    @Override
    public final void f() {

    }

    @Override
    public final void i() {

        // Reports the pause first, then closes the overlay if the activity is finishing.
        OverlayCallback overlayCallback = this.overlayInfo.r;
        if (overlayCallback != null) {
            overlayCallback.onPaused();
        }
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final void Y(ObjectWrapper aVar) {
    }

    @Override
    public final void o() {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void b2(Bundle bundle) {
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.backPressed);
    }

    @Override
    public final void s() {
    }

    @Override
    public final void n() {
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final void a2(int i, int i2, Intent intent) {
    }

    @Override
    public final void m() {
        // On the first call this sets the flag and reports onResumed; on the second call it
        // finishes the activity. For example, two calls give one onResumed followed by finish.
        if (this.backPressed) {
            this.activity.finish();
            return;
        }
        this.backPressed = true;
        OverlayCallback overlayCallback = this.overlayInfo.r;
        if (overlayCallback != null) {
            overlayCallback.onResumed();
        }
    }

    @Override
    public final void u() {
        if (this.activity.isFinishing()) {
            closeOverlay();
        }
    }

    @Override
    public final void y() {
        OverlayCallback overlayCallback = this.overlayInfo.r;
        if (overlayCallback != null) {
            overlayCallback.onOverlayEvent();
        }
    }

    /**
     * Because of synchronized plus the closed flag, i, n and u can each call this while finishing,
     * yet onClosed(4) still fires only once.
     */
    public final synchronized void closeOverlay() {
        if (!this.closed) {
            OverlayCallback overlayCallback = this.overlayInfo.r;
            if (overlayCallback != null) {
                overlayCallback.onClosed(4);
            }
            this.closed = true;
        }
    }
}
