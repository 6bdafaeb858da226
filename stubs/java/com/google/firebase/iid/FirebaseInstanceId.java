package com.google.firebase.iid;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (firebase-iid), which needs Google Play services and
 * Google's servers: the token is a random id made once per process.
 */
public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
