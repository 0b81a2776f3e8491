// Stand-in for Firebase Cloud Messaging, which no registry serves: it only records the topics
// the app subscribes to, with the members MainActivity calls.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    public static FirebaseMessaging instance;

    /** The topic subscriptions of this install. */
    public final TopicSubscriptions e = new TopicSubscriptions();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
