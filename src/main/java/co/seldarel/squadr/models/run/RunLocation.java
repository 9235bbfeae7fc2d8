/*
 * Models one recorded point of a run: position, distance, altitude, time, speed and duration, plus
 * a path type. getAltitude converts altitude for display using the unit chosen in PreferenceStore.
 * compareTo orders points by timestamp, with the most recent first.
 */
package co.seldarel.squadr.models.run;

import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.tools.PreferenceStore;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RunLocation implements Comparable {

  /**
   * All seven values are doubles, so a missing JSON key leaves 0.0.
   */
  @JsonField
  public double latitude, longitude, distance, altitude, timestamp, speed, duration;

  @JsonField
  public String pathType;

  public boolean drawn = false;

  // Altitude in feet when the unit system is miles, rounded to one decimal
  public double getAltitude() {
    double val = altitude;
    // Any label other than the MILES one leaves the value unconverted.
    if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
      val *= 3.28084;
    // For example, a stored altitude of 100 with miles selected becomes 328.084, then
    // round(3280.84) = 3281, divided by 10 gives 328.1.
    return Math.round(val * 10.0) / 10.0;
  }

  // Newest timestamp first
  @Override
  public int compareTo(Object o) {
    // Passing anything but a RunLocation throws ClassCastException.
    RunLocation run = (RunLocation)o;
    double diff = timestamp - run.timestamp;
    // For example, with this timestamp 5 and the other 8, diff is -3 and the result is 1, so the
    // newer point sorts first.
    return diff < 0 ? 1 : (diff > 0 ? -1 : 0);
  }
}
