/*
 * Accepts detail results and error messages as a DataCallback, but both handlers are empty, so
 * whatever arrives is discarded.
 */
package com.branenex.video.download.fragment;

import android.support.v4.app.j;

import com.branenex.video.download.callback.DataCallback;
import com.branenex.video.download.model.CachedVideoList;

public class VideoDetailFragment extends j implements DataCallback {

    @Override
    public void onResult(CachedVideoList data) {

    }

    @Override
    public void onError(String errorReason) {

    }
}
