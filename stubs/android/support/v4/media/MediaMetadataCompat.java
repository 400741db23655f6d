// Stand-in for androidx MediaMetadataCompat: metadata held in a Bundle, filled by its Builder.
package android.support.v4.media;

import android.os.Bundle;

public final class MediaMetadataCompat {
    public final Bundle bundle;

    public MediaMetadataCompat(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Unlike the library's Builder, this one has no put or build methods.
     */
    public static final class Builder {
        public final Bundle bundle = new Bundle();
    }
}
