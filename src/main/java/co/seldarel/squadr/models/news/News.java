/*
 * Holds one news entry parsed from JSON through LoganSquare annotations and exposes its values to
 * Android data binding as display strings. Entries order newest first by datetime. Two entries are
 * equal only when both carry the same non-null news_id, which also drives hashCode and indexOf.
 */
package co.seldarel.squadr.models.news;

import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.chat.ChatSquad;
import co.seldarel.squadr.models.chat.ChatUser;
import co.seldarel.squadr.models.company.Company;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

@JsonObject
@Deprecated
public class News extends android.databinding.BaseObservable implements Comparable{

    @JsonField(name = "_id")
    public String news_id;

    @JsonField
    public String type;

    @JsonField(name = "user")
    public ChatUser user;

    @JsonField
    public String spell;

    @JsonField
    public ChatUser spell_by;

    @JsonField
    public double distance;

    @JsonField
    public String run_id;

    @JsonField
    public int duration;

    @JsonField
    public ChatSquad squad;

    @JsonField
    public String squad_id;

    @JsonField
    public Company company;

    @JsonField(name = "datetimeTimestamp", typeConverter = UnixTimestampConverter.class)
    public Date datetime;

    @JsonField
    public int points;

    /**
     * One formatter per entry, using the default locale; getDistance reconfigures it on each call.
     */
    NumberFormat numberFormat = NumberFormat.getInstance();

    @Override
    public int compareTo(Object obj) {
        // Throws ClassCastException for anything but a News, and NullPointerException when either
        // datetime is null.
        News news = (News) obj;
        long dif = getMilliTimeStamp() - news.getMilliTimeStamp();
        // The order is reversed, so the later timestamp sorts first and a sorted list runs from
        // newest to oldest.
        if (dif < 0) return 1;
        return dif > 0 ? -1 : 0;
    }

    public long getMilliTimeStamp() {
        return datetime.getTime() * 1000;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof News)) return false;
        News c = (News) o;
        // Entries without an id never compare equal, which matches hashCode returning 0 for them.
        return news_id != null && c.news_id != null && news_id.contentEquals(c.news_id);
    }

    @Override
    public int hashCode() {
        return news_id != null ? news_id.hashCode() : 0;
    }

    public ChatSquad getSquad() {
        if (squad == null)
            return new ChatSquad();
        return squad;
    }

    public static int indexOf(List<News> list, News item) {
        for (int i = 0; i < list.size(); i++) {
            // Every element and the item need a non-null news_id. The first match wins, and -1
            // means absent.
            if (list.get(i).news_id.contentEquals(item.news_id))
                return i;
        }
        return -1;
    }

    public String getHour() {
        return "";
    }

    public String getDay() {
        return "";
    }

    public String getPoints() {
        // Integer division drops the remainder, so 250 points shows as "2".
        return "" + points / 100;
    }

    public String getSpeed() {
        // This is double division, so a zero duration gives Infinity or NaN rather than an
        // exception.
        return Formatter.Companion.formatSpeed((float) (distance / duration));
    }

    public String getSpeedUnit() {
        return Formatter.Companion.getSpeedUnit();
    }

    public String getUnit() {
        return PreferenceStore.defaultUnit;
    }

    public String getDistance() {
        // distance is divided by 1000 and, when PreferenceStore.defaultUnit matches the MILES
        // label, scaled by 0.621371. For example, 5000 gives "5.00", or "3.11" in miles, with
        // locale separators applied.
        Double ret = distance / 1000.0;

        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
            ret = ret * 0.621371;
        }
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        String strRet = numberFormat.format(ret) + "";
        // After producing the fixed two-digit output, this leaves the shared formatter at zero to
        // one fraction digits.
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setMaximumFractionDigits(1);
        return strRet;
    }

    public String getDuration() {
        // Gives padded minutes within the hour after whole hours, and drops seconds: 3725 gives
        // "1:02".
        int min = (duration / 60) % 60;
        String m = min + "";
        if (min < 10) m = "0" + m;
        int h = duration / 3600;
        return h + ":" + m;
    }
}
