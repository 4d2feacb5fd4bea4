/*
 * A status flag and a message, one Ranklist_Model in rank, and a list of Ranklist_Model in
 * ranklistModels, so the single entry and the list share one row type.
 */
package com.alsavia.pscpegasus.Model;

import java.util.List;

public class RankListResponse {
    private boolean status;
    private String message;
    private Ranklist_Model rank;
    private List<Ranklist_Model> ranklistModels;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Ranklist_Model getRank() {
        return rank;
    }

    public List<Ranklist_Model> getRanklistModels() {
        return ranklistModels;
    }
}
