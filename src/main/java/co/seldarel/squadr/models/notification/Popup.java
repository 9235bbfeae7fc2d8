/*
 * Plain holder for one popup record. UnixTimestampConverter reads and writes the two Date fields
 * as Unix timestamp keys. viewed is a Boolean, so a missing or null value stays distinct from
 * false.
 */
package co.seldarel.squadr.models.notification;

import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;

@JsonObject
@Deprecated
public class Popup {

    @JsonField(name = "created_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date created_date;

    @JsonField
    public String user_id;

    @JsonField(name = "type")
    public String popup_type;

    @JsonField
    public Boolean viewed;

    @JsonField(name = "viewed_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date viewed_date;
}
