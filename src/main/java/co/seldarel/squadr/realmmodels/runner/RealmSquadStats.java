package co.seldarel.squadr.realmmodels.runner;

import co.seldarel.squadr.models.runner.SquadStats;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Stored statistics of one squad, keyed by that squad's id.
 */
public class RealmSquadStats extends RealmObject {
    private String key;
    /**
     * Distances and speed are doubles, durations and points ints. Both conversion methods keep
     * these types, so changing one field's type means changing SquadStats too.
     */
    private double distance_league;
    private int points_league;
    private int total_duration;
    private int total_duration_league;
    private double longest_distance;
    private int longest_duration;
    private double max_speed;
    private double total_distance;
    private int total_points;

    /**
     * key defaults to an empty string. createFromSquadStats overwrites it with the squad_id passed
     * in.
     */
    public RealmSquadStats() {
        this.key = "";
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getDistance_league() {
        return distance_league;
    }

    public void setDistance_league(double distance_league) {
        this.distance_league = distance_league;
    }

    public int getPoints_league() {
        return points_league;
    }

    public void setPoints_league(int points_league) {
        this.points_league = points_league;
    }

    public int getTotal_duration() {
        return total_duration;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public double getLongest_distance() {
        return longest_distance;
    }

    public void setLongest_distance(double longest_distance) {
        this.longest_distance = longest_distance;
    }

    public int getLongest_duration() {
        return longest_duration;
    }

    public void setLongest_duration(int longest_duration) {
        this.longest_duration = longest_duration;
    }

    public double getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(double max_speed) {
        this.max_speed = max_speed;
    }

    public double getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(double total_distance) {
        this.total_distance = total_distance;
    }

    public int getTotal_points() {
        return total_points;
    }

    public void setTotal_points(int total_points) {
        this.total_points = total_points;
    }

    public int getTotal_duration_league() {
        return total_duration_league;
    }

    public void setTotal_duration_league(int total_duration_league) {
        this.total_duration_league = total_duration_league;
    }

    /**
     * Copies every statistic and sets key to squad_id, so stats stored for the same squad share
     * one key. squadStats must be non-null, and RealmSquad checks this before calling.
     */
    public static RealmSquadStats createFromSquadStats(Realm realm, SquadStats squadStats, String squad_id) {
        RealmSquadStats realmSquadStats = new RealmSquadStats();

        realmSquadStats.setKey(squad_id);
        realmSquadStats.setPoints_league(squadStats.points_league);
        realmSquadStats.setDistance_league(squadStats.distance_league);
        realmSquadStats.setTotal_duration(squadStats.total_duration);
        realmSquadStats.setTotal_duration_league(squadStats.total_duration_league);
        realmSquadStats.setLongest_distance(squadStats.longest_distance);
        realmSquadStats.setLongest_duration(squadStats.longest_duration);
        realmSquadStats.setMax_speed(squadStats.max_speed);
        realmSquadStats.setTotal_distance(squadStats.total_distance);
        realmSquadStats.setTotal_points(squadStats.total_points);

        realm.copyToRealmOrUpdate(realmSquadStats);

        return realmSquadStats;
    }

    /**
     * key has no counterpart in SquadStats and is dropped. All other fields copy over unchanged.
     */
    public static SquadStats transformToSquadStats(RealmSquadStats realmSquadStats) {
        SquadStats squadStats = new SquadStats();

        squadStats.points_league = realmSquadStats.getPoints_league();
        squadStats.distance_league = realmSquadStats.getDistance_league();
        squadStats.total_duration = realmSquadStats.getTotal_duration();
        squadStats.total_duration_league = realmSquadStats.getTotal_duration_league();
        squadStats.longest_distance = realmSquadStats.getLongest_distance();
        squadStats.longest_duration = realmSquadStats.getLongest_duration();
        squadStats.max_speed = realmSquadStats.getMax_speed();
        squadStats.total_distance = realmSquadStats.getTotal_distance();
        squadStats.total_points = realmSquadStats.getTotal_points();

        return squadStats;
    }
}
