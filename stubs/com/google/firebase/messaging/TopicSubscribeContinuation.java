// Stand-in for Firebase's topic-subscribe continuation: subscribes its topic on the subscriber it is given.
package com.google.firebase.messaging;

public class TopicSubscribeContinuation {
    public final String topic;

    public TopicSubscribeContinuation(String topic) {
        this.topic = topic;
    }

    public Object then(Object subscriber) {
        ((FirebaseMessaging) subscriber).topics.add(topic);
        return null;
    }
}
