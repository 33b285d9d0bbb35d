/*
 * Callback for a selected CardView and the SearchItem it displays.
 */
package com.branenex.video.download.callback;

import android.support.v7.widget.CardView;

import com.branenex.video.download.model.SearchItem;

public interface CardItemListener {
    void onCardSelected(CardView cardView, SearchItem item);
}
