package app.ads.receiver;

import callbacks.ResultCallback;

/**
 * Callback with no behaviour; the int argument is ignored.
 */
public final class NoOpCallback implements ResultCallback {

    public NoOpCallback(int i) {
    }
}
