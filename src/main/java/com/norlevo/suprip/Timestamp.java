/*
 * Holds an immutable cue time split into hours, minutes, seconds and milliseconds, which compile
 * renders as SRT text.
 */
package com.norlevo.suprip;

import java.util.Locale;

public class Timestamp {

    private final int hours;

    private final int minutes;

    private final int seconds;

    private final int milliseconds;

    /**
     * Values are stored as given with no range check, so 90 seconds would print as "90" and 1500
     * ms as "1500"; callers keep each part within its clock range.
     */
    public Timestamp(final int hours, final int minutes, final int seconds,
            final int milliseconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        this.milliseconds = milliseconds;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getSeconds() {
        return seconds;
    }

    /**
     * SRT form HH:MM:SS,mmm, zero-padded, e.g. 00:00:01,500. Locale.US keeps the digits ASCII
     * whatever the device language.
     */
    public String compile() {
        return String.format(Locale.US, "%02d:%02d:%02d,%03d", hours, minutes, seconds,
                milliseconds);
    }
}
