package com.alsavia.pscpegasus.Model;

/** The same fields as Current_Affairs_Result, under the name its own route and callers use. */
public class HomeCurrentAffairResult extends Current_Affairs_Result {
}
