/*
 * Holds one subtitle cue, a start and end Timestamp plus an ordered list of text lines, and
 * renders it as an SRT block. Times convert to whole seconds, and the lines can be joined for
 * display or written out under a cue number.
 */
package com.norlevo.suprip;

import java.util.ArrayList;
import java.util.List;

public class Subtitle {

    private Timestamp startTime;

    private Timestamp endTime;

    private final List<String> lines;

    public Subtitle(final Timestamp startTime, final Timestamp endTime) {
        this.startTime = startTime;
        this.endTime = endTime;

        this.lines = new ArrayList<String>();
    }

    public Timestamp getStartTime() {
        return startTime;
    }

    /**
     * Only hours, minutes and seconds count; 1:02:03 gives 3 + 2*60 + 1*3600 = 3723.
     */
    public int getStartTimeSeconds() {
        return getStartTime().getSeconds()
                + (getStartTime().getMinutes() * 60 + getStartTime().getHours() * 3600);
    }

    public void setStartTime(final Timestamp startTime) {
        this.startTime = startTime;
    }

    public Timestamp getEndTime() {
        return endTime;
    }

    public int getEndTimeSeconds() {
        return getEndTime().getSeconds()
                + (getEndTime().getMinutes() * 60 + getEndTime().getHours() * 3600);
    }

    public void setEndTime(final Timestamp endTime) {
        this.endTime = endTime;
    }

    public void clearLines() {
        lines.clear();
    }

    public void addLine(final String content) {
        lines.add(content);
    }

    public void removeLine(final String content) {
        lines.remove(content);
    }

    /**
     * Removes by position and shifts later lines up, while the String overload removes the first
     * equal line.
     */
    public void removeLine(final int itemId) {
        lines.remove(itemId);
    }

    public String getLine(final int itemId) {
        return lines.get(itemId);
    }

    /**
     * Returns the live list, so edits through it change this cue.
     */
    public List<String> getLines() {
        return lines;
    }

    /**
     * Puts "\r\n" only between lines, so ["a","b"] gives "a\r\nb" and no lines give "".
     */
    public String getAllLines() {
        String allLines = "";
        for (int i = 0; i < lines.size(); i++) {
            if (i > 0) {
                allLines += "\r\n";
            }
            allLines += lines.get(i);
        }
        return allLines;
    }

    public String compile(final int index) {
        String subtitle = "";

        // an SRT file is structured as follows:
        // line number
        subtitle += Integer.toString(index) + "\n";
        // start time --> end time
        subtitle += getStartTime().compile() + " --> " + getEndTime().compile()
                + "\n";
        // the text

        for (final String line : lines) {
            subtitle += line + "\n";
        }

        // Each text line already ends with "\n"; this extra one leaves the blank line that
        // separates cues, and with no lines it follows the time line directly.
        subtitle += "\n";

        return subtitle;
    }

    /**
     * Normalizes line breaks of a subtitle line.
     * 
     * @param line
     *            Line to format
     * @return Line with "\r\n" turned into "\n" and a space put between
     *         consecutive new lines
     */
    public static String formatLine(final String line) {
        return line.replace("\r\n", "\n").replace("\n\n", "\n \n");
    }
}
