/*
 * Three integers named sslc, plusTwo and degree, read through getters; nothing in the class
 * assigns them.
 */
package com.alsavia.pscpegasus.Model;

public class ExamStatusModel {
    private int sslc;
    private int plusTwo;
    private int degree;

    public int getSslc() {
        return sslc;
    }

    public int getPlusTwo() {
        return plusTwo;
    }

    public int getDegree() {
        return degree;
    }
}
