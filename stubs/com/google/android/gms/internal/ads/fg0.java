// Stand-in for the Retrofit builder and instance that the upload service inlines: hands on to the real Retrofit.
package com.google.android.gms.internal.ads;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class fg0 {
    public String baseUrl;
    /** Converter factories (Converter.Factory). */
    public Object t = new ArrayList();
    /** Validate every API method when a service is made. */
    public boolean p;
    public Retrofit retrofit;
    public final Map<Class, Object> services = new ConcurrentHashMap<>();

    /** The base URL is the setting "upload.baseUrl", by default the upload server stand-in on this machine. */
    public void a() {
        baseUrl = System.getProperty("upload.baseUrl", "http://127.0.0.1:8089/");
    }

    public fg0 b() {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).validateEagerly(p);
        for (Object factory : (List) t) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        retrofit = builder.build();
        return this;
    }

    /** Loads the method's API from Retrofit (made once per interface) and returns it. */
    public Object d(Method method) {
        return services.computeIfAbsent(method.getDeclaringClass(), retrofit::create);
    }
}
