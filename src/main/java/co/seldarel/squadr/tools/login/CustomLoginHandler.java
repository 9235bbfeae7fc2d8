/*
 * Handles email/password login and token-based automatic login against the app's router. Before
 * logging in with email, the handler makes sure a salt and a device token are stored. If either is
 * missing, it asks SessionInitializer.fetchGcmToken for them, then encrypts the password with the
 * salt and calls getAuth. For automatic login, performLogin restores a session from the stored
 * user. Online, it refreshes the session token and routes the refreshed user, falling back to the
 * cached one; offline, it routes the cached user directly. Logged-in state depends on the
 * provider's session JWT, not on the stored user.
 */
package co.seldarel.squadr.tools.login;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.LoginActivity;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.session.Session;
import co.seldarel.squadr.tools.ConnectivityUtils;
import co.seldarel.squadr.tools.Encryptor;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;

import com.auth0.android.jwt.JWT;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import rx.schedulers.Schedulers;

public class CustomLoginHandler extends AbstractLoginHandler {
    private final static String TAG = CustomLoginHandler.class.getSimpleName();

    private SessionInitializer sessionInitializer;

    /**
     * Own copies of collaborators the parent keeps in private fields, which this subclass cannot
     * read.
     */
    private PreferenceStore preferences;
    private LoggedUserProvider userProvider;
    private SRRouter router;
    /**
     * Set only when constructed with a LoginActivity; the null checks before completeOnboarding
     * cover the other case.
     */
    private LoginActivity loginActivity = null;


    public CustomLoginHandler(SessionInitializer sessionInitializer, Activity activity,
                              LoggedUserProvider userProvider, SRRouter router, PreferenceStore preferences) {
        super(activity, userProvider, router, preferences);
        if(activity instanceof LoginActivity) {
            this.loginActivity = (LoginActivity) activity;
        }
        this.userProvider = userProvider;
        this.router = router;
        this.preferences = preferences;
        this.sessionInitializer = sessionInitializer;
    }

    @Override
    public boolean isLoggedIn() {
        String sessionToken = userProvider.getSessionToken();
        boolean logged = false;
        // TextUtils.isEmpty covers both null and empty, so isTokenExpired is reached only with a
        // non-empty token.
        if(!TextUtils.isEmpty(sessionToken) && !isTokenExpired(sessionToken)) {
            logged = true;
        }
        return logged;
    }

    @Override
    protected boolean performLogin() {

        // Online with a valid token, the cached user is parsed first so that it can serve as the
        // fallback if the refresh fails or returns null.
        if(ConnectivityUtils.Companion.isConnected(context) && isLoggedIn()) {
            try {
                final User user = LoganSquare.parse(preferences.getString("user"), User.class);
                this.router.refreshSessionToken()
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(loginResponse -> {
                                    if(loginResponse != null ) {
                                        User user2 = loginResponse.getUser();
                                        if (user2 != null) {
                                            // handleLoginResult publishes the refreshed user, so
                                            // the squadManagementAction held by the provider's
                                            // current user is copied across first to keep it for
                                            // the navigation extra.
                                            user2.squadManagementAction = userProvider.getUser().squadManagementAction;
                                            userProvider.setSessionToken(loginResponse.getSessionToken());
                                            handleLoginResult(loginActivity, user2);
                                        }
                                    } else {
                                        // A null response is treated like a network error: the
                                        // cached user is routed without the server's data.
                                        navigateAfterLogin(loginActivity, user);
                                    }

                                }, error -> {
                                    navigateAfterLogin(loginActivity, user);
                                }
                        );
             // Returns true as soon as the refresh is subscribed; the real outcome is handled only
             // in the callbacks above.
             return true;
            } catch (IOException e) {
              timber.log.Timber.e(e, "logIn");
              // A stored user that cannot be parsed ends in onboarding rather than navigation.
              Toast.makeText(context, "Error" + "006" +" : error parsing user", Toast.LENGTH_SHORT).show();
                if(loginActivity != null) {
                    loginActivity.completeOnboarding();
                }
            }
        }else if(!ConnectivityUtils.Companion.isConnected(context) && isLoggedIn()) {
            try {
                User user = LoganSquare.parse(preferences.getString("user"), User.class);
                navigateAfterLogin(loginActivity, user);
                return true;
            } catch (IOException e) {
                timber.log.Timber.e(e, "logIn2");
                Toast.makeText(context, "Error" + "007" +" : error parsing user offline mode", Toast.LENGTH_SHORT).show();
                if(loginActivity != null) {
                    loginActivity.completeOnboarding();
                }
            }
        }
        // Reached when the session token is missing or expired, or when parsing the cached user
        // failed.
        return false;
    }


    @Override
    public void logout() {
        super.logout();
    }

    /**
     * Will perform a login to the server using email and password.
     * @param fragment
     *      the sign-in fragment
     * @param email
     *      user's email
     * @param password
     *      user's pass
     */
    public void loginWithEmail(final SignInFragment fragment, final String email, final String password) {
        // The "salt" preference becomes the key that encrypts the password, and "device_id"
        // becomes the device token sent to getAuth. Both preferences must return non-null strings
        // for contentEquals.
        String deviceId = preferences.getString("salt");
        String fetchedGcmToken = preferences.getString("device_id");

        if (deviceId.contentEquals("") || fetchedGcmToken.contentEquals("")) {
            // If either value is missing, a new session is created first, and its callback
            // supplies the encrypted device token and the decrypted salt for the same request.
            sessionInitializer.fetchGcmToken(new SessionInitializer.SessionCallback() {
                @Override
                public void onSuccess(String fetchedGcmToken, String decryptedString, Session session) {
                    sendLoginRequest(fragment, email, password, fetchedGcmToken, decryptedString);
                }

                @Override
                public void onError(String errorMessage) {
                    // fetchGcmToken can report errors from its own background thread, so the toast
                    // and onboarding call are posted to the activity's UI thread.
                    timber.log.Timber.e("checkCustomLogin: %s", errorMessage);
                    if (loginActivity!= null ) {
                        loginActivity.runOnUiThread(() -> {
                            Toast.makeText(context,
                                    context.getString(R.string.alert_nointernet_desc), Toast.LENGTH_SHORT).show();
                            loginActivity.completeOnboarding();
                        });
                    }
                }
            });
        } else {
            sendLoginRequest(fragment, email, password, fetchedGcmToken, deviceId);
        }
    }

    private void sendLoginRequest(SignInFragment fragment, String email, String password, String fetchedGcmToken, String deviceId) {
        // The password is encrypted with the salt as key; the email and device token are sent
        // unchanged.
        Encryptor encryptor = new Encryptor(deviceId);
        router.getAuth(email, encryptor.encrypt(password), fetchedGcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    if (loginResponse != null) {
                        // A non-null message means the server refused the login. Success requires
                        // no message and a user whose id has non-zero length.
                        if(loginResponse.getMessage() == null) {
                            User user = loginResponse.getUser();
                            if (user != null && user.getId().length() > 0) {
                                userProvider.setSessionToken(loginResponse.getSessionToken());
                                // Registering this handler makes later SessionInitializer calls
                                // such as logout go to it.
                                sessionInitializer.setLoginHandler(CustomLoginHandler.this);
                                handleLoginResult(loginActivity, user);
                            }
                        } else {
                            fragment.hideLoading();
                            String removeAccent = loginResponse.getMessage();
                            // Known message codes are mapped to localized texts; any other message
                            // is shown as received.
                            switch (removeAccent) {
                                case "UnknownUser":
                                    Toast.makeText(context, context.getString(R.string.login_email_not_found),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case "InvalidPassword":
                                    Toast.makeText(context, context.getString(R.string.login_invalid_password),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(context, loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    }
                }, error -> {
                    // Every request failure shows the same wrong-credentials toast, whatever the
                    // cause.
                    fragment.hideLoading();
                    Toast.makeText(context, "Error" + "010" +" : wrong password or email", Toast.LENGTH_SHORT).show();
                });
    }

    private boolean isTokenExpired(String token) {
        JWT jwt = new JWT(token);
        // The auth0 JWT check allows 3600 seconds of leeway, so a token still counts as valid for
        // an hour past its exp claim.
        return jwt.isExpired(3600);
    }



}
