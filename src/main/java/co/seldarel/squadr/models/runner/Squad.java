/*
 * Holds one squad's data, filled from JSON through public fields, and offers getters that turn it
 * into display strings for data binding. Most getters read the nested SquadStats and return ""
 * when statistics is null. They scale the stored values (points divided by 100, distances divided
 * by 1000 into kilometres) and convert to miles when the unit preference equals the MILES label.
 * One NumberFormat is shared by the three distance getters, and each of them resets its fraction
 * digits before formatting. A Squad can also be built from a search result or from an id and a
 * name, and copied into a ChatSquad.
 */
package co.seldarel.squadr.models.runner;

import android.databinding.BaseObservable;
import android.net.Uri;

import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.chat.ChatSquad;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.models.league.Battle;
import co.seldarel.squadr.models.search.SearchResult;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;

@JsonObject
public class Squad extends BaseObservable implements Serializable {
    @JsonField(name = "_id")
    public String squad_id;
    @JsonField
    public String name;
    @JsonField
    public boolean is_open;
    @JsonField
    public int members_count;
    @JsonField
    public int members_slots;
    @JsonField
    public int rank;
    @JsonField
    public int rank_league;
    @JsonField
    public int rank_league_yesterday;
    @JsonField
    public Battle battle;
    @JsonField
    public SquadStats statistics;
    @JsonField
    public Company company;
    @JsonField
    public boolean is_full;
    @JsonField
    public boolean is_max_capacity;
    @JsonField
    public int activated;
    @JsonField
    public ImageInfo image;
    @JsonField
    public int level;
    @JsonField
    public ArrayList<Blason> blasons;
    @JsonField
    public ArrayList<MedalAmount> medals;

    /**
     * Marked transient, so Java serialization skips it and a deserialized Squad has a null
     * imageUri. It is set only through setImageUri, never from JSON.
     */
    private transient Uri imageUri;
    /**
     * One formatter per Squad, created with the default locale and reconfigured on every distance
     * call.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    /**
     * The JSON mapper uses this constructor to create an empty instance and then fills its fields.
     */
    public Squad() { /* required */ }

    public Squad(SearchResult result) {
        squad_id = result.result_id;
        name = result.name;
        // In a search result members_count is a String. Integer.parseInt turns "12" into 12 and
        // throws NumberFormatException for null or non-integer text.
        members_count = Integer.parseInt(result.members_count);
        members_slots = result.members_slots;
        is_open = result.is_open;
    }

    /**
     * Only the id and the name are set here. Every other field keeps its default of null, 0 or
     * false.
     */
    public Squad(String squadId, String squadName) {
        this.squad_id = squadId;
        this.name = squadName;
    }

    public boolean isFull() {
        return is_full;
    }

    public boolean isMaxCapacity() {
        return is_max_capacity;
    }

    public String getImageId() {
        return image == null ? null : image.getImageid();
    }

    /**
     * Does nothing when image is null; no ImageInfo is created.
     */
    public void setImageId(String imageId) {
        if(image != null)
            image.setImageid(imageId);
    }

    public String getId() {
        return squad_id;
    }

    public String getSquadName() {
        // Never returns null.
        return name == null ? "" : name;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getRank() {
        return rank + "";
    }

    public String getRankLeague() {
        return rank_league + "";
    }

    public int getRankInt() {
        return rank;
    }

    public String getPoints() {
        // Integer division drops the remainder: points_league 12345 gives "123".
        return statistics == null ? "" : (statistics.points_league / 100 + "");
    }

    public String getMemberCount() {
        return members_count + "";
    }

    public int getCurrentRank() {
        return rank_league;
    }

    public int getYesterdayRank() {
        return rank_league_yesterday;
    }

    public Battle getBattle() {
        return battle;
    }

    public String getBattleTitle() {
        return battle == null || battle.title == null ? "" : battle.title + "";
    }

    public ChatSquad transformToSquadChat(){
        ChatSquad squadChat = new ChatSquad();
        squadChat.squad_id = this.squad_id;
        squadChat.image = this.image;
        squadChat.name = this.name;
        squadChat.members_count = this.members_count;
        // nb_friends is always 0. The ChatSquad gets a reference to the same ImageInfo object.
        squadChat.nb_friends = 0;
        return squadChat;
    }

    public String getDistance() {
        if (statistics == null)
            return "";
        // The fraction digits are set on every call because nf is shared. With 0 to 1 decimals,
        // 12345 becomes 12.345 km and is shown as "12.3". In miles it is 12.345 × 0.621371 ≈ 7.67,
        // shown as "7.7".
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        // distance_league is a double, so dividing by 1000 keeps the fraction.
        Double km = statistics.distance_league / 1000;
        Double distance = km;
        // The value is converted to miles only when the stored unit string equals the MILES label;
        // any other unit stays in kilometres. contentEquals needs defaultUnit to be non-null.
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
            distance = km * 0.621371;
        return nf.format(distance) + "";
    }

    public String getTotalPoints() {
        // Scaled by integer division by 100, the same way as getPoints.
        return statistics == null ? "" : statistics.total_points / 100 + "";
    }

    public String getTotalDistance() {
        if (statistics == null)
            return "";
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        // Follows the same kilometre and mile steps as getDistance, applied to the all-time total.
        Double km = statistics.total_distance / 1000;
        Double distance = km;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
            distance = km * 0.621371;
        return nf.format(distance) + "";
    }

    public String getLongestDistance() {
        if (statistics == null)
            return "";
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        // Follows the same kilometre and mile steps, applied to the single longest distance.
        Double km = statistics.longest_distance / 1000;
        Double distance = km;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel()))
            distance = km * 0.621371;
        return nf.format(distance) + "";
    }

    public String getLongestDuration() {
        return statistics == null ? "" : Formatter.Companion.formatDuration(statistics.longest_duration);
    }

    public String getMaxSpeed() {
        return statistics == null ? "" : Formatter.Companion.formatSpeed((float) statistics.max_speed);
    }

    public String getUserSpeedUnit() {
        return Formatter.Companion.getSpeedUnit();
    }

    public String getUserUnit() {
        return PreferenceStore.defaultUnit;
    }

    public String getAverageSpeed() {
        if (statistics == null)
            return "";
        // The cast applies to distance_league before the division, so the division is done in
        // floating point. The raw distance over the raw league duration goes to formatSpeed
        // unscaled.
        float avg = (float) statistics.distance_league / statistics.total_duration_league;
        return Formatter.Companion.formatSpeed(avg);
    }

    public String getTotalAverageSpeed() {
        if (statistics == null)
            return "";
        float avg = (float) statistics.total_distance / statistics.total_duration;
        return Formatter.Companion.formatSpeed(avg);
    }

    public boolean isOpen() {
        return is_open;
    }

    public String getNbGoldBlazons() {
        if (blasons == null)
            return "";
        String result = "";
        // The loop scans the whole list without stopping. If several entries have level 1, the
        // last one's count wins, and no match returns "". The silver and bronze getters do the
        // same for levels 2 and 3.
        for (int i = 0; i < blasons.size(); i++)
            result = blasons.get(i).level == 1 ? "" + blasons.get(i).nb_blasons : result;
        return result;
    }

    public String getNbSilverBlazons() {
        if (blasons == null)
            return "";
        String result = "";
        for (int i = 0; i < blasons.size(); i++)
            result = blasons.get(i).level == 2 ? "" + blasons.get(i).nb_blasons : result;
        return result;
    }

    public String getNbBronzeBlazons() {
        if (blasons == null)
            return "";
        String result = "";
        for (int i = 0; i < blasons.size(); i++)
            result = blasons.get(i).level == 3 ? "" + blasons.get(i).nb_blasons : result;
        return result;
    }
}
