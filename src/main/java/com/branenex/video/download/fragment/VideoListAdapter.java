/*
 * Shows a list of SearchItem results as cards and reports taps to a CardItemListener. b delegates
 * to createViewHolder, which inflates the card layout. a(holder, position) casts the holder and
 * calls bindVideo, which fills the thumbnail, title, description and uploader text from the item's
 * snippet. a() returns the size of items, which sets how many positions get bound.
 */
package com.branenex.video.download.fragment;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.g_2;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.callback.CardItemListener;
import com.branenex.video.download.model.SearchItem;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;
import java.util.Calendar;

public class VideoListAdapter extends RecyclerView.a_2
{

    ArrayList<SearchItem> videos;
    ArrayList<SearchItem> items;
    Context context;
    CardItemListener clickListener;

    /** The Application instance. */
    SBApp app;

    public VideoListAdapter (Context context, ArrayList<SearchItem> videos, CardItemListener clickListener, SBApp app)
    {

        this.context = context;
        this.videos = videos;
        this.clickListener = clickListener;
        this.app = app;
        // items and videos refer to the same list object. Changes made through either field, or by
        // the caller who passed the list in, are seen by both.
        items = videos;
    }

    @Override
    public int a ()
    {

        return items.size ();
    }

    /**
     * View types 0 and 6 inflate the same layout, and any other type returns null, so a new view
     * type needs its own case here.
     */
    public VideoViewHolder createViewHolder (final ViewGroup parent, int viewType) {
        switch (viewType)
        {
            case 0:
            {
                return new VideoViewHolder (LayoutInflater.from (parent.getContext ()).inflate (R.layout.vl_item_search_new, parent, false));
            }
            case 6:
            {
                final View view = LayoutInflater.from (parent.getContext ()).inflate (R.layout.vl_item_search_new, parent, false);
                return new VideoViewHolder (view);
            }
        }

        return null;
    }

    @Override
    public void a (RecyclerView.x holder, int position)
    {

        // The cast holds because every non-null holder this adapter creates is a VideoViewHolder.
        bindVideo ((VideoViewHolder)holder, position);
    }

    class VideoViewHolder extends RecyclerView.x {

        ImageView thumbnail;
        TextView durationText, titleText, descText;
        CardView card;
        View divider;

        VideoViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.imgThumbnail);
            divider = v.findViewById (R.id.devider);
            titleText = v.findViewById (R.id.txtTitle);
            descText = v.findViewById (R.id.txtDesc);
            durationText = v.findViewById (R.id.txtDuration);
            card = v.findViewById (R.id.mainCard);
        }
    }

    public void bindVideo (final VideoViewHolder holder, final int position) {

        // Options are built anew on each bind and folded into the request below. The URL comes
        // from the snippet's medium thumbnail, so a null anywhere along
        // getSnippet().getThumbnails().getMedium() throws here.
        com.a.a.g.e_2 options = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(com.a.a.c.b.i.a);
        com.a.a.c_2.b(context)
                .a(items.get(position).getSnippet().getThumbnails().getMedium().getUrl())
                .a(new com.a.a.g.e_2().a(options).a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(holder.thumbnail);

        final Calendar cal = Calendar.getInstance();
        cal.setTime(items.get(position).getSnippet().getPublishedAt());

        // Html.fromHtml renders tags and entities in the description and title as styled text
        // instead of showing them raw.
        holder.descText.setText(Html.fromHtml(items.get(position).getSnippet().getDescription()));

        holder.titleText.setText(Html.fromHtml(items.get(position).getSnippet().getTitle()));

       // durationText carries the channel name, not a duration.
       holder.durationText.setText("Uploaded By : "+items.get(position).getSnippet().getChannelTitle());

        // Each bind replaces the previous listener, so a recycled view reports the item it now
        // shows, using the position captured at bind time.
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onCardSelected(holder.card, items.get(position));
            }
        });
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType)
    {

        return createViewHolder (parent, viewType);
    }
}
