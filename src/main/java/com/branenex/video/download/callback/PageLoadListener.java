package com.branenex.video.download.callback;

import com.branenex.video.download.model.ResultPage;

/**
 * Callback for one loaded ResultPage, plus the query it answers, or an error message.
 */
public interface PageLoadListener
{
    void onPageLoaded(ResultPage page,String query);

    void onPageError(String err);
}
