/*
 * Maps result_type text to and from BattleResultType. Reading looks the string up by constant name
 * with valueOf, which throws IllegalArgumentException for unknown text. Writing uses toString.
 */
package co.seldarel.squadr.models.league;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

public class BattleResultTypeConverter extends StringBasedTypeConverter<BattleResultType> {
    @Override
    public BattleResultType getFromString(String string) {
        return BattleResultType.valueOf(string);
    }

    @Override
    public String convertToString(BattleResultType object) {
        return object.toString();
    }
}
