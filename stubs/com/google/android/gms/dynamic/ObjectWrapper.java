// Stand-in for Play services' ObjectWrapper, an object handed across the SDK boundary.
package com.google.android.gms.dynamic;

public final class ObjectWrapper {
}
