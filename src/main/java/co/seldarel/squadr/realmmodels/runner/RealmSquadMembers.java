package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.SquadMembers;
import co.seldarel.squadr.models.runner.User;
import co.seldarel.squadr.tools.Collectors;

import com.annimon.stream.function.Function;
import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One squad's member list, stamped with the cacheTimestamp the caller supplies.
 */
public class RealmSquadMembers extends RealmObject {
    private String squad_id;
    private RealmSquad squad;
    private RealmList<RealmUser> members;
    private long cacheTimestamp;

    public RealmSquadMembers() {}

    public String getSquad_id() {
        return squad_id;
    }

    public void setSquad_id(String squad_id) {
        this.squad_id = squad_id;
    }

    public long getCacheTimestamp() {
        return cacheTimestamp;
    }

    public void setCacheTimestamp(long cacheTimestamp) {
        this.cacheTimestamp = cacheTimestamp;
    }

    public RealmSquad getSquad() {
        return squad;
    }

    public void setSquad(RealmSquad squad) {
        this.squad = squad;
    }

    public RealmList<RealmUser> getMembers() {
        return members;
    }

    public void setMembers(RealmList<RealmUser> members) {
        this.members = members;
    }

    /**
     * Stores the squad and its members and returns nothing. A null member list leaves members null
     * rather than empty.
     */
    public static void createFromSquadMembers(Realm realm, SquadMembers squadMembers, long cacheTimestamp) {
        RealmSquadMembers realmSquadMembers = new RealmSquadMembers();

        realmSquadMembers.setSquad_id(squadMembers.getSquad().getId());
        realmSquadMembers.setCacheTimestamp(cacheTimestamp);

        if (squadMembers.getSquad() != null) {
            realmSquadMembers.setSquad(RealmSquad.createFromSquad(realm, squadMembers.getSquad()));
        }

        if (squadMembers.getMembers() != null) {
            // Each User goes through RealmUser.createFromUser, and the results are gathered into a
            // RealmList.
            realmSquadMembers.setMembers(Stream.of(squadMembers.getMembers())
                    .map((Function<User, RealmUser>) u -> RealmUser.createFromUser(realm, u))
                    .collect(Collectors.toRealmList()));
        }

        realm.copyToRealmOrUpdate(realmSquadMembers);
    }

    /**
     * Returns a SquadMembers despite the name. squad_id and cacheTimestamp are not copied over. A
     * null squad or member list leaves the matching field unset.
     */
    public static SquadMembers transformToSquad(RealmSquadMembers realmSquadMembers) {
        SquadMembers squadMembers = new SquadMembers();

        if (realmSquadMembers.getSquad() != null) {
            squadMembers.setSquad(RealmSquad.transformToSquad(realmSquadMembers.getSquad()));
        }

        if (realmSquadMembers.getMembers() != null) {
            squadMembers.setMembers(Stream.of(realmSquadMembers.getMembers())
                    .map((Function<RealmUser, User>) RealmUser::transformToUser)
                    .collect(Collectors.toArrayList()));
        }

        return squadMembers;
    }
}
