// Stand-in for Firebase's token fetch: gets the messaging token and completes the source's task with it.
package fetch;

import com.google.firebase.messaging.FirebaseMessaging;

import tasks.TaskCompletionSource;

public class TokenFetchTask implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public TokenFetchTask(FirebaseMessaging messaging, int kind, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.a.setResult(messaging.getToken());
    }
}
