/*
 * Read-only record pairing two integer ids with question, answer and text fields and three media
 * strings; there is no setter or constructor, so values arrive only through reflection-based
 * mapping, and a missing field reads as zero or null.
 */
package com.alsavia.pscpegasus.Model;

public class Bm_List_Result {
    private int id;
    private int con_id;
    private String question;
    private String answer;
    private String description;
    private String heading;
    private String file_name;
    private String thumbnail;
    private String video_url;

    public int getId() {
        return id;
    }

    public int getCon_id() {
        return con_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getDescription() {
        return description;
    }

    public String getHeading() {
        return heading;
    }

    public String getFile_name() {
        return file_name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }
}
