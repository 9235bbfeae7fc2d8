/*
 * Converts a runner's Profile to a Realm row and back. createFromProfile copies the flags, dates,
 * text and counters, builds nested rows for the squad, each boost-list user and the company
 * through their own converters, then copies the whole graph into the given Realm inside the
 * caller's write transaction. transformToProfile reverses this, calling each nested type's
 * transform method. The key is the prefix itself, so one prefix holds one profile, and a second
 * createFromProfile with the same prefix fails in copyToRealm.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.runner.Profile;
import co.seldarel.squadr.realmmodels.chat.RealmChatUser;
import co.seldarel.squadr.realmmodels.company.RealmCompany;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;

public class RealmProfile extends RealmObject
{
    @PrimaryKey
    private String key;
    /**
     * Date fields beside these flags are copied as given and may be null on either side.
     */
    private boolean is_captain;
    private boolean is_onfire;
    private Date is_onfire_date;
    private boolean is_frozen;
    private Date is_frozen_date;
    private Date birth_date;
    private String gender;
    private String information;
    private int kiwis;
    private RealmSquad squad;
    /**
     * nb_boosts, boost_charged and company are public yet also have accessors; the conversion
     * methods go through the accessors.
     */
    public int nb_boosts;
    public boolean boost_charged;
    private RealmList<RealmChatUser> boost_list;
    public RealmCompany company;

    /**
     * Constructor
     */
    public RealmProfile(){
        key = "";
        // Starting with an empty list lets getBoost_list return a usable list on a new, unmanaged
        // profile before anything is set.
        boost_list = new RealmList<>();
    }

    /**
     * Getters / Setters
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean is_captain() {
        return is_captain;
    }

    public void setIs_captain(boolean is_captain) {
        this.is_captain = is_captain;
    }

    public boolean is_onfire() {
        return is_onfire;
    }

    public void setIs_onfire(boolean is_onfire) {
        this.is_onfire = is_onfire;
    }

    public Date getIs_onfire_date() {
        return is_onfire_date;
    }

    public void setIs_onfire_date(Date is_onfire_date) {
        this.is_onfire_date = is_onfire_date;
    }

    public boolean is_frozen() {
        return is_frozen;
    }

    public void setIs_frozen(boolean is_frozen) {
        this.is_frozen = is_frozen;
    }

    public Date getIs_frozen_date() {
        return is_frozen_date;
    }

    public void setIs_frozen_date(Date is_frozen_date) {
        this.is_frozen_date = is_frozen_date;
    }

    public Date getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(Date birth_date) {
        this.birth_date = birth_date;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public int getKiwis() {
        return kiwis;
    }

    public void setKiwis(int kiwis) {
        this.kiwis = kiwis;
    }

    public RealmSquad getSquad() {
        return squad;
    }

    public void setSquad(RealmSquad squad) {
        this.squad = squad;
    }

    public int getNb_boosts() {
        return nb_boosts;
    }

    public void setNb_boosts(int nb_boosts) {
        this.nb_boosts = nb_boosts;
    }

    public boolean isBoost_charged() {
        return boost_charged;
    }

    public void setBoost_charged(boolean boost_charged) {
        this.boost_charged = boost_charged;
    }

    public RealmList<RealmChatUser> getBoost_list() {
        return boost_list;
    }

    public void setBoost_list(RealmList<RealmChatUser> boost_list) {
        this.boost_list = boost_list;
    }

    public RealmCompany getCompany() {
        return company;
    }

    public void setCompany(RealmCompany company) {
        this.company = company;
    }

    /**
     * Utils
     */
    public static RealmProfile createFromProfile(Realm realm, Profile profile, String prefix)
    {
        RealmProfile realmProfile = new RealmProfile();
        // Unlike the other converters, no suffix is added: the prefix alone is the primary key.
        realmProfile.setKey(prefix);
        realmProfile.setIs_captain(profile.is_captain);
        realmProfile.setIs_onfire(profile.is_onfire);
        realmProfile.setIs_onfire_date(profile.is_onfire_date);
        realmProfile.setIs_frozen(profile.is_frozen);
        realmProfile.setIs_frozen_date(profile.is_frozen_date);
        realmProfile.setBirth_date(profile.birth_date);
        realmProfile.setGender(profile.gender);
        realmProfile.setInformation(profile.information);
        realmProfile.setKiwis(profile.kiwis);
        // A squad is stored whenever one is set, with or without a company.
        if (profile.squad != null)
            realmProfile.setSquad(RealmSquad.createFromSquad(realm, profile.squad));

        realmProfile.setNb_boosts(profile.nb_boosts);
        realmProfile.setBoost_charged(profile.boost_charged);
        // A null boost_list on the model becomes an empty list on the row, so the stored profile
        // always has a list.
        RealmList<RealmChatUser> realmBoostList = new RealmList<>();
        if (profile.boost_list != null)
        {
            for (ChatUser user : profile.boost_list)
                realmBoostList.add(RealmChatUser.createFromChatUser(realm, user));
        }
        realmProfile.setBoost_list(realmBoostList);
        // Company is optional and is left null on the row when the model has none.
        if (profile.company != null)
            realmProfile.setCompany(RealmCompany.createFromCompany(realm, profile.company));
        // Runs last so the nested squad, boost users and company set above are copied together
        // with the profile.
        realm.copyToRealm(realmProfile);
        return realmProfile;
    }

    /**
     * Reads every value through the getters, so it can be given a stored profile and returns a
     * plain Profile detached from Realm.
     */
    public static Profile transformToProfile(RealmProfile realmProfile)
    {
        Profile profile = new Profile();
        profile.is_captain = realmProfile.is_captain();
        profile.is_onfire = realmProfile.is_onfire();
        profile.is_onfire_date = realmProfile.getIs_onfire_date();
        profile.is_frozen = realmProfile.is_frozen();
        profile.is_frozen_date = realmProfile.getIs_frozen_date();
        profile.birth_date = realmProfile.getBirth_date();
        profile.gender = realmProfile.getGender();
        profile.information = realmProfile.getInformation();
        profile.kiwis = realmProfile.getKiwis();
        // When the row has no squad the model's squad is not assigned and keeps whatever new
        // Profile sets.
        if (realmProfile.getSquad() != null)
            profile.squad = RealmSquad.transformToSquad(realmProfile.getSquad());

        profile.nb_boosts = realmProfile.getNb_boosts();
        profile.boost_charged = realmProfile.isBoost_charged();
        // The result always gets a non-null list, empty when the row's list is null or has no
        // users, so callers need not check boost_list for null.
        ArrayList<ChatUser> chatUserList = new ArrayList<>();
        RealmList<RealmChatUser> realmBoostList = realmProfile.getBoost_list();
        if (realmBoostList != null)
        {
            for (RealmChatUser user : realmBoostList)
                chatUserList.add(RealmChatUser.transformToChatUser(user));
        }
        profile.boost_list = chatUserList;
        // A null company is skipped in the same way as the squad, leaving profile.company
        // unassigned.
        if (realmProfile.getCompany() != null)
            profile.company = RealmCompany.transformToCompany(realmProfile.getCompany());
        return profile;
    }
}
