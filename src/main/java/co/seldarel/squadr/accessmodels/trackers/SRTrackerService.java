package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;

import co.seldarel.SquadR.stef.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The company's tracker backend (tracker_backend_url) that logs in to Endomondo or Runtastic for
 * the user and hands their activities on. api is "endomondo" or "runtastic"; authorization is
 * "JWT " and the session token. Errors come as {"err": {"message": ...}}.
 */
public final class SRTrackerService {
	private static String baseUrl;

	private SRTrackerService() {
	}

	/**
	 * Reads the tracker_backend_url setting. Must run at start, before TrackerServices builds its
	 * clients.
	 */
	public static void init(Context context) {
		baseUrl = context.getString(R.string.tracker_backend_url);
	}

	public static String getBaseUrl() {
		if (baseUrl == null) {
			throw new IllegalStateException("SRTrackerService.init(context) was not called at start");
		}
		return baseUrl;
	}

	public interface SRTrackerHTTP {
		/**
		 * password is encrypted with the session's salt.
		 */
		@FormUrlEncoded
		@POST("{api}/login")
		Call<JsonObject> loadAccessToken(@Path("api") String api, @Field("api_key") String apiKey,
		                                 @Header("Authorization") String authorization, @Field("user_id") String userId,
		                                 @Field("login") String login, @Field("password") String password,
		                                 @Field("device_id") String deviceId);

		/**
		 * [{run, err}], oldest first.
		 */
		@GET("{api}/activities")
		Call<JsonArray> getActivities(@Path("api") String api, @Query("api_key") String apiKey,
		                              @Header("Authorization") String authorization, @Query("user_id") String userId,
		                              @Query("device_id") String deviceId);
	}
}
