/*
 * Shows search results as cards, each with a thumbnail built from the video id, the title and a
 * fixed uploader line. The adapter reads its rows from items, which refers to the same list passed
 * in as videos, and a click hands the card view and that CachedVideo to the ThumbnailCardListener.
 */
package com.branenex.video.download.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.c.b.p;
import com.a.a.g_2;
import com.branenex.video.download.callback.ThumbnailCardListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.CachedVideo;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchVideoAdapter extends RecyclerView.a_2 {


    ThumbnailCardListener listener;
    Context context;
    SBApp app;
    ArrayList<CachedVideo> videos;
    /**
     * Set to the same list object as videos, so both fields name one list and changes through
     * either are seen by a().
     */
    ArrayList<CachedVideo> items;

    public SearchVideoAdapter(Context context, ArrayList<CachedVideo> videos, ThumbnailCardListener listener, SBApp app) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
        this.app = app;
        items = videos;

    }

    @Override
    public int a() {
        // The row count comes from items, which is the caller's list itself.
        return items.size();
    }


    public SearchVideoAdapter.SearchViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // Only view types 0 and 6 get a holder, both with vl_item_search_new; any other type
        // returns null.
        switch (viewType) {

            case 0:
                View viewAll = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_search_new, parent, false);
                return new SearchVideoAdapter.SearchViewHolder(viewAll);

            case 6:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vl_item_search_new, parent, false);
                return new SearchVideoAdapter.SearchViewHolder(view);

            default:
                return null;
        }
    }

    /**
     * Bind the item view with your data
     * @param viewHolder the view to be bind
     * @param position the position of the current bind item
     */

    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        // The cast holds for holders made by createViewHolder; its null case is not a
        // SearchViewHolder.
        bindViewHolder((SearchVideoAdapter.SearchViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final SearchVideoAdapter.SearchViewHolder holder, final int position) {


        com.a.a.g.e_2 options = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(com.a.a.c.b.i.a);

        // The URL is the fixed prefix, then the video id, then "/hqdefault.jpg", so an id "abc"
        // gives ".../vi/abc/hqdefault.jpg".
        com.a.a.c_2.b(context)
                .a("http://img.youtube.com/vi/" + items.get(position).getYoutubeVideoId() + "/hqdefault.jpg")
                .a(new com.a.a.g.e_2()
                        .a(options)

                        .a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(new com.a.a.g.d_2<Drawable>() {
                    // Both listener callbacks return false and do nothing else.
                    @Override
                    public boolean a(p e, Object model, com.a.a.g.a.h<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, com.a.a.g.a.h<Drawable> target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).a(holder.thumbnail);

        final Calendar cal = Calendar.getInstance();


        // getPublishedAt must not be null here; Calendar.setTime reads it directly.
        cal.setTime(items.get(position).getPublishedAt());

        // The title is parsed as HTML and shown in the description view, so entities such as &amp;
        // display as their characters; the title view is not set.
        holder.description.setText(Html.fromHtml(items.get(position).getTitle()));
        // Every row shows the same fixed uploader text in the duration view.
        holder.duration.setText("Uploaded By : Admin");
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item at the position captured at bind time is sent, along with the card
                // view.
                listener.onThumbnailSelected(holder.card, items.get(position));
            }
        });

    }

    /**
     * Inflate the given view and return a view holder of the class <T>
     * @param parent the parent view that should contain the view
     * @param viewType the view type
     * @return the ViewHolder of the corresponding view type
     */
    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);

    }

    /**
     * The view holder for a search result item
     */
    class SearchViewHolder extends RecyclerView.x {

        ImageView thumbnail;
        View divider;
        TextView title;
        TextView description;
        TextView duration;
        CardView card;


        SearchViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            title = view.findViewById(R.id.txtTitle);
            description = view.findViewById(R.id.txtDesc);
            duration = view.findViewById(R.id.txtDuration);
            card = view.findViewById(R.id.mainCard);
        }
    }

}
