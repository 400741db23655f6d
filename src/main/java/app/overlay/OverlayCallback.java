/*
 * Five lifecycle hooks; only onClosed carries a value, the numeric reason for the close.
 */
package app.overlay;

/**
 * Handed in by the ads SDK with the overlay info; OverlayActivity tells it of the overlay's life.
 */
public interface OverlayCallback {
    void onOpened();

    void onPaused();

    void onResumed();

    void onClosed(int reason);

    void onOverlayEvent();
}
