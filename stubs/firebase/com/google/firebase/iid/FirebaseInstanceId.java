// Stand-in for Firebase's instance id service, the push registration that needs Google's servers:
// it hands out this install's token as a completed task, with only the members MainActivity calls.
package com.google.firebase.iid;

import java.util.UUID;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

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
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(token));
    }
}
