// Stand-in for androidx AudioManagerCompat: gives up audio focus through the framework.
package androidx.media;

import android.media.AudioFocusRequest;
import android.media.AudioManager;

public final class AudioManagerCompat {
    public static int abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest request) {
        // This calls the framework method added in Android 8 on every API level, while androidx
        // falls back to abandonAudioFocus below it.
        return audioManager.abandonAudioFocusRequest(request);
    }
}
