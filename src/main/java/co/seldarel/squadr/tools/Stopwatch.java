/*
 * Measures elapsed time from SystemClock.elapsedRealtime and, while running, updates it and
 * notifies a listener once per tick interval by reposting a Runnable on a Handler. start resumes
 * from the stored elapsed time, stop cancels the ticks, and formatTime renders the elapsed time as
 * hours, minutes and seconds.
 */
package co.seldarel.squadr.tools;

import android.os.Handler;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;

public class Stopwatch {
    private int tickIntervalMs = 1000;
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    private long startTime = 0;
    private long elapsedTime = 0;
    private boolean running = false;

    private TickListener listener;

    private Handler handler = new Handler();
    private Runnable tickRunnable =
            new Runnable() {
                @Override
                public void run() {
                    elapsedTime = SystemClock.elapsedRealtime() - startTime;
                    if (listener != null) {
                        listener.onTick(Stopwatch.this);
                    }
                    handler.postDelayed(tickRunnable, tickIntervalMs);
                }
            };

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public void start() {
        running = true;
        // Backdating startTime makes the count resume: with 5000 ms elapsed and a clock reading of
        // 100000, startTime becomes 95000, so the tick at 101000 reports 6000.
        startTime = SystemClock.elapsedRealtime() - elapsedTime;
        handler.post(tickRunnable);
    }

    public void reset() {
        elapsedTime = 0;
        // Does not stop ticking; a running stopwatch keeps counting up from zero.
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        handler.removeCallbacks(tickRunnable);
        running = false;
    }

    public String formatTime() {
        // Using UTC keeps the local offset out of the result, so 3723000 ms prints as 01:02:03;
        // spans of a day or more wrap, because HH stops at 23.
        timeFormat.setTimeZone(new SimpleTimeZone(0, "UTC"));
        return timeFormat.format(elapsedTime);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onTick(Stopwatch stopwatch);
    }
}
