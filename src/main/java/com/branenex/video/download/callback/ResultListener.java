/*
 * Reports a CachedVideoList result, or a failure message in its place.
 */
package com.branenex.video.download.callback;

import com.branenex.video.download.model.CachedVideoList;

public interface ResultListener
{
    void onResult(CachedVideoList list);

    void onFailure(String err);
}
