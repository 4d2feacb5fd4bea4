/*
 * Unlike the reply models, it is built through its constructor: an id, an int image and an int
 * bookmark alongside the name, none of which can change after construction.
 */
package com.alsavia.pscpegasus.Model;

public class BookmarkClasses_Model {
    private int id;
    private int image;
    private String name;
    private int bookmark;

    public BookmarkClasses_Model(int id, int image, String name, int bookmark) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.bookmark = bookmark;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public int getBookmark() {
        return bookmark;
    }
}
