/*
 * One exam: an int id and a name; total_ques, total_mark and duration as ints; endtime, dateTime
 * and dateTime2 as unparsed strings; and an int psc_type. ExamListResponse,
 * ExpiredExamListResponse and HomeResponse all use this type.
 */
package com.alsavia.pscpegasus.Model;

public class PscExamResult {
    private int id;
    private String name;
    private int total_ques;
    private int total_mark;
    private int duration;
    private String endtime;
    private String dateTime;
    private String dateTime2;
    private int psc_type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getTotal_ques() {
        return total_ques;
    }

    public int getTotal_mark() {
        return total_mark;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getDateTime2() {
        return dateTime2;
    }

    public int getPsc_type() {
        return psc_type;
    }
}
