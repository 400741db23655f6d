// Stand-in for androidx.lifecycle.Observer: the public name of the LiveData observer y_2.
package androidx.lifecycle;

public interface Observer extends y_2 {
}
