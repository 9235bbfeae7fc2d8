/*
 * Holds one achievement earned in a run, as code, points and title, and derives display values
 * from them. These are a points string and a highlight colour chosen by whether code is "fire" or
 * "freeze".
 */
package co.seldarel.squadr.models.run;

import android.graphics.Color;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class RunAchievement extends android.databinding.BaseObservable {

  @JsonField
  public String code;

  @JsonField
  public int points;

  @JsonField
  public String title;

  /**
   * Throws NullPointerException when code is null, and getIsFire and getColor do the same.
   */
  public Boolean getIsFreeze() {
    return code.contentEquals("freeze");
  }

  public Boolean getIsFire() {
    return code.contentEquals("fire");
  }

  /**
   * Integer division drops the remainder, so 250 stored points show as "2".
   */
  public String getPoints() {
    return points / 100 + "";
  }

  public int getPointsInt() {
    return points;
  }

  public String getTitle () {
    return title;
  }

  public int getColor() {
    if (getIsFire())
      return 0xffdd8027;
    else if (getIsFreeze())
      return 0xff1d9cdd;
    return Color.BLACK;
  }

}
