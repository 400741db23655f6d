/*
 * Static holders for one Retrofit instance, null until something sets it, and one Gson created
 * with the class.
 */
package api;

import com.google.gson.Gson;

import network.Retrofit;

/**
 * The shared Retrofit instance (built once by the upload service) and its Gson.
 */
public final class ApiClient {
    public static Retrofit retrofit;
    public static Gson gson = new Gson();
}
