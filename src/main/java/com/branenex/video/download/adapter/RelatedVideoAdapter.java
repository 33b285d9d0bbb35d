package com.branenex.video.download.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g_2;
import com.branenex.video.download.callback.ThumbnailCardListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.CachedVideo;

import java.util.ArrayList;

/**
 * Lists related CachedVideo items with thumbnail and title. Taps go to the ThumbnailCardListener
 * together with the item's card.
 */
public class RelatedVideoAdapter extends RecyclerView.a_2 {


    private final ThumbnailCardListener listener;
    private final Context context;
    ArrayList<CachedVideo> videos;

    /**
     * videos is kept as given, not copied, so a() reflects later changes to the caller's list.
     */
    public RelatedVideoAdapter(Context context, ArrayList<CachedVideo> videos, ThumbnailCardListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;

    }

    /**
     * Loads the thumbnail URL into the image view and sets the title. Click handling is attached
     * separately in bindViewHolder.
     */
    private void bindContent(final RelatedVideoAdapter.RelatedViewHolder holder, final int position) {


        com.a.a.g.e_2 options = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(com.a.a.c.b.i.a);

        com.a.a.c_2.b(context)
                .a(videos.get(position).getThumbnailUrl())
                .a(new com.a.a.g.e_2()
                        .a(options)

                        .a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(holder.thumbnail);


        holder.title.setText(videos.get(position).getTitle());
    }

    @Override
    public int a() {
        return videos.size();
    }

    /**
     * Inflate the given view and return a view holder of the class <T>
     *
     * @param parent   the parent view that should contain the view
     * @param viewType the view type
     * @return the ViewHolder of the corresponding view type
     */
    public RelatedVideoAdapter.RelatedViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // Every view type inflates vl_item_related_video.
        return new RelatedVideoAdapter.RelatedViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.vl_item_related_video, parent, false));
    }

    /**
     * Bind the item view with your data
     *
     * @param viewHolder the view to be bind
     * @param position   the position of the current bind item
     */

    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        bindViewHolder((RelatedVideoAdapter.RelatedViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final RelatedVideoAdapter.RelatedViewHolder holder, final int position) {




        bindContent(holder, position);

        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.card comes from R.id.cardRelatedVideo. A layout without that id passes
                // null here.
                listener.onThumbnailSelected(holder.card, videos.get(position));
            }
        });

    }

    /**
     * Inflate the given view and return a view holder of the class <T>
     *
     * @param parent the parent view that should contain the view
     * @param viewType the view type
     * @return the ViewHolder of the corresponding view type
     */
    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);

    }

    class RelatedViewHolder extends RecyclerView.x {

        private final ImageView thumbnail;
        private final TextView title;
        private final View divider;
        private final TextView duration;
        private final CardView card;


        RelatedViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            title = view.findViewById(R.id.txtTitle);
            duration = view.findViewById(R.id.txtDuration);
            card = view.findViewById(R.id.cardRelatedVideo);
        }
    }

}
