/*
 * One subject row of sub_id, sub, sub_name and icon; the com.exam.core SubjectsAdapter keeps a
 * list of these as its rows.
 */
package com.alsavia.pscpegasus.Model;

public class SubjectsResult {
    private int sub_id;
    private int sub;
    private String sub_name;
    private String icon;

    public int getSub_id() {
        return sub_id;
    }

    public int getSub() {
        return sub;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getIcon() {
        return icon;
    }
}
