// Stands in for the Facebook SDK 4.x's com.facebook.login.LoginResult: what a sign-in gives (never made here,
// as no sign-in succeeds; see LoginManager).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() { return accessToken; }
}
