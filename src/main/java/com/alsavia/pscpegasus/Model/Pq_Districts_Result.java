/*
 * A district name with its id, the id kept as a string.
 */
package com.alsavia.pscpegasus.Model;

public class Pq_Districts_Result {
    private String id;
    private String district;

    public String getId() {
        return id;
    }

    public String getDistrict() {
        return district;
    }
}
