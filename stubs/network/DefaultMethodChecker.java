// Stand-in for Retrofit's platform check of default interface methods.
package network;

import java.lang.reflect.Method;

public class DefaultMethodChecker {
    public static final DefaultMethodChecker INSTANCE = new DefaultMethodChecker();

    public boolean isDefaultMethod(Method method) {
        return method.isDefault();
    }
}
