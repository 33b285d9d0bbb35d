/*
 * A RecyclerView adapter that shows VideoSummary items with ad rows mixed in. getItemViewType
 * picks the row type from the position alone, and onCreateViewHolder wraps a VideoItemView of that
 * type in a GenericViewHolder. The view's constructor either inflates the video card or builds the
 * ad views and starts loading them. Video rows are filled in bind, which loads the thumbnail with
 * Glide and sends clicks to the CardClickListener. getFilter replaces filteredItems, the list that
 * counts and binds read, while the full list stays in items.
 */
package com.branenex.video.download.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.branenex.video.download.callback.CardClickListener;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.fragment.GenericViewHolder;
import com.branenex.video.download.model.VideoSummary;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements  Filterable {

    /**
     * The full list that the filter reads; an empty query shows it unchanged.
     */
    ArrayList<VideoSummary> items;
    /**
     * The list on screen: getItemCount and bind both index into it.
     */
    ArrayList<VideoSummary> filteredItems;
    CardClickListener listener;

    SBApp app;
    Context context;
    public VideoAdapter(Context context, ArrayList<VideoSummary> items, CardClickListener listener, SBApp app) {
        this.context=context;
        this.items=items;
        this.app=app;
        // Both fields start as the same list object, so until a filter result is published the
        // adapter shows the caller's own list.
        this.filteredItems=items;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }




    /**
     * viewType goes to the VideoItemView constructor, which picks the layout from it, so each
     * holder keeps one kind of content for its whole life.
     */
    public GenericViewHolder<VideoItemView> createItemViewHolder(ViewGroup parent, int viewType) {

        return new GenericViewHolder<>(new VideoItemView(context, viewType));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoItemView itemView = (VideoItemView) holder.itemView;
        // Only holders for which h() returns 1 are bound; ad views get their content solely from
        // their constructor and ad listener.
        if(holder.h()==1)
            itemView.bind(holder,position);

    }

    @Override
    public int getItemViewType(int position) {
        int result;

        // Every ninth position starting at 0 is an ad row (type 9), for example 0, 9 and 18;
        // positions 1 to 8 and 10 to 17 are video rows (type 1). The type depends only on the
        // position, never on the item stored there.
        if(position % 9 == 0) {
            result = 9;
        }
        else {
            result = 1;
        }

        return result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }




    private class VideoItemView extends FrameLayout {


        ImageView thumbnail;
        TextView title, duration, description;
        View divider;
        CardView mainCard;

        AdView adView;

        NativeAd nativeAd;
        FrameLayout mainContainer;
        CardView nativeAdCard;

        public VideoItemView(final Context context, int viewType) {
            super(context);
            // Type 1 inflates the video card and keeps its child views for bind; any other type
            // builds an ad row.
            if (viewType == 1) {
                inflate(context, R.layout.vl_daily_motion_item, this);
                thumbnail = findViewById(R.id.imgThumbnail);
                divider = findViewById(R.id.devider);
                title = findViewById(R.id.txtTitle);
                description = findViewById(R.id.txtDesc);
                duration = findViewById(R.id.txtDuration);
                mainCard = findViewById(R.id.mainCard);

            }else {


                com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(
                        context,
                        context.getResources().getString(R.string.facebook_banner_ad_id),
                        com.facebook.ads.AdSize.c);
                AdRequest adRequest = new AdRequest.Builder().a();

                // Create a banner ad. The ad size and ad unit ID must be set before calling
                // loadAd.
                adView = new AdView(context);
                adView.setAdSize(AdSize.g);
                adView.setAdUnitId(context.getResources().getString(R.string.admob_banner_id));
                inflate(context, R.layout.vl_list_item_ads, this );
                // The AdMob banner is requested at once, even though it is only placed on screen
                // from the native ad's onError.
                adView.loadAd(adRequest);


                // The native ad's listener fills mainContainer itself: a() builds and shows the ad
                // card, and onError falls back to the AdMob banner.
                nativeAd = new NativeAd(context, context.getString(R.string.facebook_native_ad));
                nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void a(com.facebook.ads.Ad ad) {
                        if (nativeAd != null)
                            nativeAd.u();


                        ((FrameLayout) findViewById(R.id.mainContainer)).setVisibility(View.VISIBLE);



                        // Create native UI using the ad metadata.
                        mainContainer = findViewById(R.id.mainContainer);


                        LayoutInflater inflater = LayoutInflater.from(context);

                        // Inflating with mainContainer as parent but without attaching gives the
                        // card that container's layout params; the card is added explicitly just
                        // below.
                        nativeAdCard = (CardView) inflater.inflate(R.layout.demo, mainContainer, false);

                        ((FrameLayout) findViewById(R.id.mainContainer)).addView(nativeAdCard);

                        TextView nativeAdTitle = nativeAdCard.findViewById(R.id.native_ad_title);
                        MediaView nativeAdMedia = nativeAdCard.findViewById(R.id.native_ad_media);
                        TextView nativeAdSocialContext = nativeAdCard.findViewById(R.id.native_ad_social_context);
                        TextView nativeAdBody = nativeAdCard.findViewById(R.id.native_ad_body);
                        TextView sponsoredLabel = nativeAdCard.findViewById(R.id.adBadge);
                        // Bringing the sponsored label to the front draws it above its siblings in
                        // the card.
                        sponsoredLabel.bringToFront();
                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.g());
                        nativeAdSocialContext.setText(nativeAd.j());
                        nativeAdBody.setText(nativeAd.h());

                        nativeAd.e();

                        nativeAdMedia.setNativeAd(nativeAd);

                        // Add adChoices icon
                        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                        // The AdChoices view goes into ad_choices_container, which is looked up in
                        // the whole item view rather than in the card, and is then raised above
                        // its siblings.
                        com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, nativeAd, true);
                        adChoicesContainer.addView(adChoicesView);
                        adChoicesContainer.bringToFront();

                        // Create a list of clickable views
                        List<View> clickableViews = new ArrayList<>();

                        // The title, the media and the whole container are registered as click
                        // targets, so a tap anywhere on the container counts as an ad click.
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdMedia);
                        clickableViews.add(mainContainer);

                        // Register the clickable views to listen for clicks.
                        nativeAd.registerViewForInteraction(mainContainer, clickableViews);
                    }

                    // When the native ad fails, the AdMob banner built in the constructor is added
                    // to mainContainer and shown instead.
                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                        ((FrameLayout) findViewById(R.id.mainContainer)).addView(adView);
                        ((FrameLayout) findViewById(R.id.mainContainer)).setVisibility(View.VISIBLE);
                        Log.e("CrashlyticsCore", "onError: "+adError.b().toString() );

                    }

                    @Override
                    public void b(com.facebook.ads.Ad ad) {

                    }

                    @Override
                    public void c(com.facebook.ads.Ad ad) {

                    }
                });

                nativeAd.c();



            }

        }


        public void bind(final RecyclerView.ViewHolder holder, final int position) {

            // Thumbnails are decoded as ARGB_8888 and loaded at high priority from a URL made by
            // appending the item's id to a fixed thumbnail path.
            RequestOptions requestOptions = new RequestOptions()
                    .e()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.a)
                    ;


            Glide.with(context)
                    .load("http://www.dailymotion.com/thumbnail/video/"+filteredItems.get(position).getId())
                    .apply(new RequestOptions().apply(requestOptions).priority(Priority.HIGH))
                    .transition(DrawableTransitionOptions.c())
                    .into(thumbnail);

            // Description and duration are always hidden in these rows; only the thumbnail and
            // title are shown.
            description.setVisibility(View.GONE);
            title.setText(filteredItems.get(position).getTitle());
            duration.setVisibility(View.GONE);



            // The click reads filteredItems at the captured position when it fires; after
            // notifyDataSetChanged, bind runs again and replaces this listener.
            holder.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCardClick(mainCard, filteredItems.get(position));
                }
            }));
        }
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // Runs on a worker thread, so only publishResults assigns filteredItems.
                ArrayList<VideoSummary> result;
                // An empty query returns the items list itself, so clearing the search shows the
                // full list again.
                if (charString.isEmpty()) {
                    result = items;
                } else {
                    ArrayList<VideoSummary> filteredList = new ArrayList<>();

                    for (VideoSummary video : items) {
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            // Runs on the main thread, where replacing filteredItems and notifying the
            // RecyclerView are allowed; every row is rebound because no finer-grained change is
            // reported.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredItems = (ArrayList<VideoSummary>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
