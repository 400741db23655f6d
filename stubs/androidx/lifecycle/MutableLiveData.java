// Stand-in for androidx MutableLiveData: a LiveData that anyone may set.
package androidx.lifecycle;

public class MutableLiveData extends LiveData {
    @Override
    public void setValue(Object value) {
        super.setValue(value);
    }
}
