package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;
import android.net.Uri;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.trackers.StravaRun;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Strava's OAuth 2 pages and API v3, all under the strava_base_url setting.
 */
public final class StravaService {
	private static String baseUrl;

	private StravaService() {
	}

	/**
	 * Reads the strava_base_url setting. Must run at start, before TrackerServices builds its
	 * clients.
	 */
	public static void init(Context context) {
		baseUrl = context.getString(R.string.strava_base_url);
	}

	/**
	 * The root of the pages and the API, ending with "/".
	 */
	public static String getBaseUrl() {
		if (baseUrl == null) {
			throw new IllegalStateException("StravaService.init(context) was not called at start");
		}
		return baseUrl;
	}

	public interface StravaHTTP {
		@FormUrlEncoded
		@POST("oauth/token?grant_type=authorization_code")
		Call<JsonObject> loadAccessToken(@Field("code") String code);

		@POST("oauth/deauthorize")
		Call<JsonObject> invalidateToken(@Header("Authorization") String bearer);

		/**
		 * after and before are epoch seconds; pages start at 1.
		 */
		@GET("api/v3/athlete/activities")
		Observable<List<StravaRun>> getActivitiesBetween(@Header("Authorization") String bearer,
		                                                 @Query("after") int after, @Query("before") int before,
		                                                 @Query("page") int page, @Query("per_page") int perPage);

		/**
		 * The streams StravaRun builds its path from: [{type, data}].
		 */
		@GET("api/v3/activities/{id}/streams/latlng,altitude,distance,time")
		Call<JsonArray> getRunStreams(@Path("id") String id, @Header("Authorization") String bearer);
	}

	public static class StravaUrls {
		public String getBaseUrl() {
			return StravaService.getBaseUrl();
		}

		/**
		 * The consent page; it redirects to callbackUrl with "code" (or "error").
		 */
		public String authorizeUrl(String callbackUrl) {
			return getBaseUrl() + "oauth/authorize?response_type=code&approval_prompt=auto&scope=activity:read&redirect_uri="
					+ Uri.encode(callbackUrl);
		}
	}
}
