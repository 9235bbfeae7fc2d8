package co.seldarel.squadr.accessmodels.trackers;

import android.content.Context;

import co.seldarel.SquadR.stef.R;

/**
 * Fitbit's Web API client, under the fitbit_base_url setting.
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

	/** No call of Fitbit's is made: nothing opens FitBit (see the README). */
	public interface FitBitHTTP {
	}

	public static class FitBitUrls {
	}
}
