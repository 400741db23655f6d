/*
 * A shared instance whose onMusicSelected publishes the chosen item to a static LiveData;
 * pausePlayback does nothing by default.
 */
package app.music;

import androidx.lifecycle.MutableLiveData;

import model.MusicItem;

public interface SharedLifecycle {
    MutableLiveData selectedMusic = new MutableLiveData();
    SharedLifecycle INSTANCE = new SharedLifecycle() {};

    default void onMusicSelected(MusicItem item) {
        selectedMusic.setValue(item);
    }

    default void pausePlayback() {
    }

}
