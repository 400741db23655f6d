package listener;

import androidx.lifecycle.x_2;

/**
 * Removal events of the favourites page. The fields are implicitly static: itemEvents carries the
 * id of each removed item to its observers, and listener is the one sender.
 */
public interface ItemListener {
    x_2 itemEvents = new x_2();
    ItemListener listener = new ItemListener() {
    };

    default void onItemRemoved(String id) {
        itemEvents.setValue(id);
    }
}
