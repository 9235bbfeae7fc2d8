package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;
import android.net.Uri;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.models.trackers.RunKeeperRun;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Runkeeper's Health Graph API (runkeeper_base_url) and its OAuth 2 pages (runkeeper_web_url).
 */
public final class RunkeeperService {
	private static String apiUrl;
	private static String webUrl;

	private RunkeeperService() {
	}

	/**
	 * Reads the runkeeper_base_url and runkeeper_web_url settings. Must run at start, before
	 * TrackerServices builds its clients.
	 */
	public static void init(Context context) {
		apiUrl = context.getString(R.string.runkeeper_base_url);
		webUrl = context.getString(R.string.runkeeper_web_url);
	}

	/**
	 * The API root, ending with "/" (Retrofit's base URL).
	 */
	public static String getApiUrl() {
		if (apiUrl == null) {
			throw new IllegalStateException("RunkeeperService.init(context) was not called at start");
		}
		return apiUrl;
	}

	public interface RunkeeperHTTP {
		/**
		 * The token exchange is on the web pages' host; both settings name the same server.
		 */
		@FormUrlEncoded
		@POST("apps/token?grant_type=authorization_code")
		Call<JsonObject> loadAccessToken(@Field("code") String code, @Field("redirect_uri") String redirectUri);

		/**
		 * Dates are yyyy-MM-dd; the answer is {items: [{type, has_path, uri}], next}.
		 */
		@GET("fitnessActivities")
		Call<JsonObject> getFitnessActivitiesBetween(@Header("Authorization") String bearer,
		                                             @Query("noEarlierThan") String from, @Query("noLaterThan") String to,
		                                             @Query("pageSize") String pageSize,
		                                             @Query("modifiedNoEarlierThan") String modifiedSince);

		/**
		 * A further page: the API root followed by the "next" path.
		 */
		@GET
		Call<JsonObject> getActivity(@Header("Authorization") String bearer, @Url String url);

		@GET
		Observable<RunKeeperRun> getRun(@Header("Authorization") String bearer, @Url String url);

		@POST
		Call<JsonObject> invalidateToken(@Url String url);
	}

	public static class RunkeeperUrls {
		/**
		 * The API root without its last "/", since the API's uri and next paths start with one.
		 */
		public String getBaseUrl() {
			String url = getApiUrl();
			return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
		}

		public String getWebUrl() {
			if (webUrl == null) {
				throw new IllegalStateException("RunkeeperService.init(context) was not called at start");
			}
			return webUrl;
		}

		/**
		 * The consent page; it redirects to callbackUrl with "code" (or "error").
		 */
		public String authorizeUrl(String callbackUrl) {
			return getWebUrl() + "apps/authorize?response_type=code&redirect_uri=" + Uri.encode(callbackUrl);
		}

		/**
		 * The access token is appended to it.
		 */
		public String getDeauthorizeUrl() {
			return getWebUrl() + "apps/de-authorize?access_token=";
		}
	}
}
