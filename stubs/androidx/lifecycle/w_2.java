// Stand-in for androidx LiveData's observer wrapper under its obfuscated name: the owner an observer was registered with.
package androidx.lifecycle;

public class w_2 {
    public final Object owner;

    public w_2(Object owner) {
        this.owner = owner;
    }

    // isAttachedTo
    public boolean d(Object owner) {
        return this.owner == owner;
    }
}
