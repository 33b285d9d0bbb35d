/*
 * A subtitle with a list of KeywordItem entries, as returned by fetchLatestVideos. It is
 * Serializable along with its ArrayList and KeywordItem elements.
 */
package com.branenex.video.download.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionResponse  implements  Serializable{

    @SerializedName("subtitle")
    String subtitle;


    @SerializedName("items")
    ArrayList<KeywordItem> items;

    public ArrayList<KeywordItem> getItems() {
        return items;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
