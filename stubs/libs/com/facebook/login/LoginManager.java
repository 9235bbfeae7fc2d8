// Stands in for the Facebook SDK 4.x's com.facebook.login.LoginManager (sign-in with Facebook, a service
// not reachable here): a login ends as the Facebook screen would when left without signing in,
// with a cancelled result (delivered through the CallbackManager, on the main thread).
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;

import java.util.Collection;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 0xface;
    private static LoginManager instance;
    private CallbackManager callbackManager;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        this.callbackManager = callbackManager;
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) callback.onCancel();
            else callback.onError(new FacebookException("Unexpected login result: " + resultCode));
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        CallbackManager manager = callbackManager;
        if (manager != null) {
            new Handler(Looper.getMainLooper()).post(() -> manager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
