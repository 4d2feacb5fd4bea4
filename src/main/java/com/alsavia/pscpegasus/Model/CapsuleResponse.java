/*
 * Holds a status flag, a message and a CapsuleResult list; with no setters they stay false or null
 * unless reflection fills them.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class CapsuleResponse {
    private boolean status;
    private String message;
    private List<CapsuleResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CapsuleResult> getResult() {
        return result;
    }
}
