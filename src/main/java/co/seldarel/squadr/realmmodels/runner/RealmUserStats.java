/*
 * Stores a runner's aggregate statistics as a Realm row and converts them back to a plain
 * UserStats. createFromUserStats copies thirteen counters from a UserStats under a key chosen by
 * the caller and upserts the row. transformToUserStats copies the same counters back out but not
 * the key, so the key exists only on the stored side. Six counters have a league twin;
 * max_total_time stands alone.
 */
package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.UserStats;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmUserStats extends RealmObject {
  @PrimaryKey
  private String key;

  /**
   * Counters come in overall and league pairs. Each half is copied on its own, so nothing here
   * keeps a league value at or below its overall total.
   */
  private int nb_runs;
  private int nb_runs_league;
  private int total_points;
  private int total_points_league;
  private int total_time;
  private int total_time_league;
  private double total_distance;
  private double total_distance_league;
  private double longest_run_distance;
  private double longest_run_distance_league;
  private double maxspeed;
  private double maxspeed_league;
  /**
   * Stored as a double although total_time is an int; both conversions copy it unchanged.
   */
  private double max_total_time;

  public RealmUserStats() {
    // Non-null default for the primary key; createFromUserStats always replaces it with the key
    // argument.
    this.key = "";
  }

  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public int getNb_runs() {
    return nb_runs;
  }

  public void setNb_runs(int nb_runs) {
    this.nb_runs = nb_runs;
  }

  public int getNb_runs_league() {
    return nb_runs_league;
  }

  public void setNb_runs_league(int nb_runs_league) {
    this.nb_runs_league = nb_runs_league;
  }

  public int getTotal_points() {
    return total_points;
  }

  public void setTotal_points(int total_points) {
    this.total_points = total_points;
  }

  public int getTotal_points_league() {
    return total_points_league;
  }

  public void setTotal_points_league(int total_points_league) {
    this.total_points_league = total_points_league;
  }

  public int getTotal_time() {
    return total_time;
  }

  public void setTotal_time(int total_time) {
    this.total_time = total_time;
  }

  public int getTotal_time_league() {
    return total_time_league;
  }

  public void setTotal_time_league(int total_time_league) {
    this.total_time_league = total_time_league;
  }

  public double getTotal_distance() {
    return total_distance;
  }

  public void setTotal_distance(double total_distance) {
    this.total_distance = total_distance;
  }

  public double getTotal_distance_league() {
    return total_distance_league;
  }

  public void setTotal_distance_league(double total_distance_league) {
    this.total_distance_league = total_distance_league;
  }

  public double getLongest_run_distance() {
    return longest_run_distance;
  }

  public void setLongest_run_distance(double longest_run_distance) {
    this.longest_run_distance = longest_run_distance;
  }

  public double getLongest_run_distance_league() {
    return longest_run_distance_league;
  }

  public void setLongest_run_distance_league(double longest_run_distance_league) {
    this.longest_run_distance_league = longest_run_distance_league;
  }

  public double getMaxspeed() {
    return maxspeed;
  }

  public void setMaxspeed(double maxspeed) {
    this.maxspeed = maxspeed;
  }

  public double getMaxspeed_league() {
    return maxspeed_league;
  }

  public void setMaxspeed_league(double maxspeed_league) {
    this.maxspeed_league = maxspeed_league;
  }

  public double getMax_total_time() {
    return max_total_time;
  }

  public void setMax_total_time(double max_total_time) {
    this.max_total_time = max_total_time;
  }

  /**
   * Builds a row from userStats under key and upserts it. userStats must be non-null because every
   * field is read from it; RealmUser checks this before calling. Must run inside a write
   * transaction on realm.
   */
  public static RealmUserStats createFromUserStats(Realm realm, UserStats userStats, String key) {
    RealmUserStats realmUserStats = new RealmUserStats();

    realmUserStats.setKey(key);
    realmUserStats.setNb_runs(userStats.getNb_runs());
    realmUserStats.setNb_runs_league(userStats.getNb_runs_league());
    realmUserStats.setTotal_points(userStats.getTotal_points());
    realmUserStats.setTotal_points_league(userStats.getTotal_points_league());
    realmUserStats.setTotal_time(userStats.getTotal_time());
    realmUserStats.setTotal_time_league(userStats.getTotal_time_league());
    realmUserStats.setTotal_distance(userStats.getTotal_distance());
    realmUserStats.setTotal_distance_league(userStats.getTotal_distance_league());
    realmUserStats.setLongest_run_distance(userStats.getLongest_run_distance());
    realmUserStats.setLongest_run_distance_league(userStats.getLongest_run_distance_league());
    realmUserStats.setMaxspeed(userStats.getMaxspeed());
    realmUserStats.setMaxspeed_league(userStats.getMaxspeed_league());
    realmUserStats.setMax_total_time(userStats.getMax_total_time());

    // Replaces any existing row with the same key. The unmanaged object built above is what gets
    // returned, so when RealmUser links it, the user's own copyToRealmOrUpdate writes these values
    // again under the same key.
    realm.copyToRealmOrUpdate(realmUserStats);

    return realmUserStats;
  }

  /**
   * Copies each counter back into a new UserStats. The key is not copied, so the result does not
   * record which user it came from.
   */
  public static UserStats transformToUserStats(RealmUserStats realmUserStats) {
    UserStats userStats = new UserStats();

    userStats.setNb_runs(realmUserStats.getNb_runs());
    userStats.setNb_runs_league(realmUserStats.getNb_runs_league());
    userStats.setTotal_points(realmUserStats.getTotal_points());
    userStats.setTotal_points_league(realmUserStats.getTotal_points_league());
    userStats.setTotal_time(realmUserStats.getTotal_time());
    userStats.setTotal_time_league(realmUserStats.getTotal_time_league());
    userStats.setTotal_distance(realmUserStats.getTotal_distance());
    userStats.setTotal_distance_league(realmUserStats.getTotal_distance_league());
    userStats.setLongest_run_distance(realmUserStats.getLongest_run_distance());
    userStats.setLongest_run_distance_league(realmUserStats.getLongest_run_distance_league());
    userStats.setMaxspeed(realmUserStats.getMaxspeed());
    userStats.setMaxspeed_league(realmUserStats.getMaxspeed_league());
    userStats.setMax_total_time(realmUserStats.getMax_total_time());

    return userStats;
  }

}
