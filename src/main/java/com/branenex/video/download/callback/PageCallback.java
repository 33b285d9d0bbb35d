package com.branenex.video.download.callback;

import com.branenex.video.download.model.ResultPage;

/**
 * Callback for a loaded ResultPage with the query it answers, or a failure message.
 */
public interface PageCallback
{
    void onPageLoaded(ResultPage page,String query);

    void onFailure(String errorMsg);
}
