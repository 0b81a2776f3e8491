// Stand-in for Firebase's instance id service, which no registry serves: it hands out this
// install's token as a completed task, with only the members MainActivity calls.
package com.google.firebase.iid;

import java.util.UUID;

import g4.i_2;
import r2.h_2;

public class FirebaseInstanceId {

    public static FirebaseInstanceId instance;

    /** This install's token, made once per process. */
    public final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** The instance id lookup, already complete. */
    public h_2<i_2> f() {
        return new h_2<i_2>(new i_2(token), null);
    }
}
