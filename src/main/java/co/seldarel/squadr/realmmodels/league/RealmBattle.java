package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.Battle;

import io.realm.RealmObject;
import io.realm.Realm;

import java.util.Date;

/**
 * Stored copy of a Battle plus the time it was cached. The two static methods below convert in
 * each direction.
 */
public class RealmBattle extends RealmObject {

    private String  league_id;
    private int     level;
    private int     nb_squads;
    private int     nb_runners;
    private int     bottom_number;
    private int     top_number;
    private boolean open;
    private Date start_date;
    private Date end_date;
    private int     num_battle;
    private String  company_id;
    private String  title;

    /**
     * Exists only on this side. transformToBattle does not carry it back into Battle.
     */
    private long cacheTimestamp;

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public String getLeague_id() {
        return league_id;
    }

    public void setLeague_id(String league_id) {
        this.league_id = league_id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNb_squads() {
        return nb_squads;
    }

    public void setNb_squads(int nb_squads) {
        this.nb_squads = nb_squads;
    }

    public int getNb_runners() {
        return nb_runners;
    }

    public void setNb_runners(int nb_runners) {
        this.nb_runners = nb_runners;
    }

    public int getBottom_number() {
        return bottom_number;
    }

    public void setBottom_number(int bottom_number) {
        this.bottom_number = bottom_number;
    }

    public int getTop_number() {
        return top_number;
    }

    public void setTop_number(int top_number) {
        this.top_number = top_number;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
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

    public int getNum_battle() {
        return num_battle;
    }

    public void setNum_battle(int num_battle) {
        this.num_battle = num_battle;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds the stored form and passes it to realm.c, then returns the object built here. Fields
     * are copied from the Battle without checks, so null ids, titles and dates pass straight
     * through.
     */
    static public RealmBattle createFromBattle(Realm realm, Battle battle, long cacheTimestamp) {
        RealmBattle realmBattle = new RealmBattle();
        // league_id receives the battle's own battle_id, not a league id. transformToBattle reads
        // it back into battle_id, so both methods must change together.
        realmBattle.setLeague_id(battle.battle_id);
        realmBattle.setLevel(battle.level);
        realmBattle.setNb_squads(battle.nb_squads);
        realmBattle.setNb_runners(battle.nb_runners);
        realmBattle.setBottom_number(battle.bottom_number);
        realmBattle.setTop_number(battle.top_number);
        realmBattle.setOpen(battle.open);
        realmBattle.setStart_date(battle.start_date);
        realmBattle.setEnd_date(battle.end_date);
        realmBattle.setNum_battle(battle.num_battle);
        realmBattle.setCacheTimestamp(cacheTimestamp);
        realmBattle.setCompany_id(battle.company_id);
        realmBattle.setTitle(battle.title);
        realm.copyToRealmOrUpdate(realmBattle);
        return realmBattle;
    }

    /**
     * Reverse of createFromBattle. Every Battle field set here comes from the stored copy, and
     * cacheTimestamp is dropped.
     */
    static public Battle transformToBattle(RealmBattle realmBattle) {
        Battle battle = new Battle();
        battle.battle_id = realmBattle.getLeague_id();
        battle.level = realmBattle.getLevel();
        battle.nb_squads = realmBattle.getNb_squads();
        battle.nb_runners = realmBattle.getNb_runners();
        battle.bottom_number = realmBattle.getBottom_number();
        battle.top_number = realmBattle.getTop_number();
        battle.open = realmBattle.isOpen();
        battle.start_date = realmBattle.getStart_date();
        battle.end_date = realmBattle.getEnd_date();
        battle.num_battle = realmBattle.getNum_battle();
        battle.company_id = realmBattle.getCompany_id();
        battle.title = realmBattle.getTitle();
        return battle;
    }
}
