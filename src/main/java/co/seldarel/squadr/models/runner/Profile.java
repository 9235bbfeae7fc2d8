/*
 * Holds a runner's profile as it arrives from JSON: dates, flags, counters, a list of ChatUser
 * boosters, and nested Company, Squad and News values. Several fields keep JSON names that differ
 * from their Java names. getNbBoosts and isBoost both scan boost_list and compare each booster's
 * profile boostRegenerated date with the current time.
 */
package co.seldarel.squadr.models.runner;

import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.news.News;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;
import java.util.List;

@JsonObject
public class Profile {

    @Deprecated
    @JsonField
    public News lastnotifspell;

    @Deprecated
    @JsonField(name = "stamina_points")
    public int kiwis;

    @Deprecated
    @JsonField
    public boolean is_challenged;

    @Deprecated
    @JsonField
    public boolean challenge_success;

    @Deprecated
    @JsonField
    public boolean is_frozen;

    @Deprecated
    @JsonField(name = "frozen_date_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date is_frozen_date;

    @Deprecated
    @JsonField
    public boolean is_onfire;

    @Deprecated
    @JsonField(name = "onfire_date_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date is_onfire_date;

    @Deprecated
    @JsonField
    public boolean boost_charged;

    @Deprecated
    @JsonField
    public int nb_boosts;

    /**
     * Filled from and written to the JSON key "hometown".
     */
    @JsonField(name = "hometown")
    public String information;

    @JsonField
    public List<ChatUser> boost_list;

    @JsonField(name = "boost_regenerated_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date boostRegenerated;

    /**
     * Counts the boosters whose profile's boostRegenerated date is still in the future, skipping
     * null users, profiles and dates. For example, three boosters with regeneration dates
     * tomorrow, yesterday and null give 1.
     */
    public int getNbBoosts() {
        int nb = 0;
        if (boost_list != null) {
            Date now = new Date();
            for (ChatUser boost : boost_list)
                if (boost != null && boost.profile != null && boost.profile.boostRegenerated != null &&
                        boost.profile.boostRegenerated.after(now))
                    nb++;
        }
        return nb;
    }

    /**
     * Same test as getNbBoosts, but returns on the first match, so it is true exactly when
     * getNbBoosts would be above 0.
     */
    public boolean isBoost() {
        if (boost_list != null) {
            Date now = new Date();
            for (ChatUser boost : boost_list)
                if (boost != null && boost.profile != null && boost.profile.boostRegenerated != null &&
                        boost.profile.boostRegenerated.after(now))
                    return true;
        }
        return false;
    }

    @JsonField
    public Company company;

    @JsonField
    public Squad squad;

    @JsonField
    public boolean is_captain;

    @JsonField
    public String gender;

    @JsonField(name = "birth_date_timestamp", typeConverter = UnixTimestampConverter.class)
    public Date birth_date;

}
