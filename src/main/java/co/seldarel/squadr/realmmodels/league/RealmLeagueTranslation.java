package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.LeagueTranslation;

import io.realm.RealmObject;
import io.realm.Realm;

@Deprecated
public class RealmLeagueTranslation extends RealmObject {

    private String key;
    private String language;
    private String single;
    private String plural;

    public RealmLeagueTranslation() {
        key = "";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    /**
     * The key is leagueId and language joined with no separator, so "L1" and "fr" give "L1fr".
     * Returns the instance built here.
     */
    static public RealmLeagueTranslation createFromLeagueTranslation(Realm realm, LeagueTranslation translation, String leagueId) {
        RealmLeagueTranslation realmTranslation = new RealmLeagueTranslation();
        realmTranslation.setKey(leagueId + translation.language);
        realmTranslation.setLanguage(translation.language);
        realmTranslation.setSingle(translation.single);
        realmTranslation.setPlural(translation.plural);
        realm.copyToRealmOrUpdate(realmTranslation);
        return realmTranslation;
    }

    /**
     * Reads the fields directly because the class has no getters. key is not copied.
     */
    static public LeagueTranslation transformToLeagueTranslation(RealmLeagueTranslation realmTranslation) {
        LeagueTranslation translation = new LeagueTranslation();
        translation.language = realmTranslation.language;
        translation.single = realmTranslation.single;
        translation.plural = realmTranslation.plural;
        return translation;
    }

}
