/*
 * A news item: an int id plus title, description, author and image strings. HomeResponse uses it
 * for both news and announcements, and MyInsti_News extends it.
 */
package com.alsavia.pscpegasus.Model;

public class HomeNews {
    private int id;
    private String title;
    private String description;
    private String author;
    private String image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getImage() {
        return image;
    }
}
