/*
 * A status flag, a message and a list of MyInsti_Album_Result albums, read through getters; the
 * list is null until it is filled from outside.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class MyInsti_Album_Response {
    private boolean status;
    private String message;
    private List<MyInsti_Album_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MyInsti_Album_Result> getResult() {
        return result;
    }
}
