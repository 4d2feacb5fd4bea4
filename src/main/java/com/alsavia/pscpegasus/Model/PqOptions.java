/*
 * Four option strings, option1 to option4, read through getters, any of which may be null;
 * Pq_Questions_Result holds one of these.
 */
package com.alsavia.pscpegasus.Model;

public class PqOptions {
    private String option1;
    private String option2;
    private String option3;
    private String option4;

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }
}
