/*
 * Holds a status flag, a message and a list typed as VideosResult; with no setters they stay false
 * or null unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class ClassResponse {
    private boolean status;
    private String message;
    private List<VideosResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<VideosResult> getResult() {
        return result;
    }
}
