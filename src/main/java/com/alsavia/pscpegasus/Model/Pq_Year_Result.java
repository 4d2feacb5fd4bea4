/*
 * A year and its id, both held as strings.
 */
package com.alsavia.pscpegasus.Model;

public class Pq_Year_Result {
    private String id;
    private String year;

    public String getId() {
        return id;
    }

    public String getYear() {
        return year;
    }
}
