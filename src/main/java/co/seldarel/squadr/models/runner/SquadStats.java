/*
 * Holds a squad's aggregate activity figures as public fields filled from JSON. Squad reads them
 * to build display strings, dividing points by 100 and distances by 1000.
 */
package co.seldarel.squadr.models.runner;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject
public class SquadStats implements Serializable {
    /**
     * Filled from the JSON key "mission_distance_league".
     */
    @JsonField(name = "mission_distance_league")
    public double distance_league;
    @JsonField(name = "mission_points_league")
    public int points_league;
    @JsonField
    public double total_distance;
    @JsonField
    public int total_points;
    @JsonField
    public int total_duration;
    @JsonField
    public int total_duration_league;
    @JsonField
    public int longest_duration;
    @JsonField
    public double longest_distance;
    @JsonField
    public double max_speed;

    /**
     * The mapper uses this constructor before filling the fields.
     */
    public SquadStats() { /* required */ }
}
