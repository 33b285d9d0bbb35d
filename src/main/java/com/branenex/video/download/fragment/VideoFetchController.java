/*
 * Sits between screens and VideoApiClient. It sends requests with itself as the listener and
 * forwards each reply to the screen callback given at construction. Search replies go to a
 * PageCallback and detail replies go to a DataCallback.
 */
package com.branenex.video.download.fragment;

import com.branenex.video.download.callback.DataCallback;
import com.branenex.video.download.callback.PageCallback;
import com.branenex.video.download.callback.PageLoadListener;
import com.branenex.video.download.callback.ResultListener;
import com.branenex.video.download.model.CachedVideoList;
import com.branenex.video.download.model.ResultPage;

public class VideoFetchController implements PageLoadListener,ResultListener {
    private final VideoApiClient apiClient = new VideoApiClient();
    private PageCallback searchListener;
    private DataCallback detailListener;

    /**
     * Only searchListener is set and detailListener stays null. A controller built this way must
     * only be used for requestSearch, or onResult and onFailure throw NullPointerException.
     */
    public VideoFetchController(PageCallback searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Mirror of the other constructor: only detail requests may be made, since searchListener
     * stays null.
     */
    public VideoFetchController(DataCallback detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void onPageLoaded (ResultPage page, String query)
    {
        searchListener.onPageLoaded(page, query);
    }

    @Override
    public void onPageError(String errorReason) {
        searchListener.onFailure(errorReason);
    }

    public void requestVideoDetails(String query, String page) {
        apiClient.loadVideoDetails(query,page, this);
    }

    /**
     * flag is sent as an integer, so it must parse as one.
     */
    public void requestSearch(String query,String maxResults,String part,String apiKey,String pageToken,String flag) {
        apiClient.searchVideos(query,maxResults,part,apiKey,pageToken, this,flag);
    }
    @Override
    public void onResult (CachedVideoList data)
    {
        detailListener.onResult(data);
    }

    @Override
    public void onFailure (String errorReason)
    {
        detailListener.onError(errorReason);
    }
}
