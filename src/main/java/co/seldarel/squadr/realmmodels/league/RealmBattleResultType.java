/*
 * Maps a stored result type string back to BattleResultType: "squad" gives squad, while "solo" and
 * any other string give solo.
 */
package co.seldarel.squadr.realmmodels.league;

import co.seldarel.squadr.models.league.BattleResultType;

public class RealmBattleResultType {
    private static final String solo = "solo";
    private static final String squad = "squad";

    /**
     * A null value throws NullPointerException, because equals is called on it.
     */
    public static BattleResultType getEnum(String value) {
        return (value.equals(solo)) ? BattleResultType.solo : ((value.equals(squad)) ? BattleResultType.squad : BattleResultType.solo);
    }

}
