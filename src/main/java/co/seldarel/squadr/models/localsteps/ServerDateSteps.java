/*
 * Step count recorded from a start time, read from and written to the JSON keys start_time and
 * steps by its mapper. It extends BaseObservable, but its setters only assign fields and raise no
 * change notifications themselves.
 */
package co.seldarel.squadr.models.localsteps;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.Date;

@JsonObject
public class ServerDateSteps extends android.databinding.BaseObservable {
    @JsonField
    private Date start_time;
    @JsonField
    private int steps;

    public ServerDateSteps() {
    }

    /**
     * start_time may be null; the mapper then omits it from the output.
     */
    public ServerDateSteps(Date start_time, int steps) {
        this.start_time = start_time;
        this.steps = steps;
    }

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
