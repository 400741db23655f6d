// Stand-in for Play services' ObjectWrapper, an object handed across the SDK boundary.
package x3;

public final class ObjectWrapper {
}
