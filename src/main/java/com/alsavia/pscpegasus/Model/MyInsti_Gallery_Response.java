/*
 * A status flag, a message and a list of MyInsti_Gallery_Result images. There are only getters, so
 * the list is null until it is filled from outside.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class MyInsti_Gallery_Response {
    private boolean status;
    private String message;
    private List<MyInsti_Gallery_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MyInsti_Gallery_Result> getResult() {
        return result;
    }
}
