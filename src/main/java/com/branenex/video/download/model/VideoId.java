/*
 * Holds the videoId string found under a search item's id key.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

public class VideoId {
    @SerializedName("videoId")
    private String videoId;

    public String getVideoId() {
        return videoId;
    }
}
