/*
 * Filled once by its constructor with an id, an int images value and a labels string; no field has
 * a setter, and id has no getter.
 */
package com.alsavia.pscpegasus.Model;

public class GridViewModel {
    private int id;
    private int images;
    private String labels;

    public GridViewModel(int id, int images, String labels) {
        this.id = id;
        this.images = images;
        this.labels = labels;
    }

    public int getImages() {
        return images;
    }

    public String getLabels() {
        return labels;
    }
}
