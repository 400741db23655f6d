package app.music;

import androidx.lifecycle.x_2;

import model.MusicItem;

/**
 * The field is implicitly static, so every implementer shares one instance, created when the
 * interface is initialised.
 */
public interface SharedLifecycle {
    x_2 lifecycleOwner = new x_2();
    SharedLifecycle INSTANCE = new SharedLifecycle() {};

    default void onMusicSelected(MusicItem item) {
        lifecycleOwner.setValue(item);
    }

    default void pausePlayback() {
    }

}
