/*
 * Wraps the data array returned by searchYoutubeVideos as a list of CachedVideo.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CachedVideoList
{
    @SerializedName("data")
    private ArrayList<CachedVideo> data;

    public ArrayList<CachedVideo> getData() {
        return data;
    }
}
