/*
 * Plain data holder for one battle, with public fields bound to JSON keys through the annotations
 * and filled by Battle$$JsonObjectMapper. It implements Serializable, so instances can go through
 * Java object serialization.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject
public class Battle implements Serializable {
    /**
     * The key comes from the annotation's name, not the Java field name, so renaming the field
     * leaves the JSON "_id" key unchanged.
     */
    @JsonField(name = "_id")
    public String battle_id;
    @Deprecated
    @JsonField
    public int level;
    @Deprecated
    @JsonField(name="numBattle")
    public int num_battle;
    @Deprecated
    @JsonField(name="topNumber")
    public int top_number;
    @Deprecated
    @JsonField(name="bottomNumber")
    public int bottom_number;
    @Deprecated
    @JsonField
    public int nb_squads;
    @Deprecated
    @JsonField
    public int nb_runners;
    @Deprecated
    @JsonField
    public boolean open;
    /**
     * Text is converted by the Date type converter that LoganSquare has registered, so the date
     * format is set there and not in this class.
     */
    @JsonField(name="startDate")
    public Date start_date;
    @JsonField(name="endDate")
    public Date end_date;
    @JsonField
    public String title;
    @JsonField
    public String company_id;

    public Battle() {
    }

    public int getNum_battle() {
        return num_battle;
    }

    public int getTopNumber() {
        return top_number;
    }

    public int getBottomNumber() {
        return bottom_number;
    }

    public int getLevel() {
        return level;
    }

    public int getNbSquads() { return nb_squads; }
}
