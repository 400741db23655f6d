// Stand-in for the media session library's listener check: a listener must not be null.
package android.support.v4.media.session;

public final class SessionOptions {
    public static void checkListener(Object listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
    }
}
