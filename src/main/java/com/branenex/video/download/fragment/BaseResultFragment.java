/*
 * Implements PageCallback with empty bodies, so page results and failures reaching this class do
 * nothing unless a subclass overrides them.
 */
package com.branenex.video.download.fragment;

import android.support.v4.app.j;

import com.branenex.video.download.callback.PageCallback;
import com.branenex.video.download.model.ResultPage;

public class BaseResultFragment extends j implements PageCallback {

    @Override
    public void onPageLoaded(ResultPage page, String query) {

    }

    @Override
    public void onFailure(String message) {

    }
}
