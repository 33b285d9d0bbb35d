/*
 * Holds the url string read from the medium entry of Thumbnails.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

public class MediumQualityThumbnail
{
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
