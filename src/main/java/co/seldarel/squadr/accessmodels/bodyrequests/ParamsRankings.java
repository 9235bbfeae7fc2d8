package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of a ranking page request. sort is "rank" or "rank_league"; page counts from 0. As in
 * Params, page and withTeams are always sent.
 */
@JsonObject
public class ParamsRankings {

    public ParamsRankings() {
    }

    @JsonField(name = "user_id")
    public String userId;
    @JsonField(name = "company_id")
    public String companyId;
    @JsonField(name = "battle_id")
    public String battleId;
    @JsonField
    public int page;
    @JsonField
    public boolean withTeams;
    @JsonField
    public String sort;
}
