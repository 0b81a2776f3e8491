// Stand-in for Firebase Cloud Messaging, the push registration that needs Google's servers: it only
// records the topics the app subscribes to, with the members MainActivity calls.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    public static FirebaseMessaging instance;

    /** The topics this install subscribed to. */
    public final List<String> topics = new ArrayList<>();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    /** Subscribes to the topic, already complete. */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        if (!topics.contains(topic)) {
            topics.add(topic);
        }
        return Tasks.forResult(null);
    }
}
