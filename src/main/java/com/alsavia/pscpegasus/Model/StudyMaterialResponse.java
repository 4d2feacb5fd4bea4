/*
 * Pairs a status flag with a list of StudyMaterialModel entries; the flag is read through
 * getStatus, not isStatus.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class StudyMaterialResponse {
    private boolean status;
    private List<StudyMaterialModel> materials;

    public boolean getStatus() {
        return status;
    }

    public List<StudyMaterialModel> getMaterials() {
        return materials;
    }
}
