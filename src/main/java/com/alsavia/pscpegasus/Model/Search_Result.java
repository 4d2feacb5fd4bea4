/*
 * One search row of id, type, title, content and file, exposed only through getters; nothing here
 * assigns the fields, so unfilled ints read 0 and strings null.
 */
package com.alsavia.pscpegasus.Model;

public class Search_Result {
    private int id;
    private int type;
    private String title;
    private String content;
    private String file;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFile() {
        return file;
    }
}
