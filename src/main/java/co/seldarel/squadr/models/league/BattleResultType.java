/*
 * Two result kinds whose toString returns the lowercase text that BattleResultTypeConverter writes
 * to JSON.
 */
package co.seldarel.squadr.models.league;

public enum BattleResultType {
    solo ("solo"), squad("squad");

    private final String text;

    private BattleResultType(final String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
