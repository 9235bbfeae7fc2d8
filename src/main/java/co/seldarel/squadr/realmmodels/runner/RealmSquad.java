package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.Blason;
import co.seldarel.squadr.models.runner.MedalAmount;
import co.seldarel.squadr.models.runner.Squad;
import co.seldarel.squadr.realmmodels.company.RealmCompany;
import co.seldarel.squadr.realmmodels.league.RealmBattle;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;

/**
 * Stored form of a Squad. createFromSquad and transformToSquad convert between the two, and each
 * copies every field the other reads, so a new field must be added to both methods.
 */
public class RealmSquad extends RealmObject {
    private String squad_id;

    private String name;
    private RealmImageInfo image;
    private int members_slots;
    private int members_count;
    private int rank;
    private int rank_yesterday;
    private int rank_league;
    private boolean is_open;
    private boolean is_full;
    private boolean is_max_capacity;
    private int activated;
    private RealmSquadStats statistics;
    private int level;
    private RealmCompany company;
    private RealmBattle battle;
    private RealmList<RealmBlason> blasons;
    private RealmList<RealmMedalAmount> medals;


    /**
     * squad_id starts as an empty string rather than null. createFromSquad replaces it with
     * whatever the Squad holds, null included.
     */
    public RealmSquad() {
        this.squad_id = "";
    }

    public String getSquad_id() {
        return squad_id;
    }

    public void setSquad_id(String squad_id) {
        this.squad_id = squad_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RealmImageInfo getImage() {
        return image;
    }

    public void setImage(RealmImageInfo image) {
        this.image = image;
    }

    public int getMembers_slots() {
        return members_slots;
    }

    public void setMembers_slots(int members_slots) {
        this.members_slots = members_slots;
    }

    public int getMembers_count() {
        return members_count;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRank_yesterday() {
        return rank_yesterday;
    }

    public void setRank_yesterday(int rank_yesterday) {
        this.rank_yesterday = rank_yesterday;
    }

    public int getRank_league() {
        return rank_league;
    }

    public void setRank_league(int rank_league) {
        this.rank_league = rank_league;
    }

    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public boolean is_full() {
        return is_full;
    }

    public void setIs_full(boolean is_full) {
        this.is_full = is_full;
    }

    public boolean is_max_capacity() {
        return is_max_capacity;
    }

    public void setIs_max_capacity(boolean is_max_capacity) {
        this.is_max_capacity = is_max_capacity;
    }

    public int getActivated() {
        return activated;
    }

    public void setActivated(int activated) {
        this.activated = activated;
    }

    public RealmSquadStats getStatistics() {
        return statistics;
    }

    public void setStatistics(RealmSquadStats statistics) {
        this.statistics = statistics;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public RealmCompany getCompany() {
        return company;
    }

    public void setCompany(RealmCompany company) {
        this.company = company;
    }

    public RealmBattle getBattle() {
        return battle;
    }

    public void setBattle(RealmBattle battle) {
        this.battle = battle;
    }

    public RealmList<RealmBlason> getBlasons() {
        return blasons;
    }

    public void setBlasons(RealmList<RealmBlason> blasons) {
        this.blasons = blasons;
    }

    public RealmList<RealmMedalAmount> getMedals() {
        return medals;
    }

    public void setMedals(RealmList<RealmMedalAmount> medals) {
        this.medals = medals;
    }

    /**
     * Builds the stored copy with its nested image, statistics, blasons, medals, company and
     * battle, then passes it to realm.c and returns it. Statistics, company and battle stay null
     * when the Squad has none. Blasons and medals are always set, to an empty list when the source
     * is null.
     */
    public static RealmSquad createFromSquad(Realm realm, Squad squad) {
        RealmSquad realmSquad = new RealmSquad();

        realmSquad.setSquad_id(squad.squad_id);
        realmSquad.setName(squad.name);
        realmSquad.setImage(RealmImageInfo.Companion.createFromImageInfo(realm, squad.image));
        realmSquad.setMembers_count(squad.members_count);
        realmSquad.setMembers_slots(squad.members_slots);
        realmSquad.setRank(squad.rank);
        // The Squad field rank_league_yesterday lands in rank_yesterday, and transformToSquad maps
        // it back the same way, so a rename must touch both sides.
        realmSquad.setRank_yesterday(squad.rank_league_yesterday);
        realmSquad.setRank_league(squad.rank_league);
        realmSquad.setIs_open(squad.is_open);
        realmSquad.setIs_full(squad.is_full);
        realmSquad.setIs_max_capacity(squad.is_max_capacity);
        realmSquad.setActivated(squad.activated);
        // Statistics, blasons and medals all receive squad_id so their stored rows carry the
        // owning squad's id. RealmSquadStats uses it as its key.
        if (squad.statistics != null) {
            realmSquad.setStatistics(RealmSquadStats.createFromSquadStats(realm, squad.statistics, squad.squad_id));
        }
        realmSquad.setLevel(squad.level);

        // Always a non-null list, so getBlasons() on a squad built here never returns null, even
        // when squad.blasons is null.
        RealmList<RealmBlason> blasons = new RealmList<>();
        if (squad.blasons != null) {
            for (Blason blason : squad.blasons) {
                blasons.add(RealmBlason.createFromBlason(realm, blason, squad.squad_id));
            }
        }
        realmSquad.setBlasons(blasons);

        RealmList<RealmMedalAmount> medals = new RealmList<>();

        if (squad.medals != null) {
            for (MedalAmount medal : squad.medals) {
                medals.add(RealmMedalAmount.Companion.createFromMedalAmount(realm, medal, squad.squad_id));
            }
        }
        realmSquad.setMedals(medals);

        if (squad.company != null) {
            realmSquad.setCompany(RealmCompany.createFromCompany(realm, squad.company));
        }

        if (squad.battle != null) {
            realmSquad.setBattle(RealmBattle.createFromBattle(realm, squad.battle, 0L));
        }
        // Called only after every nested object is attached, so the object passed in is already
        // complete.
        realm.copyToRealmOrUpdate(realmSquad);

        return realmSquad;
    }


    /**
     * Reverse mapping. A null blason or medal list comes back as an empty ArrayList, so null and
     * empty cannot be told apart after a round trip. Null statistics, company and battle stay null
     * on the Squad.
     */
    public static Squad transformToSquad(RealmSquad realmSquad) {
        Squad squad = new Squad();

        squad.squad_id = realmSquad.getSquad_id();
        squad.name = realmSquad.getName();
        squad.image = RealmImageInfo.Companion.transformToImageInfo(realmSquad.getImage());
        squad.members_slots = realmSquad.getMembers_slots();
        squad.members_count = realmSquad.getMembers_count();
        squad.rank = realmSquad.getRank();
        squad.rank_league_yesterday = realmSquad.getRank_yesterday();
        squad.rank_league = realmSquad.getRank_league();
        squad.is_open = realmSquad.is_open();
        squad.is_full = realmSquad.is_full();
        squad.is_max_capacity = realmSquad.is_max_capacity();
        squad.activated = realmSquad.getActivated();

        if (realmSquad.getStatistics() != null) {
            squad.statistics = RealmSquadStats.transformToSquadStats(realmSquad.getStatistics());
        }
        squad.level = realmSquad.getLevel();

        ArrayList<Blason> blasons = new ArrayList<>();
        if (realmSquad.getBlasons() != null) {
            for (RealmBlason realmBlason : realmSquad.getBlasons()) {
                blasons.add(RealmBlason.transformToBlason(realmBlason));
            }
        }
        squad.blasons = blasons;

        ArrayList<MedalAmount> medals = new ArrayList<>();
        if (realmSquad.getMedals() != null) {
            for (RealmMedalAmount medal : realmSquad.getMedals()) {
                medals.add(RealmMedalAmount.Companion.transformToMedalAmount(medal));
            }
        }
        squad.medals = medals;

        if (realmSquad.getCompany() != null) {
            squad.company = RealmCompany.transformToCompany(realmSquad.getCompany());
        }

        if (realmSquad.getBattle() != null) {
            squad.battle = RealmBattle.transformToBattle(realmSquad.getBattle());
        }

        return squad;
    }
}
