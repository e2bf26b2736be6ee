/*
 * Counts down a fixed duration on a daemon java.util.Timer thread, calling the subclass's onTick
 * each interval and onFinish once at the end. start schedules, at a fixed rate, the single task
 * built in the constructor. Its first run records that run's scheduled time as startTime. Each
 * later run derives the remaining time from its own scheduled time, so late runs add no drift.
 * startTime is -1 until the first run and again after finish, and both callbacks run on the timer
 * thread.
 */
package com.synotor.pacybitsfut20.utility;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.jvm.internal.Intrinsics;

public abstract class PreciseCountdownTimer extends Timer {
    private TimerTask task;
    private final long initialDelayMillis;
    private long startTime;
    private final long durationMillis;
    private final long intervalMillis;
    private boolean started;
    private long remainingMillis;
    private boolean resetPending;
    private boolean cancelled;

    public PreciseCountdownTimer(long duration, long interval, long initialDelay) {
        super("PreciseCountdown", true);

        this.durationMillis = duration;
        this.intervalMillis = interval;
        this.initialDelayMillis = initialDelay;

        this.startTime = -1L;
        // Only one task exists per timer, so start can be called only once: java.util.Timer throws
        // IllegalStateException when a task is scheduled again or after it is cancelled.
        this.task = createTask(this.durationMillis);
    }

    public static final long getStartTime$p(PreciseCountdownTimer $this) {
        return $this.startTime;
    }

    public static final void setStartTime$p(PreciseCountdownTimer $this, long startTime) {
        $this.startTime = startTime;
    }

    /**
     * Setting resetPending to true makes the next run restart the count from that run's scheduled
     * time with the full duration.
     */
    public static final void setResetPending$p(PreciseCountdownTimer $this, boolean resetPending) {
        $this.resetPending = resetPending;
    }

    public static final boolean isResetPending$p(PreciseCountdownTimer $this) {
        return $this.resetPending;
    }
    //generate timer task object
    private final TimerTask createTask(final long duration) {
        return (TimerTask)(new TimerTask() {
            public void run() {
                // if reset is pending after a cancel, set a new start time, else update the remaining time and check if
                // we've reached 0
                if (PreciseCountdownTimer.this.startTime >= 0L && !PreciseCountdownTimer.this.resetPending) {
                    // Example: with duration 10000 and start time T, the run scheduled for T +
                    // 3000 sets 7000.
                    PreciseCountdownTimer.this.setRemainingMillis(duration - (scheduledExecutionTime() - PreciseCountdownTimer.this.startTime));

                    // if the remaining time reaches 0 then cancel/stop and call the finish function
                    if (PreciseCountdownTimer.this.getRemainingMillis() <= 0L) {
                        // This cancels only the task; the timer thread stays until stop.
                        this.cancel();
                        PreciseCountdownTimer.this.cancelled = true;
                        PreciseCountdownTimer.this.startTime = -1L;
                        // onFinish takes the place of the last onTick, so after the first run
                        // onTick only sees remaining times above 0.
                        PreciseCountdownTimer.this.onFinish();
                        return;
                    }
                } else {
                    // new init start time
                    PreciseCountdownTimer.this.startTime = this.scheduledExecutionTime();
                    PreciseCountdownTimer.this.setRemainingMillis(duration);
                    PreciseCountdownTimer.this.resetPending = false;
                }

                // normal tick
                PreciseCountdownTimer.this.onTick(getRemainingMillis());
            }
        });
    }

    public abstract void onFinish();

    public abstract void onTick(long remainingMillis);

    public final long getRemainingMillis() {
        return remainingMillis;
    }

    public final void setRemainingMillis(long remainingMillis) {
        this.remainingMillis = remainingMillis;
    }

    public final void start() {
        this.started = true;

        scheduleAtFixedRate(this.task, this.initialDelayMillis, this.intervalMillis);
    }

    //cancel the countdown task
    public final void cancelTask() {
        // Sets cancelled so that isRunning turns false.
        this.cancelled = true;
        TimerTask currentTask = this.task;
        if (currentTask == null) {
            Intrinsics.throwNpe();
        }

        currentTask.cancel();
    }

    //stop timer
    public final void stop() {
        this.cancelled = true;
        this.cancel();
        this.purge();
    }

    public final boolean isRunning() {
        return this.started && !this.cancelled;
    }
}
