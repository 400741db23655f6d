// Stand-in for Firebase Messaging: makes this install's push token once and keeps it, and records subscribed topics.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.SimpleTask;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    public static final FirebaseMessaging instance = new FirebaseMessaging();

    /** Runs token fetches off the caller's thread. */
    public final Executor initExecutor = Executors.newSingleThreadExecutor();
    /** Completes with the topic subscriber (this). */
    public final SimpleTask topicsSubscriberTask = new SimpleTask();
    public final Set<String> topics = ConcurrentHashMap.newKeySet();
    public String token;

    public FirebaseMessaging() {
        topicsSubscriberTask.setResult(this);
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /**
     * Returns a random UUID made here and kept for this instance, whereas Firebase's getToken
     * returns a Task holding a server-issued token.
     */
    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }
}
