/*
 * The response of fetchAppData: its results array as a list of Uploader entries.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppDataResponse {
    /**
     * Starts as an empty list, not null.
     */
    @Expose
    @SerializedName("results")
    private ArrayList<Uploader> results = new ArrayList<>();

    public ArrayList<Uploader> getResults() {
        return results;
    }
}
