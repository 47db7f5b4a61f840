package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Firebase's instance id (no Google servers here): the device's push token is made
 * once, kept in the app's private storage, and its creation is announced to the app's
 * FirebaseInstanceIdService. The application context is the process's current application.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        Context appContext;
        try {
            appContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        SharedPreferences store = appContext.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).apply();
            appContext.startService(new Intent(FirebaseInstanceIdService.INSTANCE_ID_EVENT)
                    .setPackage(appContext.getPackageName()));
        }
        return token;
    }
}
