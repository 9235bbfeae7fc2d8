/*
 * Wraps the app's private SharedPreferences file with typed getters and setters that write
 * asynchronously through apply(). Getters return 0 or an empty string for missing keys, and
 * hasToken checks for a non-empty value stored under a per-service key.
 */
package co.seldarel.squadr.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PreferenceStore {
    public static String defaultUnit = "meters";
    public static String defaultYesNo = "no";
    public static String defaultMode = "speed";
    public static int defaultPrecision = 2;
    private SharedPreferences preferences;
    private Context context;

    public PreferenceStore(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public void putLong(String key, Long value) {
        SharedPreferences.Editor editor = preferences.edit();
        // The value is unboxed to a primitive here, so a null Long throws.
        editor.putLong(key, value);
        editor.apply();
    }

    public void clear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public Long getLong(String key) {
        // A missing key reads as 0, the same as a stored zero; use contains to tell the two apart.
        return context != null ? preferences.getLong(key, 0) : 0;
    }

    public String getString(String key) {
        return context != null ? preferences.getString(key, "") : "";
    }

    public String getStringOrDefault(String key, String defValue) {
        return context != null ? preferences.getString(key, defValue) : defValue;
    }

    public boolean hasToken(String service) {
        // Tokens are stored under the service name plus "_token"; for example, service "api" reads
        // the key "api_token".
        String token = getString(service + "_token");
        return token != null && !TextUtils.isEmpty(token);
    }

    public void remove(String key) {
        // No editor is opened when the key is absent, so removing a missing key does nothing.
        if (preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
