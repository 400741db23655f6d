// Stand-in for androidx MediaSessionCompat (a media session despite the name): a framework
// MediaSession behind sessionImpl, and its active-change listeners.
package i8;

import android.content.Context;
import android.media.session.MediaSession;
import android.support.v4.media.session.r_2;

import java.util.ArrayList;

import a6.SessionOptions;

public final class FavouriteStore {
    public final Object sessionImpl;
    public final Object listeners = new ArrayList();

    public FavouriteStore(Context context, SessionOptions options) {
        sessionImpl = new r_2(new MediaSession(context, "MusicSession"));
    }
}
