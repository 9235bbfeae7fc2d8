package co.seldarel.squadr.tools.login;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.accessmodels.SRRouter;
import co.seldarel.squadr.accessmodels.bodyrequests.Params;
import co.seldarel.squadr.models.session.LoggedUserProvider;
import co.seldarel.squadr.models.session.Session;
import co.seldarel.squadr.tools.AesUtils;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.views.serviceinjection.SignInFragment;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import rx.schedulers.Schedulers;

/**
 * This class is essential to login user to the app. Every login/logout within the app will go through here.
 * @see SessionInitializer.SessionCallback
 */

public class SessionInitializer {
    private Context context;
    private AbstractLoginHandler loginHandler;

    private SRRouter router;
    private PreferenceStore preferences;

    /**
     * Must be instantiated within a login activity or login fragment.
     * @param activity
     * @param userProvider
     * @param router
     * @param preferences
     */
    public SessionInitializer(Activity activity, LoggedUserProvider userProvider, SRRouter router, PreferenceStore preferences) {
        this.context = activity;
        this.router = router;
        this.preferences = preferences;

        loginHandler = new CustomLoginHandler(this, activity, userProvider, router, preferences);

    }

    /**
     * Before authentication, verify if we already logged in.
     * @return
     *      Try to login automatically
     */
    public boolean tryAutoLogin() {
        if (loginHandler.isLoggedIn()) {
            loginHandler.tryLogin();
            return true;
        }
        return false;
    }

    /**
     * Can change which login handler depending on login action.
     * @param loginHandler
     * @see AbstractLoginHandler
     */
    public void setLoginHandler(AbstractLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    /**
     * Logs in with email and password when the current handler is the custom login handler.
     * @param fragment
     *      the sign-in fragment
     * @param email
     *      user's email
     * @param password
     *      user's password
     */
    public void loginWithEmail(SignInFragment fragment, String email, String password) {
        if (loginHandler != null && loginHandler instanceof CustomLoginHandler) {
            ((CustomLoginHandler) loginHandler).loginWithEmail(fragment, email, password);
        }
    }

    /**
     * Logout
     */
    public void logout() {
        if (loginHandler != null) {
            loginHandler.logout();
        }
    }

    /**
     * This is like breathing, we can't function without a GCM token.
     * Get the token and try to init a session with these informations : <br/>
     *      - Device informations from user <br/>
     *      - Salt from server
     *
     * @see #initSession(String, SessionCallback)
     * @param callback
     */
    public void fetchGcmToken(SessionCallback callback) {
        new Thread(() -> {
            com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(context);
            try {
                String token = instanceID.getToken(
                        context.getString(R.string.gcm_defaultSenderId),
                        "GCM",
                        null
                );
                initSession(token, callback);
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(context.getString(R.string.gcm_error_init));
                }
            }
        }).start();
    }

    /**
     * Initialize the session to the server with connection of type "AES". Simplify with every call : <br/>
     *      AES key, Authorization, SessionToken
     *
     * @see #fetchGcmToken(SessionCallback)
     * @param token
     *      Mobile device unique token
     * @param callback
     */
    public void initSession(String token, SessionCallback callback) {
        if (token == null || token.contentEquals("")) {
            if (callback != null) {
                callback.onError(context.getString(R.string.gcm_no_token));
            }
            return;
        }

        try {
            String key = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
            byte[] secretKey = key.getBytes("UTF-8");

            byte[] encryptedToken = AesUtils.encrypt(AesUtils.padToBlockSize(token).getBytes("UTF-8"), secretKey, null);
            String fetchedGcmTokenAes = Base64.encodeToString(encryptedToken, Base64.DEFAULT);

            if (fetchedGcmTokenAes != null) {
                preferences.putString("sessiontoken", fetchedGcmTokenAes);
                Params params = new Params();
                params.deviceId = fetchedGcmTokenAes;
                router.getSession(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(session -> {
                            if (session.getErr() != null && callback != null) {
                                callback.onError(session.getErr());
                            } else {
                                byte[] encryptedBytes = Base64.decode(session.getSalt(), Base64.DEFAULT);
                                byte[] decryptedBytes = AesUtils.decrypt(encryptedBytes, secretKey, null);

                                String decryptedString = new String(decryptedBytes).replace("{", "");
                                decryptedString = decryptedString.replaceAll("\0","");
                                session.setSalt(decryptedString);
                                if (callback != null) {
                                    callback.onSuccess(fetchedGcmTokenAes, decryptedString, session);
                                }
                            }

                        }, error -> {
                            if (callback != null) {
                                callback.onError(error.getMessage());
                            }
                        });
            }

        } catch (UnsupportedEncodingException e) {
            timber.log.Timber.e(e, "initSession");
            callback.onError(context.getString(R.string.encoding_error));
        }
    }

    /**
     * Callback called after session is created.
     * @see #fetchGcmToken(SessionCallback)
     * @see #initSession(String, SessionCallback)
     */
    public interface SessionCallback {
        void onError(String errorMessage);
        void onSuccess(String fetchedGcmToken, String decryptedString, Session session);
    }
}
