/*
 * Status flag plus a list of WhatsNewModel updates, each of which carries its own feature list.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class UpdateHistoryResponse {
    private boolean status;
    private List<WhatsNewModel> updates;

    public boolean getStatus() {
        return status;
    }

    public List<WhatsNewModel> getUpdates() {
        return updates;
    }
}
