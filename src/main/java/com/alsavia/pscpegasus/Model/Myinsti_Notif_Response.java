/*
 * A status flag, a message and a list of Myinsti_Notif_Result notifications; NotificationResponse
 * carries the same element type in its own class.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class Myinsti_Notif_Response {
    private boolean status;
    private String message;
    private List<Myinsti_Notif_Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Myinsti_Notif_Result> getResult() {
        return result;
    }
}
