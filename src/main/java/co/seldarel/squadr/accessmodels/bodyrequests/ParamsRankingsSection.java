/*
 * A plain bean: LoganSquare's mapper reads and writes its five keys through the setters and
 * getters below, not through the fields.
 */
package co.seldarel.squadr.accessmodels.bodyrequests;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Body of a league ranking slice: the ranks from minRank to maxRank of the company.
 */
@JsonObject
public class ParamsRankingsSection {

    public ParamsRankingsSection() {
    }

    /**
     * A null value leaves user_id out of the body; the same holds for company_id and sort.
     */
    @JsonField(name = "user_id")
    private String userId;
    @JsonField(name = "company_id")
    private String companyId;
    /**
     * Nothing checks the ranks: any int is stored and sent, including a minRank above maxRank, and
     * an unset rank is 0.
     */
    @JsonField
    private int minRank;
    @JsonField
    private int maxRank;
    @JsonField
    private String sort;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public int getMinRank() {
        return minRank;
    }

    public void setMinRank(int minRank) {
        this.minRank = minRank;
    }

    public int getMaxRank() {
        return maxRank;
    }

    public void setMaxRank(int maxRank) {
        this.maxRank = maxRank;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
