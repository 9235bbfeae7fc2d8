/*
 * Plain data holder for a league season: a code plus start and end dates, which arrive as Unix
 * timestamps under renamed JSON keys and are decoded by UnixTimestampConverter.
 */
package co.seldarel.squadr.models.league;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;

@JsonObject
public class Season {
    @JsonField
    public String code;

    @JsonField(name = "endDate_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date end_date;

    @JsonField(name = "startDate_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date start_date;

}
