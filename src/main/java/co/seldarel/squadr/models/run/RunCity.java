/*
 * JSON model holding a single city name string.
 */
package co.seldarel.squadr.models.run;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RunCity {

  @JsonField
  public String city;

}
