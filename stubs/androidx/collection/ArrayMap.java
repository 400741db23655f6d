// Stand-in for androidx ArrayMap, the map that message data comes in: keys and values in two arrays, their count in `size`.
package androidx.collection;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class ArrayMap extends AbstractMap {
    public int size;
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];

    @Override
    public Object put(Object key, Object value) {
        for (int i = 0; i < size; i++) {
            if (keys[i].equals(key)) {
                Object old = values[i];
                values[i] = value;
                return old;
            }
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    @Override
    public Set entrySet() {
        // A fresh copy on each call, so changes through it miss the map, unlike the library's
        // entry set, which is backed by the map.
        Set entries = new LinkedHashSet();
        for (int i = 0; i < size; i++) {
            entries.add(new SimpleEntry(keys[i], values[i]));
        }
        return entries;
    }
}
