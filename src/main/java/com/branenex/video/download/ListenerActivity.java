/*
 * An activity that accepts DataCallback results and errors but does nothing with either, since
 * both method bodies are empty.
 */
package com.branenex.video.download;

import android.support.v7.app.AppCompatActivity;

import com.branenex.video.download.callback.DataCallback;
import com.branenex.video.download.model.CachedVideoList;

public class ListenerActivity extends AppCompatActivity implements DataCallback {
    @Override
    public void onResult(CachedVideoList list) {

    }

    @Override
    public void onError(String msg) {

    }
}
