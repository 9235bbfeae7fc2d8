/*
 * Logs users in through the Facebook SDK and exchanges the Facebook access token for an app
 * session. The constructor registers a callback on the shared LoginManager. A successful dialog
 * result, delivered through onActivityResult, triggers sendFacebookToken, while cancel and error
 * only clear the fragment's loading state. sendFacebookToken encrypts the current access token
 * with the stored salt and sends it with the stored device id to getAuthFB. It then stores the
 * returned session token and hands the user to handleLoginResult, falling back to the cached user
 * on a request error. Automatic login reuses this path through performLogin.
 */
package co.seldarel.squadr.tools.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.SRService;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.tools.AesUtils;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.login.LoginFragment;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;

import com.bluelinelabs.logansquare.LoganSquare;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.CallbackManager;
import com.facebook.login.LoginResult;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import rx.schedulers.Schedulers;

public class FacebookLoginHandler extends  AbstractLoginHandler{

    /**
     * Non-null only when built from a LoginActivity; every completeOnboarding call in this class
     * checks it first.
     */
    private LoginActivity loginActivity = null;
    private com.facebook.login.LoginManager loginManager;
    /**
     * The registered callback runs only when the hosting activity forwards its results through
     * onActivityResult below.
     */
    private CallbackManager callbackManager;
    private SRService service;
    private PreferenceStore preferences;
    private LoggedUserProvider userProvider;

    private SessionInitializer sessionInitializer;


    public FacebookLoginHandler(Activity activity, Fragment fragment, LoggedUserProvider userProvider, SRService service,
                                SRRouter router, PreferenceStore preferenceStore,SessionInitializer sessionInitializer) {
        super(activity, userProvider, router, preferenceStore);
        if(activity instanceof LoginActivity) {
            this.loginActivity = (LoginActivity) activity;
        }
        this.userProvider = userProvider;
        this.service = service;
        this.preferences = preferenceStore;
        this.sessionInitializer = sessionInitializer;

        loginManager = com.facebook.login.LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();
        loginManager.registerCallback(callbackManager, new com.facebook.FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                sendFacebookToken();
            }

            @Override
            public void onCancel() {
                // Cancelling clears the loading indicator of whichever of the two fragment types
                // started the login; no message is shown.
                if(fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).hideLoadingState();
                } else if(fragment instanceof SignInFragment) {
                    ((SignInFragment) fragment).hideLoading();
                }
            }

            @Override
            public void onError(FacebookException error) {
                timber.log.Timber.e(error, "facebookCallBack");
                if(fragment instanceof LoginFragment) {
                    ((LoginFragment) fragment).hideLoadingState();
                } else if(fragment instanceof SignInFragment) {
                    ((SignInFragment) fragment).hideLoading();
                }
                // The toast is skipped once the fragment is detached, so an error that arrives
                // after leaving the screen shows nothing.
                if (fragment.isAdded() && FacebookLoginHandler.this.context != null) {
                    Toast.makeText(FacebookLoginHandler.this.context,
                            FacebookLoginHandler.this.context.getString(R.string.error_occurred),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public boolean isLoggedIn() {
        // Requires both a current Facebook access token and a non-empty stored user; the "user"
        // preference must not be null for contentEquals.
        return AccessToken.getCurrentAccessToken() != null && !preferences.getString("user").contentEquals("");
    }

    @Override
    protected boolean performLogin() {
        // Returns false at once when no Facebook access token is held, so automatic login does
        // nothing in that case.
        return sendFacebookToken();
    }

    private boolean sendFacebookToken() {

        if (AccessToken.getCurrentAccessToken() != null) {
            // Registering before the request means a later logout through the initializer also
            // logs out of Facebook.
            sessionInitializer.setLoginHandler(this);
            // The "salt" preference, encoded as UTF-8 bytes, is the AES key for the access token.
            String salt = preferences.getString("salt");
            byte[] secretKey = null;
            try {
                secretKey = salt.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                timber.log.Timber.e(e, "sendToken : " + "Error" + "005" + ".3 : Unsupporting encoding");
                if (loginActivity != null) {
                    loginActivity.completeOnboarding();
                }

                return false;
            }
            byte[] encryptedToken = null;
            try {
                // The token is padded to the block size by AesUtils.padToBlockSize before
                // encryption with the salt key.
                encryptedToken = AesUtils.encrypt(AesUtils.padToBlockSize(AccessToken.getCurrentAccessToken().getToken()).getBytes("UTF-8"), secretKey, null);
            } catch (UnsupportedEncodingException e) {
                timber.log.Timber.e(e, "sendToken : " + "Error" + "005" + ".2 : Unsupporting encoding");
                if (loginActivity != null) {
                    loginActivity.completeOnboarding();
                }
                return false;
            }
            // A null result from encryption is handled like the encoding failures above:
            // onboarding resumes and false is returned.
            if (encryptedToken == null) {
                timber.log.Timber.e(new Exception("Error" + "005" + ".1 : Unsupporting encoding"), "sendToken");
                if (loginActivity != null) {
                    loginActivity.completeOnboarding();
                }
                return false;
            }

            // Base64.DEFAULT wraps long output and adds a trailing newline, and the encoded text
            // is sent exactly as produced.
            String accessToken = Base64.encodeToString(encryptedToken, Base64.DEFAULT);
            Params params = new Params();
            // The device id comes straight from preferences; unlike the email path, no new session
            // is requested first.
            params.deviceId = this.preferences.getString("device_id");
            params.accessToken = accessToken;
            this.service.getAuthFB(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(loginResponse -> {
                                // Any non-null response is treated as success here, with no check
                                // of a server message as in the email path.
                                if (loginResponse != null) {
                                    userProvider.setSessionToken(loginResponse.getSessionToken());
                                    handleLoginResult(loginActivity, loginResponse.getUser());
                                } else {
                                    timber.log.Timber.e(new Exception("Error" + "002" + " : No user Facebook"), "sendToken");
                                    if (loginActivity != null) {
                                        loginActivity.completeOnboarding();
                                    }
                                }
                            },
                            error -> {
                                // On a request error, the offline fallback uses the parent's
                                // stored-user check rather than this class's override, so no
                                // access token is required again. A stored user is parsed and
                                // routed with navigateAfterLogin; otherwise onboarding resumes.
                                timber.log.Timber.e(error, "sendToken : "+ "Error" + "001" + " : Error in retrieving user FB, try connect offline");
                                if (super.isLoggedIn()) {
                                    String user = preferences.getString("user");
                                    User fbUser = null;
                                    try {
                                        fbUser = LoganSquare.parse(user, User.class);
                                        navigateAfterLogin(loginActivity, fbUser);

                                    } catch (IOException e) {
                                        timber.log.Timber.e(e, "sendToken : "+ "Error" + "004" + " : Facebook User in preference not parsed correctly");
                                        if (loginActivity != null) {
                                            loginActivity.completeOnboarding();
                                        }
                                    }

                                } else {
                                    timber.log.Timber.e(new Exception("Error" + "003" + " : Facebook not connected"), "sendToken");
                                    if (loginActivity != null) {
                                        loginActivity.completeOnboarding();
                                    }
                                }

                            }
                    );
            // true means the request was sent, not that the login succeeded.
            return true;
        }
        return false;
    }

    @Override
    public void logout() {
        // Clears the app session first, then the Facebook SDK session; with no current access
        // token left, this class's isLoggedIn returns false afterwards.
        super.logout();
        //disconnect facebook login manager
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

            // Returns whether the callback manager consumed the result. The hosting activity has
            // to call this from its own onActivityResult for the registered callback to fire.
            return callbackManager.onActivityResult(requestCode, resultCode, data);

    }


    public void logInWithFacebook() {
        // Opens the Facebook login from the activity with these read permissions; the outcome
        // reaches the callback registered in the constructor.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email", "user_friends", "user_birthday",
                "user_hometown", "user_location", "user_likes"));
    }


}
