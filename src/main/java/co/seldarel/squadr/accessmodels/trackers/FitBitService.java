package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;
import android.net.Uri;

import co.seldarel.SquadR.stef.R;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Fitbit's Web API and its OAuth 2 pages, under the fitbit_base_url setting.
 */
public final class FitBitService {
	private static String baseUrl;

	private FitBitService() {
	}

	/**
	 * Reads the fitbit_base_url setting. Must run at start, before TrackerServices builds its
	 * clients.
	 */
	public static void init(Context context) {
		baseUrl = context.getString(R.string.fitbit_base_url);
	}

	/**
	 * The root of the pages and the API, ending with "/".
	 */
	public static String getBaseUrl() {
		if (baseUrl == null) {
			throw new IllegalStateException("FitBitService.init(context) was not called at start");
		}
		return baseUrl;
	}

	public interface FitBitHTTP {
		@FormUrlEncoded
		@POST("oauth2/token?grant_type=authorization_code")
		Call<JsonObject> loadAccessToken(@Field("code") String code, @Field("redirect_uri") String redirectUri);

		/**
		 * Activities logged after the day (yyyy-MM-dd), oldest first, distances in km (any
		 * language but en_US): {activities: [{logId, activityTypeId, startTime, duration (ms),
		 * distance}]}.
		 */
		@Headers("Accept-Language: en_GB")
		@GET("1/user/-/activities/list.json?sort=asc&offset=0&limit=100")
		Call<JsonObject> getActivities(@Header("Authorization") String bearer, @Query("afterDate") String afterDate);
	}

	public static class FitBitUrls {
		public String getBaseUrl() {
			return FitBitService.getBaseUrl();
		}

		/**
		 * The consent page; it redirects to callbackUrl with "code" (or "error").
		 */
		public String authorizeUrl(String callbackUrl) {
			return getBaseUrl() + "oauth2/authorize?response_type=code&scope=activity%20location&redirect_uri=" + Uri.encode(callbackUrl);
		}
	}
}
