/*
 * Receives a tapped CardView with its VideoSummary; DailySearchVideo implements it to open the
 * player.
 */
package com.branenex.video.download.callback;

import android.support.v7.widget.CardView;

import com.branenex.video.download.model.VideoSummary;

public interface CardClickListener {
    void onCardClick(CardView cardView, VideoSummary video);
}
