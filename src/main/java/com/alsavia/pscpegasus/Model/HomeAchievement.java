/*
 * One achievement row: an int id plus name, rank, exam and image strings, all read through getters
 * and never assigned here.
 */
package com.alsavia.pscpegasus.Model;

public class HomeAchievement {
    private int id;
    private String name;
    private String rank;
    private String exam;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getExam() {
        return exam;
    }

    public String getImage() {
        return image;
    }
}
