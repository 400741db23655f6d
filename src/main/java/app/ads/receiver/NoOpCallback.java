/*
 * Implements the ads SDK initialization-complete listener; the constructor ignores its int
 * argument.
 */
package app.ads.receiver;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {

    public NoOpCallback(int i) {
    }
}
