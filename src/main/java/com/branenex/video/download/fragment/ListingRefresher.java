/*
 * Keeps its own VideoApiClient and a listener given at construction; refresh() does nothing but
 * cancel that client's request.
 */
package com.branenex.video.download.fragment;

import com.branenex.video.download.callback.ListenerMarker;

public class ListingRefresher {

    private final VideoApiClient loader = new VideoApiClient();
    private final ListenerMarker callback;

    public ListingRefresher(ListenerMarker callback) {
        this.callback = callback;
    }

    public void refresh() {
        loader.cancelRequest();
    }

}
