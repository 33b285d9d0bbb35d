/*
 * Callback fired with the selected thumbnail CardView and the CachedVideo it shows.
 */
package com.branenex.video.download.callback;

import android.support.v7.widget.CardView;

import com.branenex.video.download.model.CachedVideo;

public interface ThumbnailCardListener {
    void onThumbnailSelected(CardView thumbnailCard, CachedVideo video);
}
