package com.branenex.video.download.callback;

import com.branenex.video.download.model.ResultPage;

/**
 * Callback for one loaded ResultPage, plus an order string, or an error message.
 */
public interface PageLoadListener
{
    void onPageLoaded(ResultPage page,String order);

    void onPageError(String err);
}
