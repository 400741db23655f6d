// Stand-in for Firebase's topic-subscribe continuation: subscribes its topic on the subscriber it is given.
package callback;

import com.google.firebase.messaging.FirebaseMessaging;

public class IdCallback {
    public final String topic;

    public IdCallback(int kind, String topic) {
        this.topic = topic;
    }

    public Object then(Object subscriber) {
        ((FirebaseMessaging) subscriber).topics.add(topic);
        return null;
    }
}
