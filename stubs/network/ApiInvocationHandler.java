// Stand-in for Retrofit's service proxy handler: hands each API call on to the real Retrofit's service.
package network;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ApiInvocationHandler implements InvocationHandler {
    public final Retrofit retrofit;

    public ApiInvocationHandler(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Default methods reach this call too, whereas Retrofit runs them itself rather than as
        // service methods.
        try {
            return method.invoke(retrofit.loadServiceMethod(method), args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
