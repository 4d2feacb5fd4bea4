package com.alsavia.pscpegasus.Model;

/** The same fields as HomeNews, under the name its own route and callers use. */
public class MyInsti_News extends HomeNews {
}
