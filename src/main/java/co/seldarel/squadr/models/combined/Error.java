package co.seldarel.squadr.models.combined;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The server's error body, e.g. {"err": "squad full"}. A null or empty err means no error.
 */
@JsonObject
public class Error {

    @JsonField
    public String err;
}
