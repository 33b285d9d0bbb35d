/*
 * Groups the high and medium thumbnail entries of a snippet; each getter returns null when its key
 * was absent.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

public class Thumbnails {

    @SerializedName("high")
    private HighQualityThumbnail high;


    @SerializedName("medium")
    private MediumQualityThumbnail medium;

    public MediumQualityThumbnail getMedium() {
        return medium;
    }

    public HighQualityThumbnail getHigh()
    {
        return high;
    }


}
