package co.seldarel.squadr.models.company;

import android.databinding.BaseObservable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The company a runner plays for, as the server sends it and RealmCompany stores it. color is a
 * hex string without '#'. Past challengeEnd the challenge is over.
 */
@JsonObject
public class Company extends BaseObservable implements Serializable {

    @JsonField(name = "_id")
    public String company_id;

    @JsonField
    public String code;

    @JsonField
    public String passcode;

    @JsonField
    public String description;

    @JsonField
    public String color;

    @JsonField
    public String logoid;

    @JsonField
    public List<String> emails;

    @JsonField
    public CompanyOptions options;

    @JsonField
    public CompanyActivities activities;

    @JsonField
    public Support support;

    @JsonField
    public Date challengeEnd;

    @JsonField
    public Sharing sharing;
}
