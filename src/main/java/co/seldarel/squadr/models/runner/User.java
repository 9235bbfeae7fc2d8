/*
 * Data model for one runner account: LoganSquare fills the annotated fields from JSON and writes
 * them back, and screens read them through getters (the class extends BaseObservable for data
 * binding). Most getters derive display text from the nested profile, squad and statistics
 * objects, and many of them dereference those without null checks, so callers must ensure they are
 * set. Spell timings (on fire, frozen, boost) compare a date in profile with the current time, and
 * the results are turned into remaining-time text or a percentage. compareTo orders users by
 * league points, highest first, then by name.
 */
package co.seldarel.squadr.models.runner;

import android.content.Context;
import android.net.Uri;

import co.seldarel.SquadR.stef.R;
import co.seldarel.squadr.fragments.settings.FragmentSettings;
import co.seldarel.squadr.models.company.CompanyActivities;
import co.seldarel.squadr.models.news.News;
import co.seldarel.squadr.tools.PreferenceStore;
import co.seldarel.squadr.tools.Formatter;
import co.seldarel.squadr.tools.UnixTimestampConverter;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;

@JsonObject
public class User extends android.databinding.BaseObservable implements Comparable {

    @JsonField(name = "_id")
    public String user_id;

    @JsonField
    public String err;

    @JsonField
    public String email;

    /**
     * Not annotated, so it is never read from or written to JSON; getPassword returns "" when it
     * is null.
     */
    public String password;

    private Uri photoUri;

    @JsonField
    public String first_name;

    @JsonField
    public String last_name;

    @JsonField
    public String message;

    @JsonField
    public boolean activated;

    @JsonField
    public boolean cgu_validated;

    @JsonField
    public Profile profile;

    @JsonField(name = "speechOn")
    public int speech_on;

    @JsonField
    public UserStats statistics;

    @JsonField
    public String language;

    @JsonField(name = "unitSystem")
    public String unit_system;

    @JsonField(name = "speedStyle")
    public String speed_style;

    @JsonField
    public int stats_privacy;

    @JsonField(name = "facebookID")
    public String facebook_id;

    @JsonField
    public ImageInfo image;

    /**
     * Filled from a Unix timestamp by the converter; getDateJoinedLong needs it non-null.
     */
    @JsonField(name = "date_joined_timestamp", typeConverter = UnixTimestampConverter.class)
    public  Date date_joined;

    @JsonField
    public ArrayList<FacebookFriend> facebookFriends;

    @JsonField
    public String coupon_code;

    /**
     * ISO-style pattern with a literal 'Z'; it is only exposed through its getter here.
     */
    private SimpleDateFormat squadRunnerDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + ".SSS'Z'", Locale.getDefault());

    public int squadManagementAction = -1;

    /**
     * Shared by the distance getters, each of which sets zero to one fraction digits before
     * formatting, so formats carry state across calls.
     */
    private NumberFormat nf = NumberFormat.getInstance();

    public String getId() {
        return user_id;
    }

    public String getImageId(){
        return image == null ? null : image.getImageid();
    }

    public Squad getSquad() {
        return profile == null ? null : profile.squad;
    }

    /**
     * Returns "" rather than null when there is no squad, which isSameSquad relies on.
     */
    public String getSquadId() {
        return getSquad() == null ? "" : getSquad().squad_id;
    }

    /**
     * Requires profile to be non-null; getInformation, isBoost, getStamina and the spell methods
     * have the same requirement.
     */
    public boolean isCaptain() {
        return profile.is_captain;
    }

    /**
     * A user with no squad, or whose squad's activated value is below 2 (e.g. 1), counts as a lone
     * runner.
     */
    public boolean isLoneRunner() {
        return getSquad() == null || getSquad().activated < 2;
    }

    /**
     * The empty-id check makes two squadless users count as not in the same squad, even though
     * their ids are both "".
     */
    public boolean isSameSquad(User user) {
        return !getSquadId().contentEquals("") && getSquadId().contentEquals(user.getSquadId());
    }

    /**
     * Falls back to rank 0 without a squad; getYesterdayRank and getLevel have no such fallback
     * and need a squad.
     */
    public int getCurrentRank() {
        return getSquad() == null ? 0 : getSquad().rank_league;
    }

    public int getYesterdayRank(){
        return getSquad().rank_league_yesterday;
    }

    public SimpleDateFormat getSquadRunnerDateFormat() {
        return squadRunnerDateFormat;
    }

    public long getDateJoinedLong(){
        return getDateJoinedDate().getTime();
    }

    public Date getDateJoinedDate(){
        return date_joined;
    }

    public int getSpeechOn() {
        return speech_on;
    }

    public String getSpeedStyle() {
        return speed_style == null ? "" : speed_style;
    }

    public int getStatsPrivacy() {
        return stats_privacy;
    }

    public String getUnitSystem() {
        return unit_system == null ? "" : unit_system;
    }

    public int getLevel() {
        return getSquad().level;
    }

    public String getFirstName() {
        return first_name;
    }

    public String getLastName(){
        return last_name;
    }

    public String getInformation() {
        return profile.information;
    }

    public String getUnit() {
        return PreferenceStore.defaultUnit;
    }

    /**
     * An empty Facebook id counts as not a Facebook user.
     */
    public boolean isFacebookUser() {
        return facebook_id != null && facebook_id.length() > 0;
    }

    /**
     * Sorts by league points descending: this has 500 and another has 800, so the result is 300,
     * which is positive and puts this after another. Ties fall back to first name, then last name,
     * ascending. statistics and both names must be non-null.
     */
    @Override
    public int compareTo(Object o) {
        int res;
        User another = (User) o;
        res = another.statistics.getTotal_points_league().intValue() - this.statistics.getTotal_points_league().intValue();
        if (res == 0) {
            res = this.first_name.compareTo(another.first_name);
            if (res == 0){
                res = this.last_name.compareTo(another.last_name);
            }
        }
        return res;
    }

    /**
     * Same ordering as compareTo, but by all-time total points instead of league points.
     */
    public int compareTotalPoints(Object o) {
        int res;
        User another = (User) o;
        res = another.statistics.getTotal_points().intValue() - this.statistics.getTotal_points().intValue();
        if (res == 0){
            res = this.first_name.compareTo(another.first_name);
            if (res == 0){
                res = this.last_name.compareTo(another.last_name);
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "[ id=" + user_id + ", name=" + first_name + "]";
    }

    /**
     * True only while the profile flag is set and the computed remaining time is still positive.
     */
    public boolean isOnFire(double regenFactor) {
        return profile.is_onfire && getOnFireRemainingTime(regenFactor) > 0;
    }

    public boolean isFrozen(double regenFactor) {
        return profile.is_frozen && getFrozenRemainingTime(regenFactor) > 0;
    }

    public long getFrozenRemainingTime(double regenFactor) {
        return getSpellRemainingTime(profile.is_frozen_date, regenFactor);
    }

    public String getFrozenFormattedRemainingTime(Context context, double regenFactor) {
        return getFormattedSpellRemainingTime(context, getFrozenRemainingTime(regenFactor) / 1000L);
    }

    public long getOnFireRemainingTime(double regenFactor) {
        return getSpellRemainingTime(profile.is_onfire_date, regenFactor);
    }

    public String getOnFireFormattedRemainingTime(Context context, double onFireRegenFactor) {
        return getFormattedSpellRemainingTime(context, getOnFireRemainingTime(onFireRegenFactor) / 1000L);
    }

    /**
     * The spell expires regenFactor whole days after its date, computed as date minus (now minus
     * regenFactor days); the cast drops any fraction, so 1.5 behaves as 1. Example: a spell dated
     * 10h ago with factor 1 has 14h (50,400,000 ms) left. A null date or a past expiry gives 0.
     */
    private long getSpellRemainingTime(Date dateSpell, double regenFactor) {
        long remainingTime = 0L;

        if (dateSpell != null) {
            DateTime now = new DateTime().minusDays((int) regenFactor);
            remainingTime = new DateTime(dateSpell).getMillis() - now.getMillis();
            if (remainingTime <= 0L) {
                remainingTime = 0L;
            }
        }

        return remainingTime;
    }

    /**
     * Milliseconds from now until the next midnight in the default time zone.
     */
    private long getOnBoostRemainingTime() {
        DateTime now = new DateTime();
        DateTime tommorrow = now.plusDays(1).withTimeAtStartOfDay();
        return tommorrow.getMillis() - now.getMillis();
    }

    public String getOnBoostFormattedRemainingTime(Context context) {
        return getFormattedSpellRemainingTime(context, getOnBoostRemainingTime() / 1000L);
    }

    /**
     * Labels come from string resources, with English fallbacks when context is null. Days are
     * shown rounded up: 90000 s gives 1 day by division, so "2 day(s)" is shown, and the +1 is
     * numeric because it comes before the string. Under a day, 11100 s shows "3h 5min"; under an
     * hour, only minutes are shown, so 59 s shows "0min"; exactly 0 gives "".
     */
    private String getFormattedSpellRemainingTime(Context context, long diffSeconds) {
        String days="day(s)";
        if(context != null) {
            days = context.getString(R.string.remaining_time_days);
        }
        String hours = "h";
        if(context != null) {
            hours = context.getString(R.string.remaining_time_hours);
        }
        String min = "min";
        if(context != null) {
            min = context.getString(R.string.remaining_time_min);
        }

        long diffDays = diffSeconds / (24 * 3600);
        long diffHour = (diffSeconds / 3600) % 24;
        long diffMin = (diffSeconds / 60) % 60;
        String formattedRemainingTime = "";
        if (diffDays > 0)
            formattedRemainingTime += diffSeconds / (24 * 3600) + 1 + " " + days;
        else if (diffHour >= 1)
            formattedRemainingTime += diffHour + hours + " " + diffMin + min;
        else if (diffSeconds == 0) return "";
        else
            formattedRemainingTime += diffMin + min;
        return formattedRemainingTime;
    }

    /**
     * A null id gives false; otherwise the friends are scanned by facebookID, which needs
     * facebookFriends and each friend's id to be non-null.
     */
    public Boolean isFBFriend(String FBId) {
        if (FBId != null) {
            for (FacebookFriend f : facebookFriends) {
                if (f.facebookID.contentEquals(FBId)) {
                    return true;
                }
            }
            return false;
        } else
            return false;
    }

    /**
     * Remaining time as a share of the full spell length in ms: with factor 1 and 12h left, that
     * is 43,200,000 of 86,400,000, giving 50.
     */
    public int getOnFirePercent(double onFireRegenFactor) {
        return getSpellPercent( getOnFireRemainingTime(onFireRegenFactor), Double.valueOf(24*onFireRegenFactor*60*60*1000).longValue());
    }

    /**
     * Share of the day left until midnight, e.g. 6h left gives 25.
     */
    public int getOnBoostPercent() {
        return getSpellPercent(getOnBoostRemainingTime(), Double.valueOf(24*60*60*1000).longValue());
    }

    /**
     * Formats kiwis with the default locale's grouping.
     */
    public String getStamina() {
        NumberFormat nm = NumberFormat.getInstance();
        return nm.format(profile.kiwis);
    }

    /**
     * A missing gender counts as male; any value other than "male" gives false.
     */
    public boolean getMale() {
        return profile.gender == null ? true : profile.gender.contentEquals("male");
    }

    /**
     * Returns 0 for a zero duration, avoiding division by zero; the int cast truncates, so 0.999
     * gives 99.
     */
    private int getSpellPercent( long regenValue, long  regenFactor){
        return regenValue == 0L || regenFactor == 0L ? 0 : (int)(((float)regenValue / (float)regenFactor) * 100);
    }

    /**
     * Meters are converted to kilometres, then to miles when the global PreferenceStore unit (not
     * this user's unit_system) is miles, and shown with at most one decimal: 12345 m gives "12.3",
     * or about "7.7" in miles.
     */
    public String getTotalDistance() {
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double distance = statistics.getTotal_distance() / 1000.0;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    public String getTotalDistanceLeague() {
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double distance = statistics.getTotal_distance_league() / 1000.0;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    /**
     * Integer division by 100 truncates, e.g. 1299 gives "12".
     */
    public String getTotalPoints() {
        return "" + statistics.getTotal_points().intValue() / 100;
    }

    public String getTotalPointsLeague() {
        return "" + statistics.getTotal_points_league().intValue() / 100;
    }

    public String getLongestRunDistance() {
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double distance = statistics.getLongest_run_distance() / 1000.0;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }

    public String getLongestRunDistanceLeague() {
        nf.setMinimumFractionDigits(0);
        nf.setMaximumFractionDigits(1);
        Double distance = statistics.getLongest_run_distance_league() / 1000.0;
        if (PreferenceStore.defaultUnit.contentEquals(FragmentSettings.UnitSystem.MILES.getLabel())) {
            distance = distance * 0.621371;
        }
        return "" + nf.format(distance);
    }


    public String getMaxspeed() {
        float maxSpeed = statistics.getMaxspeed().floatValue();
        return Formatter.Companion.formatSpeed(maxSpeed);
    }

    public String getMaxspeedLeague() {
        float maxSpeed = statistics.getMaxspeed_league().floatValue();
        return Formatter.Companion.formatSpeed(maxSpeed);
    }

    /**
     * Returns "" for a null email so bound views never see null.
     */
    public String getEmail() {
        return email != null ? this.email : "";
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password != null ? this.password : "";
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public void setLastnotifspell(News last_spell) {
        profile.lastnotifspell = last_spell;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public int getNbRuns() {
        return statistics.getNb_runs();
    }

    public String getMaxTotalTime() {
        return Formatter.Companion.formatDuration(statistics.getMax_total_time().intValue());
    }

    public boolean isBoost() {
        return profile.isBoost();
    }

    public CompanyActivities getCompanyActivities() {
        // Null-safe through both profile and company, unlike most other profile getters.
        return profile==null || profile.company == null ? null : profile.company.activities;
    }
}
