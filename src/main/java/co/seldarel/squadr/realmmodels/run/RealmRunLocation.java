/*
 * Converts one recorded point of a run between the plain RunLocation model and a Realm row.
 * createFromRunLocation copies position, altitude, distance, duration, speed, timestamp, path type
 * and the drawn flag into a new row, keys it by prefix plus timestamp, and copies it into the
 * given Realm, which must be inside a write transaction. transformToRunLocation copies the same
 * fields back into a new RunLocation. The key and the synchronisation flag exist only on the Realm
 * side and are not carried across in either direction.
 */
package co.seldarel.squadr.realmmodels.run;

import co.seldarel.squadr.models.run.RunLocation;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmRunLocation extends RealmObject
{
    //Attributes
    @PrimaryKey
    private String key;
    private double longitude;
    private double latitude;
    private double altitude;
    private double distance;
    private double duration;
    private double speed;
    private double timestamp;
    private String pathType;
    private boolean drawn;
    /**
     * Never read or written by the conversion methods; it can only be changed through its setter
     * on the stored row.
     */
    private boolean pointSynchronized;

    /**
     * Constructors
     */
    public  RealmRunLocation() {
        // Both flags start false so a new row counts as not drawn and not synchronised until set.
        key = "";
        drawn = false;
        pointSynchronized = false;
    }

     /**
     * Getters / Setters
     */

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public String getPathType() {
        return pathType;
    }

    public void setPathType(String pathType) {
        this.pathType = pathType;
    }

    public boolean isDrawn() {
        return drawn;
    }

    public void setDrawn(boolean drawn) {
        this.drawn = drawn;
    }

    public boolean isPointSynchronized() {
        return pointSynchronized;
    }

    public void setPointSynchronized(boolean pointSynchronized) {
        this.pointSynchronized = pointSynchronized;
    }

    /**
     * Utils
     */
    public static RealmRunLocation createFromRunLocation(Realm realm, RunLocation location, String prefix){
        RealmRunLocation point = new RealmRunLocation();
        // The double is turned into text by string concatenation: prefix "run3-" with timestamp
        // 1500.0 gives "run3-1500.0", and a value of ten million or more prints in exponent form,
        // so 1.5E9 gives "run3-1.5E9".
        point.setKey(prefix + location.timestamp);
        point.setAltitude(location.altitude);
        point.setDistance(location.distance);
        point.setDuration(location.duration);
        // drawn is copied from the model, replacing the constructor's false; pointSynchronized
        // keeps the constructor's false.
        point.setDrawn(location.drawn);
        point.setLatitude(location.latitude);
        point.setLongitude(location.longitude);
        point.setPathType(location.pathType);
        point.setSpeed(location.speed);
        point.setTimestamp(location.timestamp);
        realm.copyToRealm(point);
        return point;
    }

    /**
     * Reads through the getters, so it works on a row already stored in Realm as well as on an
     * unmanaged instance.
     */
    public static RunLocation transformToRunLocation(RealmRunLocation location){
        RunLocation point = new RunLocation();
        point.altitude = location.getAltitude();
        point.distance = location.getDistance();
        point.duration = location.getDuration();
        point.drawn = location.isDrawn();
        point.latitude = location.getLatitude();
        point.longitude = location.getLongitude();
        point.pathType = location.getPathType();
        point.speed = location.getSpeed();
        point.timestamp = location.getTimestamp();
        return point;
    }
}
