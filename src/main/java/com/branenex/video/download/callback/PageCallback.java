package com.branenex.video.download.callback;

import com.branenex.video.download.model.ResultPage;

/**
 * Callback for a loaded ResultPage with its next token, or a failure message.
 */
public interface PageCallback
{
    void onPageLoaded(ResultPage page,String nextToken);

    void onFailure(String errorMsg);
}
