/*
 * One search result pairing a VideoId from the id key with a VideoSnippet from snippet; either is
 * null when its key is missing.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

public class SearchItem {
    @SerializedName("id")
    private VideoId id;

    @SerializedName("snippet")
    private VideoSnippet snippet;

    public VideoId getId() {
        return id;
    }

    public VideoSnippet getSnippet() {
        return snippet;
    }

}
