package co.seldarel.squadr.realmmodels.run;

import co.seldarel.squadr.models.run.Run;
import co.seldarel.squadr.models.run.RunAchievement;
import co.seldarel.squadr.models.run.RunLocation;
import co.seldarel.squadr.realmmodels.missions.RealmMission;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmRunRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

/**
 * Storage form of a Run. It also holds its path points, achievements and mission, each built
 * through its own factory.
 */
public class RealmRun extends RealmObject implements RealmRunRealmProxyInterface {

    /**
     * Built by createFromRun as user_id followed directly by run_id, with no separator.
     */
    private String key;
    private String run_id;
    private String external_id;
    private String user_id;
    private double distance;
    private int duration;
    private double speed;
    private int points;
    private int points_run;
    private String type;
    private Date start_time;
    private Date end_time;
    private Date start_time_timestamp;
    private Date end_time_timestamp;
    private boolean has_cheated;
    private String reason_cheating;
    private RealmList<RealmRunAchievement> achievements;
    private String activity_type;
    private RealmList<RealmRunLocation> path;
    private int steps;
    private RealmMission mission;
    /**
     * currentSession and isStopped are never read from the plain Run in createFromRun. A freshly
     * built run keeps the false values set in the constructor.
     */
    private boolean currentSession;
    private boolean isStopped;
    private int diskSizeStart;
    private int diskSizeEnd;

    public RealmRun(){
        // a managed proxy sets up its own state before any field is written
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // run_id starts as an empty string rather than null. Both flags are set to false
        // explicitly before any setter runs.
        realmSet$run_id("");
        realmSet$currentSession(false);
        realmSet$isStopped(false);
    }

    public boolean isStopped() {
        return realmGet$isStopped();
    }

    public void setStopped(boolean stopped) {
        realmSet$isStopped(stopped);
    }

    public boolean isCurrentSession() {
        return realmGet$currentSession();
    }

    public void setCurrentSession(boolean currentSession) {
        realmSet$currentSession(currentSession);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getRun_id() {
        return realmGet$run_id();
    }

    public void setRun_id(String run_id) {
        realmSet$run_id(run_id);
    }

    public String getExternal_id() {
        return realmGet$external_id();
    }

    public void setExternal_id(String external_id) {
        realmSet$external_id(external_id);
    }

    public String getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(String user_id) {
        realmSet$user_id(user_id);
    }

    public double getDistance() {
        return realmGet$distance();
    }

    public void setDistance(double distance) {
        realmSet$distance(distance);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public double getSpeed() {
        return realmGet$speed();
    }

    public void setSpeed(double speed) {
        realmSet$speed(speed);
    }

    public int getPoints() {
        return realmGet$points();
    }

    public void setPoints(int points) {
        realmSet$points(points);
    }

    public int getPoints_run() {
        return realmGet$points_run();
    }

    public void setPoints_run(int points_run) {
        realmSet$points_run(points_run);
    }

    public Date getStart_time_timestamp() {
        return realmGet$start_time_timestamp();
    }

    public void setStart_time_timestamp(Date start_time_timestamp) {
        realmSet$start_time_timestamp(start_time_timestamp);
    }

    public Date getEnd_time_timestamp() {
        return realmGet$end_time_timestamp();
    }

    public void setEnd_time_timestamp(Date end_time_timestamp) {
        realmSet$end_time_timestamp(end_time_timestamp);
    }

    public Date getStart_time() {
        return realmGet$start_time();
    }

    public void setStart_time(Date start_time) {
        realmSet$start_time(start_time);
    }

    public Date getEnd_time() {
        return realmGet$end_time();
    }

    public void setEnd_time(Date end_time) {
        realmSet$end_time(end_time);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public boolean isHas_cheated() {
        return realmGet$has_cheated();
    }

    public void setHas_cheated(boolean has_cheated) {
        realmSet$has_cheated(has_cheated);
    }

    public String getReason_cheating() {
        return realmGet$reason_cheating();
    }

    public void setReason_cheating(String reason_cheating) {
        realmSet$reason_cheating(reason_cheating);
    }

    public RealmList<RealmRunLocation> getPath() {
        return realmGet$path();
    }

    public void setPath(RealmList<RealmRunLocation> path) {
        realmSet$path(path);
    }

    public RealmList<RealmRunAchievement> getAchievements() {
        return realmGet$achievements();
    }

    public void setAchievements(RealmList<RealmRunAchievement> achievements) {
        realmSet$achievements(achievements);
    }

    public String getActivity_type() {
        return realmGet$activity_type();
    }

    public void setActivity_type(String activity_type) {
        realmSet$activity_type(activity_type);
    }

    public int getSteps() {
        return realmGet$steps();
    }

    public void setSteps(int steps) {
        realmSet$steps(steps);
    }

    public RealmMission getMission() {
        return realmGet$mission();
    }

    public void setMission(RealmMission mission) {
        realmSet$mission(mission);
    }

    public int getDiskSizeStart() {
        return realmGet$diskSizeStart();
    }

    public void setDiskSizeStart(int diskSizeStart) {
        realmSet$diskSizeStart(diskSizeStart);
    }

    public int getDiskSizeEnd() {
        return realmGet$diskSizeEnd();
    }

    public void setDiskSizeEnd(int diskSizeEnd) {
        realmSet$diskSizeEnd(diskSizeEnd);
    }

    /**
     * Copies every server field, builds the nested mission, path points and achievements, and
     * computes key. It then passes the run to realm.c and returns that same instance.
     */
    public static RealmRun createFromRun(Realm realm, Run run){

        RealmRun realmRun = new RealmRun();
        // Example: user_id "u1" and run_id "r9" give key "u1r9". A null user_id gives "nullr9"
        // through Java string concatenation.
        realmRun.setKey(run.user_id+run.run_id);
        realmRun.setRun_id(run.run_id);
        realmRun.setExternal_id(run.external_id);
        realmRun.setPoints(run.points);
        realmRun.setSpeed(run.speed);
        realmRun.setDistance(run.distance);
        realmRun.setDuration(run.duration);
        realmRun.setEnd_time(run.end_time);
        realmRun.setEnd_time_timestamp(run.end_time_timestamp);
        realmRun.setHas_cheated(run.has_cheated);
        realmRun.setPoints_run(run.points_run);
        realmRun.setReason_cheating(run.reason_cheating);
        realmRun.setStart_time(run.start_time);
        realmRun.setStart_time_timestamp(run.start_time_timestamp);
        realmRun.setType(run.type);
        realmRun.setUser_id(run.user_id);
        realmRun.setActivity_type(run.activity_type);
        realmRun.setSteps(run.steps);
        realmRun.setDiskSizeStart(run.diskSizeStart);
        realmRun.setDiskSizeEnd(run.diskSizeEnd);

        // A null mission leaves the mission link unset.
        if(run.mission != null){
            RealmMission realmMission = RealmMission.createFromMission(realm, run.mission);
            realmRun.setMission(realmMission);
        }

        // Each point is built with run.run_id, not with key. An empty list builds nothing and
        // leaves path unset. A stored run therefore has either a non-empty path or no path at all.
        if(run.path != null) {
            RealmList<RealmRunLocation> realmRunLocations = new RealmList<>();
            for (RunLocation location : run.path)
                realmRunLocations.add(RealmRunLocation.createFromRunLocation(realm, location, run.run_id));
            if(realmRunLocations.size() > 0) {
                realmRun.setPath(realmRunLocations);
            }
        }

        // Same rule as path: each achievement gets run.run_id, and an empty list leaves
        // achievements unset.
        if(run.achievements != null) {
            RealmList<RealmRunAchievement> realmAchievements = new RealmList<>();
            for (RunAchievement runAchievement : run.achievements)
                realmAchievements.add(RealmRunAchievement.createFromRunAchievement(realm, runAchievement, run.run_id));
            if(realmAchievements.size() > 0) {
                realmRun.setAchievements(realmAchievements);
            }
        }

        // This call comes last, after every field and nested list has been set.
        realm.copyToRealmOrUpdate(realmRun);
        return realmRun;
    }

    /**
     * Reverse mapping to the plain model. key and currentSession are not copied back. isStopped is
     * copied back, even though createFromRun never reads it.
     */
    public static Run transformToRun(RealmRun realmRun){

        Run run = new Run();
        run.run_id = realmRun.getRun_id();
        run.external_id = realmRun.getExternal_id();
        run.points = realmRun.getPoints();
        run.speed = realmRun.getSpeed();
        run.distance = realmRun.getDistance();
        run.duration = realmRun.getDuration();
        run.end_time = realmRun.getEnd_time();
        run.end_time_timestamp = realmRun.getEnd_time_timestamp();
        run.has_cheated = realmRun.isHas_cheated();
        run.points_run = realmRun.getPoints_run();
        run.reason_cheating = realmRun.getReason_cheating();
        run.start_time = realmRun.getStart_time();
        run.start_time_timestamp = realmRun.getStart_time_timestamp();
        run.type = realmRun.getType();
        run.user_id = realmRun.getUser_id();
        run.activity_type = realmRun.getActivity_type();
        run.isStopped = realmRun.isStopped();
        run.steps = realmRun.getSteps();
        run.diskSizeStart = realmRun.getDiskSizeStart();
        run.diskSizeEnd = realmRun.getDiskSizeEnd();

        // A missing mission link leaves run.mission as the new Run had it.
        if(realmRun.getMission() != null){
            run.mission = RealmMission.transformToMission(realmRun.getMission());
        }

        // A stored path with no points leaves run.path as the new Run had it, matching the
        // non-empty rule used when storing.
        if(realmRun.getPath() != null) {
            ArrayList<RunLocation> runLocations = new ArrayList<>();
            for (RealmRunLocation realmLocation : realmRun.getPath())
                runLocations.add(RealmRunLocation.transformToRunLocation(realmLocation));
            if(runLocations.size() > 0){
                run.path = runLocations;
            }
        }

        // Same rule as path: an empty achievement list leaves run.achievements untouched.
        if(realmRun.getAchievements() != null) {
            ArrayList<RunAchievement> runAchievements = new ArrayList<>();
            for (RealmRunAchievement runAchievement : realmRun.getAchievements())
                runAchievements.add(RealmRunAchievement.transformToRunAchievement(runAchievement));
            if(runAchievements.size() > 0){
                run.achievements = runAchievements;
            }
        }

        return run;
    }

    @Override
    public RealmList realmGet$achievements() {
        return achievements;
    }

    @Override
    public String realmGet$activity_type() {
        return activity_type;
    }

    @Override
    public boolean realmGet$currentSession() {
        return currentSession;
    }

    @Override
    public int realmGet$diskSizeEnd() {
        return diskSizeEnd;
    }

    @Override
    public int realmGet$diskSizeStart() {
        return diskSizeStart;
    }

    @Override
    public double realmGet$distance() {
        return distance;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public Date realmGet$end_time() {
        return end_time;
    }

    @Override
    public Date realmGet$end_time_timestamp() {
        return end_time_timestamp;
    }

    @Override
    public String realmGet$external_id() {
        return external_id;
    }

    @Override
    public boolean realmGet$has_cheated() {
        return has_cheated;
    }

    @Override
    public boolean realmGet$isStopped() {
        return isStopped;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public RealmMission realmGet$mission() {
        return mission;
    }

    @Override
    public RealmList realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public int realmGet$points_run() {
        return points_run;
    }

    @Override
    public String realmGet$reason_cheating() {
        return reason_cheating;
    }

    @Override
    public String realmGet$run_id() {
        return run_id;
    }

    @Override
    public double realmGet$speed() {
        return speed;
    }

    @Override
    public Date realmGet$start_time() {
        return start_time;
    }

    @Override
    public Date realmGet$start_time_timestamp() {
        return start_time_timestamp;
    }

    @Override
    public int realmGet$steps() {
        return steps;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$user_id() {
        return user_id;
    }

    public void realmSet$achievements(RealmList achievements) {
        this.achievements = achievements;
    }

    @Override
    public void realmSet$activity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    @Override
    public void realmSet$currentSession(boolean currentSession) {
        this.currentSession = currentSession;
    }

    @Override
    public void realmSet$diskSizeEnd(int diskSizeEnd) {
        this.diskSizeEnd = diskSizeEnd;
    }

    @Override
    public void realmSet$diskSizeStart(int diskSizeStart) {
        this.diskSizeStart = diskSizeStart;
    }

    @Override
    public void realmSet$distance(double distance) {
        this.distance = distance;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$end_time(Date end_time) {
        this.end_time = end_time;
    }

    @Override
    public void realmSet$end_time_timestamp(Date end_time_timestamp) {
        this.end_time_timestamp = end_time_timestamp;
    }

    @Override
    public void realmSet$external_id(String external_id) {
        this.external_id = external_id;
    }

    @Override
    public void realmSet$has_cheated(boolean has_cheated) {
        this.has_cheated = has_cheated;
    }

    @Override
    public void realmSet$isStopped(boolean isStopped) {
        this.isStopped = isStopped;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$mission(RealmMission mission) {
        this.mission = mission;
    }

    public void realmSet$path(RealmList path) {
        this.path = path;
    }

    @Override
    public void realmSet$points(int points) {
        this.points = points;
    }

    @Override
    public void realmSet$points_run(int points_run) {
        this.points_run = points_run;
    }

    @Override
    public void realmSet$reason_cheating(String reason_cheating) {
        this.reason_cheating = reason_cheating;
    }

    @Override
    public void realmSet$run_id(String run_id) {
        this.run_id = run_id;
    }

    @Override
    public void realmSet$speed(double speed) {
        this.speed = speed;
    }

    @Override
    public void realmSet$start_time(Date start_time) {
        this.start_time = start_time;
    }

    @Override
    public void realmSet$start_time_timestamp(Date start_time_timestamp) {
        this.start_time_timestamp = start_time_timestamp;
    }

    @Override
    public void realmSet$steps(int steps) {
        this.steps = steps;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$user_id(String user_id) {
        this.user_id = user_id;
    }
}
