// Stands in for the Facebook SDK 4.x's com.facebook.AccessToken (Facebook sign-in, a service not reachable
// here): the stand-in never signs anyone in, so there is no current token until one is set.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;
    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() { return token; }
}
