/*
 * The answer to an OTP check: a status flag and message, a new_user flag, user and institute ids,
 * payment and ad flags as ints, user and institute names and images, an institute number string, a
 * token and a y_key string. RegisterResponse extends it without adding fields, so both share these
 * getters.
 */
package com.alsavia.pscpegasus.Model;

public class OtpResponse {
    private boolean status;
    private String message;
    private boolean new_user;
    private int user_id;
    private int institute_id;
    private int payment_status;
    private int ad_status;
    private String user_name;
    private String user_image;
    private String insti_name;
    private String insti_image;
    private String insti_number;
    /**
     * token and y_key are returned as they were received; nothing here stores, checks or changes
     * them.
     */
    private String token;
    private String y_key;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isNew_user() {
        return new_user;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getInstitute_id() {
        return institute_id;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public int getAd_status() {
        return ad_status;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getInsti_name() {
        return insti_name;
    }

    public String getInsti_image() {
        return insti_image;
    }

    public String getInsti_number() {
        return insti_number;
    }

    public String getToken() {
        return token;
    }

    public String getY_key() {
        return y_key;
    }
}
