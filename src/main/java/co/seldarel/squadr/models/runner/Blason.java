/*
 * Serializable JSON model with two int fields, level and nb_blasons, both 0 when absent from the
 * input.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class Blason implements Serializable {

  @JsonField
  public int level, nb_blasons;

}
