/*
 * One cached video entry whose fields come from the snake_case keys published_at, thumbnail_url,
 * title and youtube_video_id. A key absent from the input leaves its field null, and there are
 * only getters, no setters.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CachedVideo
{

    @SerializedName("published_at")
    private Date publishedAt;

    @SerializedName("thumbnail_url")
    private String thumbnailUrl;

    @SerializedName("title")
    private String title;

    @SerializedName("youtube_video_id")
    private String youtubeVideoId;

    public Date getPublishedAt() {
        return publishedAt;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }
}
