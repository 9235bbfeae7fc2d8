package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.Season;

import io.realm.RealmObject;
import io.realm.Realm;

import java.util.Date;

public class RealmSeason extends RealmObject {

    private String code;
    private Date start_date;
    private Date end_date;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getStart_date() {
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    /**
     * Copies code and both dates unchanged. The setters keep the given Date references as they
     * are.
     */
    static public RealmSeason createFromSeason(Realm realm, Season season) {
        RealmSeason realmSeason = new RealmSeason();
        realmSeason.setCode(season.code);
        realmSeason.setStart_date(season.start_date);
        realmSeason.setEnd_date(season.end_date);
        realm.copyToRealmOrUpdate(realmSeason);
        return realmSeason;
    }

    /**
     * Reverse of createFromSeason, using the same three fields.
     */
    static public Season transformToSeason(RealmSeason realmSeason) {
        Season season = new Season();
        season.code = realmSeason.getCode();
        season.start_date = realmSeason.getStart_date();
        season.end_date = realmSeason.getEnd_date();
        return season;
    }

}
