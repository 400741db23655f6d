/*
 * Two null checks that differ only in message wording; each throws NullPointerException naming the
 * checked item and returns normally otherwise.
 */
package app.util;

public final class CommonUtils {

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
