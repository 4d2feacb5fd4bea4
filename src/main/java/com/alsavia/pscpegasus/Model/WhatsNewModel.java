/*
 * One update entry with title, date and a NewFeatureModel list. Being Serializable, it can be
 * written out only if the held list and its NewFeatureModel items are serializable too.
 */
package com.alsavia.pscpegasus.Model;

import java.io.Serializable;
import java.util.List;

public class WhatsNewModel implements Serializable {
    private String title;
    private String date;
    private List<NewFeatureModel> features;

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public List<NewFeatureModel> getFeatures() {
        return features;
    }
}
