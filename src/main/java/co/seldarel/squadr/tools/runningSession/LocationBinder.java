/*
 * Hands clients that bind to LocationService the running service instance, so they call its
 * methods directly.
 */
package co.seldarel.squadr.tools.runningSession;

import android.os.Binder;

public class LocationBinder extends Binder {
	
	private LocationService service;
	
	public LocationBinder(LocationService service) {
		this.service = service;
	}
	
	public LocationService getService() {
		return service;
	}
	
}
