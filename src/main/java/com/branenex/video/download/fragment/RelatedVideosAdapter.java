/*
 * Shows a list of SearchItem entries as rows with a thumbnail and a title, and reports a tap on a
 * row to a CardItemListener. b(ViewGroup, int) hands off to createHolder, which inflates one row
 * layout for every view type. a(RecyclerView.x, int) casts the holder and calls bindItem, which
 * binds the data first and then sets the click listener. The items list is the caller's own
 * reference and a() returns its size, so counting and binding both read whatever that list holds
 * at the moment.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.SearchItem;

import java.util.ArrayList;

public class RelatedVideosAdapter extends RecyclerView.a_2 {

    private final Context context;
    private final CardItemListener clickListener;
    ArrayList<SearchItem> items;

    public RelatedVideosAdapter(Context context, ArrayList<SearchItem> items, CardItemListener callback) {
        this.context = context;
        this.items = items;
        clickListener = callback;
    }

    @Override
    public int a() {
        return items.size();
    }

    /**
     * The view type is not read, so each row uses vl_item_related_video. Passing false leaves
     * attaching the view to the RecyclerView; parent is only used for layout params.
     */
    public RelatedVideoViewHolder createHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_related_video, parent, false);
        return new RelatedVideoViewHolder(view);
    }

    private void bindData(RelatedVideoViewHolder holder, final int position) {
        // Decodes as ARGB_8888 with the chosen disk cache strategy; below, these options are
        // merged into a new RequestOptions that also sets HIGH priority.
        RequestOptions options = new RequestOptions()
                .e()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.a);

        // Every step of getSnippet().getThumbnails().getMedium().getUrl() must be non-null, or
        // binding throws.
        Glide.with(context)
                .load(items.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                .apply(new RequestOptions().apply(options).priority(Priority.HIGH)).transition(DrawableTransitionOptions.c())
                .into(holder.thumbnail);
        holder.title.setText(items.get(position).getSnippet().getTitle());


    }

    @Override
    public void a(RecyclerView.x holder, int position) {
        bindItem((RelatedVideoViewHolder) holder, position);
    }

    public void bindItem(final RelatedVideoViewHolder holder, final int position) {
        bindData(holder, position);
        // Set again on each bind, so it replaces the listener from the holder's previous item; it
        // reports the holder's card and the item at the position given to this bind.
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCardSelected(holder.card, items.get(position));
            }
        });
    }


    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Looks the row's views up by id once, so binding does not search the layout again; card is
     * the view handed to the click listener.
     */
    class RelatedVideoViewHolder extends RecyclerView.x {

        private final View divider;
        private final ImageView thumbnail;
        private final TextView title;
        private final TextView duration;
        private final CardView card;

        RelatedVideoViewHolder(View view) {
            super(view);

            thumbnail = view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            title = view.findViewById(R.id.txtTitle);
            duration = view.findViewById(R.id.txtDuration);
            card = view.findViewById(R.id.cardRelatedVideo);
        }

    }
}
