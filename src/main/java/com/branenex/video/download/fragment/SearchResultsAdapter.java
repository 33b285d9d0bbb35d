/*
 * Adapts a list of SearchItem results to rows that show each item's title, and forwards a tap on a
 * row to a CardItemListener with the row's card and item. b(ViewGroup, int) goes through
 * createHolder. a(RecyclerView.ViewHolder, int) casts the holder to SearchResultViewHolder and
 * goes through bindItem, which binds the title and then sets the click listener. a() returns the
 * size of the caller's list, which the adapter keeps by reference.
 */
package com.branenex.video.download.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchResultsAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final CardItemListener clickListener;
    ArrayList<SearchItem> items;
    SBApp app;

    public SearchResultsAdapter(Context context, ArrayList<SearchItem> items, CardItemListener callback, SBApp app) {
        this.context = context;

        this.items = items;
        clickListener = callback;
        this.app = app;
    }

    @Override
    public int a() {
        return items.size();
    }

    public SearchResultViewHolder createHolder(ViewGroup parent, int type) {

        // View types 0 and 6 both inflate vl_item_search_new, so both give the same row layout.
        switch (type) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_search_new, parent, false);
                return new SearchResultViewHolder(view);
            case 6:
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_search_new, parent, false);
                return new SearchResultViewHolder(videoView);
        }

        return null;
    }

    private void bindData(SearchResultViewHolder holder, final int position) {
        // Every bind reads getSnippet() on the item, so each item must carry a snippet;
        // getPublishedAt() must also be non-null, because Calendar.setTime reads the date it is
        // given.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(items.get(position).getSnippet().getPublishedAt());
        holder.title.setText(items.get(position).getSnippet().getTitle());

    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchResultViewHolder) holder, position);
    }

    public void bindItem(final SearchResultViewHolder holder, final int position) {
        bindData(holder, position);
        // Set again on every bind; a click uses the position given to this bind to pick the item
        // it reports.
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCardSelected(holder.card, items.get(position));
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }


    /**
     * Row views are found once by id; card (mainCard) is the view passed to the click listener.
     */
    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final View divider;
        private final TextView title;
        private final TextView duration;
        private final CardView card;

        SearchResultViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            title = view.findViewById(R.id.txtTitle);
            duration = view.findViewById(R.id.txtDuration);
            card = view.findViewById(R.id.mainCard);
        }

    }
}
