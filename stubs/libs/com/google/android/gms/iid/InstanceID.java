// Stands in for play-services-iid's com.google.android.gms.iid.InstanceID (GCM registration
// tokens from Google's servers): a token per install, sender and scope, kept in SharedPreferences
// until deleteInstanceID.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private final SharedPreferences preferences;

    private InstanceID(Context context) {
        preferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String getToken(String authorizedEntity, String scope) throws IOException {
        return getToken(authorizedEntity, scope, null);
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) throw new IOException("INVALID_PARAMETERS");
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 11);
            preferences.edit().putString("id", id).apply();
        }
        String key = "token|" + authorizedEntity + "|" + scope, token = preferences.getString(key, null);
        if (token == null) {
            // Tokens are made locally from random UUIDs, never fetched from Google's servers as
            // the real InstanceID does, and they last until deleteInstanceID clears them.
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(key, token).apply();
        }
        return token;
    }

    public void deleteInstanceID() throws IOException {
        preferences.edit().clear().apply();
    }
}
