// Stand-in for androidx LiveData's observer type under its obfuscated name: told each value set.
package androidx.lifecycle;

public interface y_2 {
    void onChanged(Object value);
}
