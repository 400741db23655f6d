// Stand-in for androidx MediaSessionCompat: a framework MediaSession behind sessionImpl, and its
// active-change listeners.
package android.support.v4.media.session;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;

public final class MediaSessionCompat {
    public final MediaSessionImpl sessionImpl;
    public final Object listeners = new ArrayList();

    public MediaSessionCompat(Context context, SessionOptions options) {
        sessionImpl = new MediaSessionImpl(new MediaSession(context, "MusicSession"));
    }

    // Hands on to the framework's MediaSession.
    public static final class MediaSessionImpl {
        public final MediaSession session;

        public MediaSessionImpl(MediaSession session) {
            this.session = session;
        }

        public void setActive(boolean active) {
            session.setActive(active);
        }

        public void setMetadata(MediaMetadataCompat metadata) {
            MediaMetadata.Builder builder = new MediaMetadata.Builder();
            Bundle bundle = metadata.bundle;
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof Long) {
                    builder.putLong(key, (Long) value);
                } else {
                    // Every value that is not a Long becomes text here, a Bitmap included; the
                    // library keeps bitmaps and ratings as they are.
                    builder.putText(key, String.valueOf(value));
                }
            }
            session.setMetadata(builder.build());
        }

        public MediaSession.Token getSessionToken() {
            return session.getSessionToken();
        }
    }
}
