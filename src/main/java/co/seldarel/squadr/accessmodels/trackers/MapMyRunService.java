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
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * MapMyRun's (Under Armour) API v7.1 and its OAuth 2 pages, under the mapmyrun_base_url setting.
 */
public final class MapMyRunService {
	private static String baseUrl;

	private MapMyRunService() {
	}

	/**
	 * Reads the mapmyrun_base_url setting. Must run at start, before TrackerServices builds its
	 * clients.
	 */
	public static void init(Context context) {
		baseUrl = context.getString(R.string.mapmyrun_base_url);
	}

	/**
	 * The root of the pages and the API, ending with "/".
	 */
	public static String getBaseUrl() {
		if (baseUrl == null) {
			throw new IllegalStateException("MapMyRunService.init(context) was not called at start");
		}
		return baseUrl;
	}

	public interface MapMyRunHTTP {
		@FormUrlEncoded
		@POST("v7.1/oauth2/uacf/access_token/?grant_type=authorization_code")
		Call<JsonObject> loadAccessToken(@Field("code") String code);

		/**
		 * The user's workouts started after the given ISO 8601 time, oldest first:
		 * {_embedded: {workouts: [{start_datetime, aggregates: {distance_total, active_time_total},
		 * _links: {self: [{id}], activity_type: [{id}]}}]}}.
		 */
		@GET("v7.1/workout/?user=self&order_by=start_datetime&limit=40")
		Call<JsonObject> getWorkouts(@Header("Authorization") String bearer, @Query("started_after") String startedAfter);
	}

	public static class MapMyRunUrls {
		public String getBaseUrl() {
			return MapMyRunService.getBaseUrl();
		}

		/**
		 * The consent page; it redirects to callbackUrl with "code" (or "error").
		 */
		public String authorizeUrl(String callbackUrl) {
			return getBaseUrl() + "v7.1/oauth2/uacf/authorize/?response_type=code&redirect_uri=" + Uri.encode(callbackUrl);
		}
	}
}
