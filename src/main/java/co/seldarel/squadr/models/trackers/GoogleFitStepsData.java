/*
 * A mutable record of one interval's start and end dates, a name and a step total, filled through
 * setters.
 */
package co.seldarel.squadr.models.trackers;

import java.util.Date;

/**
 * Steps counted by Google Fit over one interval, summed over the data point's fields.
 */
public class GoogleFitStepsData {

    private String name;

    private Date startDate;

    private Date endDate;

    private int steps;

    public void setName(String name) {
        this.name = name;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getSteps() {
        return steps;
    }

    /**
     * Adds to the running total instead of replacing it, so calls with 120 and then 80 leave 200.
     */
    public void addSteps(int steps) {
        this.steps += steps;
    }
}
