/*
 * Wraps the list array of a searchDailymotionVideos response; DailySearchVideo adds it straight
 * into its videoList.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoSummaryList
{
    @SerializedName("list")
    ArrayList<VideoSummary> list;

    public ArrayList<VideoSummary> getList() {
        return list;
    }
}
