// Stand-in for androidx.lifecycle.Observer: told each value a LiveData is set to.
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
