/*
 * A status flag, a message and a list of MyInsti_CapsuleResult items, with getters only; the list
 * stays null unless it is filled from outside.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class MyInstiCapsuleResponse {
    private boolean status;
    private String message;
    private List<MyInsti_CapsuleResult> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MyInsti_CapsuleResult> getResult() {
        return result;
    }
}
