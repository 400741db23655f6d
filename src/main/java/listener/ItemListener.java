/*
 * Removed ids reach observers through one static live value that every user shares.
 */
package listener;

import androidx.lifecycle.MutableLiveData;

/**
 * Removal events of the favourites page. The fields are implicitly static: itemEvents carries the
 * id of each removed item to its observers, and listener is the one sender.
 */
public interface ItemListener {
    MutableLiveData itemEvents = new MutableLiveData();
    ItemListener listener = new ItemListener() {
    };

    default void onItemRemoved(String id) {
        // MutableLiveData.setValue must be called on the main thread, and observers only see the
        // latest id.
        itemEvents.setValue(id);
    }
}
