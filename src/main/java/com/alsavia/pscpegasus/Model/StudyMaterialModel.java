/*
 * One study material entry with id, title, date and file; date stays a String, so no parsing or
 * checking of it happens here.
 */
package com.alsavia.pscpegasus.Model;

public class StudyMaterialModel {
    private int id;
    private String title;
    private String date;
    private String file;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getFile() {
        return file;
    }
}
