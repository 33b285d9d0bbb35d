/*
 * The descriptive part of a SearchItem, read from its snippet key: publish date, title,
 * description, thumbnails and channel title. The keys here are camelCase, unlike the snake_case
 * keys of CachedVideo.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VideoSnippet {

    @SerializedName("publishedAt")
    private Date publishedAt;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * A nested object that is null when absent, so check it before calling getHigh or getMedium.
     */
    @SerializedName("thumbnails")
    private Thumbnails thumbnails;

    @SerializedName("channelTitle")
    private String channelTitle;

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }

    public String getChannelTitle() {
        return channelTitle;
    }
}
