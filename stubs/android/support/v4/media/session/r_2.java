// Stand-in for androidx MediaSessionCompat's implementation: hands on to the framework's
// MediaSession.
package android.support.v4.media.session;

import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

public final class r_2 {
    public final MediaSession session;

    public r_2(MediaSession session) {
        this.session = session;
    }

    // makes the session active
    public void b() {
        session.setActive(true);
    }

    public void d(MediaMetadataCompat metadata) {
        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        Bundle bundle = metadata.bundle;
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof Long) {
                builder.putLong(key, (Long) value);
            } else {
                builder.putText(key, String.valueOf(value));
            }
        }
        session.setMetadata(builder.build());
    }

    public MediaSession.Token f() {
        return session.getSessionToken();
    }
}
