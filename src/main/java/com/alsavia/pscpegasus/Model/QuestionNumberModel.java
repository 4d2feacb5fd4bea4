/*
 * Three ints set once by the constructor: lowerLimit, upperLimit and limitValue. They are stored
 * as given, with no check that lowerLimit is at most upperLimit.
 */
package com.alsavia.pscpegasus.Model;

public class QuestionNumberModel {
    private int lowerLimit;
    private int upperLimit;
    private int limitValue;

    public QuestionNumberModel(int lowerLimit, int upperLimit, int limitValue) {
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.limitValue = limitValue;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getUpperLimit() {
        return upperLimit;
    }

    public int getLimitValue() {
        return limitValue;
    }
}
