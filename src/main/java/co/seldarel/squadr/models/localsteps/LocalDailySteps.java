/*
 * Mutable bean for one user's step count on one day, keyed by a long date timestamp. It has no
 * JSON annotations, so none of the mappers shown here read or write it.
 */
package co.seldarel.squadr.models.localsteps;

public class LocalDailySteps {
    private String user_id;
    private long date_timestamp;
    private int steps;

    /**
     * Leaves the id null and the timestamp and steps at 0 until the setters fill them.
     */
    public LocalDailySteps() {
    }

    public LocalDailySteps(String user_id, long date_timestamp, int steps) {
        this.user_id = user_id;
        this.date_timestamp = date_timestamp;
        this.steps = steps;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getDate_timestamp() {
        return date_timestamp;
    }

    public void setDate_timestamp(long date_timestamp) {
        this.date_timestamp = date_timestamp;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
