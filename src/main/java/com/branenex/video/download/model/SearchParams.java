package com.branenex.video.download.model;

public class SearchParams {
    public int page;
    public String query;
    public int limit;


    /**
     * This constructor leaves limit at 0.
     */
    public SearchParams(int page, String query) {
        this.page = page;
        this.query = query;
    }

    public SearchParams(int page, String query, int limit) {
        this.page = page;
        this.query = query;
        this.limit = limit;
    }
}
