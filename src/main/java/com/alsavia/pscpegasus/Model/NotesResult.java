/*
 * One note: notes_id, heading, file_name, a date string and an int bookmark_status.
 */
package com.alsavia.pscpegasus.Model;

public class NotesResult {
    private int notes_id;
    private String heading;
    private String file_name;
    private String date;
    private int bookmark_status;

    public int getNotes_id() {
        return notes_id;
    }

    public String getHeading() {
        return heading;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getDate() {
        return date;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    /**
     * This is the only setter, so bookmark_status alone can change after the object is filled,
     * which lets a caller flip the bookmark in place.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
