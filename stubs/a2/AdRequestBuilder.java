// Stand-in for androidx MediaMetadataCompat.Builder: the metadata bundle being filled.
package a2;

import android.os.Bundle;

public final class AdRequestBuilder {
    public final Bundle bundle = new Bundle();

    public AdRequestBuilder(int kind) {
    }
}
