/*
 * One page of results returned by fetchNewData: a SearchItem list and a nextPageToken string,
 * which matches the pageToken argument of fetchNewData.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResultPage {

    @SerializedName("nextPageToken")
    String nextPageToken;


    @SerializedName("items")
    ArrayList<SearchItem> items;

    public ArrayList<SearchItem> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
