package com.alsavia.pscpegasus.Model;

/** The same fields as QnAResult, under the name its own route and callers use. */
public class SCERTResult extends QnAResult {
}
