/*
 * One video row: id, sub_id, heading, description, thumbnail and video_url, upload_time and
 * end_time as Strings, and an int bookmark_status. bookmark_status is the only field with a
 * setter, so it is the one value a caller can change once the row exists.
 */
package com.alsavia.pscpegasus.Model;

public class VideosResult {
    private int id;
    private int sub_id;
    private String heading;
    private String description;
    private String thumbnail;
    private String video_url;
    private int bookmark_status;
    private String upload_time;
    private String end_time;

    public int getId() {
        return id;
    }

    public int getSub_id() {
        return sub_id;
    }

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getBookmark_status() {
        return bookmark_status;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * Overwrites the held value only; nothing here sends the change anywhere, so any matching
     * server update has to be made separately.
     */
    public void setBookmark_status(int bookmark_status) {
        this.bookmark_status = bookmark_status;
    }
}
