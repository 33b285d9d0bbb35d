/*
 * Delivers either a loaded CachedVideoList or an error message string.
 */
package com.branenex.video.download.callback;

import com.branenex.video.download.model.CachedVideoList;

public interface DataCallback {
    void onResult(CachedVideoList list);

    void onError(String err);
}
