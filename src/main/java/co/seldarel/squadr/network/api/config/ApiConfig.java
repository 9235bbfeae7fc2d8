package co.seldarel.squadr.network.api.config;

import android.content.Context;

import co.seldarel.SquadR.stef.R;

/**
 * The backend settings, read from the string resources: the API base URL, the v2 URL (images)
 * and the key the tracker backend expects.
 */
public class ApiConfig {
    private static String apiKey = "";

    private final String baseUrl;
    private final String apiV2Url;

    /**
     * The key is app-wide, so reading a config also sets the key that getApiKey returns.
     */
    public ApiConfig(Context context) {
        baseUrl = context.getString(R.string.base_url);
        apiV2Url = context.getString(R.string.api_v2_url);
        apiKey = context.getString(R.string.tracker_api_key);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiV2Url() {
        return apiV2Url;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
