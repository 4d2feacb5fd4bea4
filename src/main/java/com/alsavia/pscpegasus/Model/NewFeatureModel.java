/*
 * Holds one name string and is Serializable, so it can be serialized whole.
 */
package com.alsavia.pscpegasus.Model;

import java.io.Serializable;

public class NewFeatureModel implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
