/*
 * Sends the current day of the month and a messaging registration token to a backend through a
 * Retrofit-style client. The token comes from an intent extra; when it is missing, an asynchronous
 * token fetch is started and the upload goes ahead without the token. The shared client in
 * ApiClient.retrofit is built lazily once, and UploadApi is checked the way Retrofit checks
 * service interfaces. A dynamic proxy backed by ApiInvocationHandler then turns the uploadInfo
 * call into a request that is enqueued, with its result handed to a ResultCallback built with 3
 * and this service.
 */
package com.nordeno.nature.soothing.sounds.service;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TokenFetchTask;

import callbacks.TokenCompleteListener;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import network.ApiInvocationHandler;
import network.DefaultMethodChecker;
import network.Retrofit;
import network.ResultCallback;

import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Calendar;

import com.google.gson.Gson;

import api.UploadApi;
import api.UploadRequest;
import api.ApiClient;

public class UploadAppUsingInfoToBackandService extends IntentService {


    public UploadAppUsingInfoToBackandService() {
        super("uploadAppUsinginfoToBackandService");


    }

    public String registrationToken = null;

    @Override
    public void onHandleIntent(final Intent intent) {

        // Calendar.DATE is the day of the month in the default time zone, from 1 to 31; on the 7th
        // the request carries 7.
        final int day = Calendar.getInstance().get(Calendar.DATE);

        if (intent != null) {

            // A missing extra sets the field to null; only a null intent leaves the value from an
            // earlier queued intent in place.
            registrationToken = intent.getStringExtra("firebaseRegistrationTokenKey");
        }
        // The request captures the token at this point, so a token fetched below never reaches it.
        final UploadRequest uploadRequest = new UploadRequest(day, registrationToken);
        if (registrationToken == null) {

            // fetch the messaging token when none was passed in
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            // The token is fetched asynchronously and delivered on the main thread to
            // TokenCompleteListener. The upload below does not wait for it.
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            firebaseMessaging.initExecutor.execute(new TokenFetchTask(firebaseMessaging, taskCompletionSource));
            Task tokenTask = taskCompletionSource.getTask();
            tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TokenCompleteListener(this));
        }
        // Double-checked locking: the first null test skips the lock once a client exists, and the
        // second test inside the lock stops two worker threads from each building one.
        if (ApiClient.retrofit == null) {
            synchronized (ApiClient.class) {
                if (ApiClient.retrofit == null) {
                    Retrofit builder = new Retrofit();
                    builder.baseUrl();
                    Gson gson = ApiClient.gson;
                    // ApiClient.gson must be set before the first upload; if it is not, the
                    // exception leaves ApiClient.retrofit null, so the next upload tries to build
                    // it again.
                    if (gson == null) {
                        throw new NullPointerException("gson == null");
                    }
                    GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                    builder.converterFactories.add(converterFactory);
                    ApiClient.retrofit = builder.build();
                }
            }
        }
        Retrofit retrofit = ApiClient.retrofit;
        // Both checks throw on the worker thread, before any request is made, unless UploadApi is
        // a plain interface with no super-interfaces.
        if (!UploadApi.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (UploadApi.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // When validateEagerly is set, each non-default, non-static UploadApi method is loaded
        // before the proxy is created.
        if (retrofit.validateEagerly) {
            DefaultMethodChecker checker = DefaultMethodChecker.INSTANCE;
            for (Method method : UploadApi.class.getDeclaredMethods()) {
                if (!checker.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        ((UploadApi) Proxy.newProxyInstance(UploadApi.class.getClassLoader(), new Class[]{UploadApi.class}, new ApiInvocationHandler(retrofit)))
                .uploadInfo(uploadRequest)


                .enqueue(new ResultCallback(3, this));
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Runs on the main thread for each start, before IntentService queues the intent for
        // onHandleIntent.
        Log.e("ki", "ki");
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
