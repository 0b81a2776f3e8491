// Part of the Firebase Cloud Messaging stand-in: records each topic operation it is given.
package com.google.firebase.messaging;

import java.util.ArrayList;
import java.util.List;

import o1.l_2;

public class TopicSubscriptions {

    public final List<String> topics = new ArrayList<>();

    /** Subscribes to the operation's topic. */
    public synchronized void o(l_2 operation) {
        if (!topics.contains(operation.topic)) {
            topics.add(operation.topic);
        }
    }
}
