/*
 * Holds a status flag, a message and a Comment list; with no setters they stay false or null
 * unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class CommentsResponse {
    private boolean status;
    private String message;
    private List<Comment> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Comment> getResult() {
        return result;
    }
}
