// Stand-in for the Retrofit builder and instance that the upload service inlines, as one object:
// hands on to the real Retrofit.
package network;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Converter;

public class Retrofit {
    public String baseUrl;
    public final List<Converter.Factory> converterFactories = new ArrayList<>();
    /** Validate every API method when a service is made. */
    public boolean validateEagerly;
    public retrofit2.Retrofit retrofit;
    public final Map<Class, Object> services = new ConcurrentHashMap<>();

    /** The base URL is the setting "upload.baseUrl", by default the upload server stand-in on this machine. */
    public void baseUrl() {
        baseUrl = System.getProperty("upload.baseUrl", "http://127.0.0.1:8089/");
    }

    public Retrofit build() {
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder().baseUrl(baseUrl).validateEagerly(validateEagerly);
        for (Converter.Factory factory : converterFactories) {
            builder.addConverterFactory(factory);
        }
        retrofit = builder.build();
        return this;
    }

    /** Loads the method's API from Retrofit (made once per interface) and returns it. */
    public Object loadServiceMethod(Method method) {
        return services.computeIfAbsent(method.getDeclaringClass(), retrofit::create);
    }
}
