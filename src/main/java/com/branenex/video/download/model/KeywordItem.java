/*
 * One keyword entry with an id, a keyword and a title. It is Serializable, so lists of it inside
 * SectionResponse can be serialized.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KeywordItem implements Serializable {
    @SerializedName("id")
    int id;

    @SerializedName("keyword")
    String keyword;

    @SerializedName("title")
    String title;

    public int getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTitle() {
        return title;
    }
}
