/*
 * A plain holder for an icon int, a title and an isNew int. The fields are public and can be
 * changed after construction.
 */
package com.branenex.video.download.model;

public class SearchParams {
    public int iconRes;
    public String title;
    public int isNew;


    /**
     * This constructor leaves isNew at 0.
     */
    public SearchParams(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }

    public SearchParams(int iconRes, String title, int isNew) {
        this.iconRes = iconRes;
        this.title = title;
        this.isNew = isNew;
    }
}
