package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of the runner calls: register, forgot password and profile edit. Unlike Params, every
 * field is an object and a null one is left out, so an edit sends only what the caller set.
 */
@JsonObject
public class ParamsRunner {

    public ParamsRunner() {
    }

    @JsonField(name = "user_id")
    public String userId;
    @JsonField(name = "first_name")
    public String firstName;
    @JsonField(name = "last_name")
    public String lastName;
    @JsonField
    public String email;
    /**
     * Encrypted with the session salt before it is set.
     */
    @JsonField
    public String password;
    @JsonField(name = "device_id")
    public String deviceID;
    @JsonField(name = "company_id")
    public String companyId;
    @JsonField(name = "enhancement_id")
    public Integer enhancementId;
    @JsonField(name = "mission_id")
    public Integer missionId;
    @JsonField
    public Boolean activated;
    @JsonField
    public String language;
    @JsonField
    public String unitSystem;
    @JsonField
    public String speedStyle;
    /**
     * 1 when the audio coach is on, else 0.
     */
    @JsonField
    public Integer speechOn;
    /**
     * 0 shows the runner's stats to everyone, 2 to the runner only.
     */
    @JsonField(name = "stats_privacy")
    public Integer statsPrivacy;
    @JsonField(name = "hometown")
    public String information;
    @JsonField
    public String gender;
}
