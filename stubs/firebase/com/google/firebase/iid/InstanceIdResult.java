// Part of the Firebase instance id stand-in: the lookup's result, holding the install's token.
package com.google.firebase.iid;

public class InstanceIdResult {

    public final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
