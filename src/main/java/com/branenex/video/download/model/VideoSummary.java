/*
 * A Dailymotion video's id and title; DailySearchVideo passes them as the ID and TITLE intent
 * extras.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

public class VideoSummary
{
    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
