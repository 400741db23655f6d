// Stand-in for Firebase's token fetch: gets the messaging token and completes the source's task with it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public TokenFetchTask(FirebaseMessaging messaging, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.getTask().setResult(messaging.getToken());
    }
}
