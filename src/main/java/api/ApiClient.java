package api;

import com.google.android.gms.internal.ads.fg0;
import com.google.gson.Gson;

/**
 * The shared Retrofit instance (built once by the upload service) and its Gson.
 */
public final class ApiClient {
    public static fg0 retrofit;
    public static Gson gson = new Gson();
}
