package com.branenex.video.download.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.branenex.video.download.facebook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps another adapter and inserts a native ad row after every adInterval content items.
 */
public class AdWrapperAdapter extends com.g.a.a_2 {

    private final Options config;

    public static class Builder {
        private final Options config;

        private Builder(final Options options) {
            this.config = options;
        }

        /**
         * Defaults are interval 5, the outline layout, ad_container and ads enabled. layoutManager
         * stays null, so the grid checks and span setup are skipped.
         */
        public static Builder newBuilder(final String placementId, final RecyclerView.Adapter adapter, final NativeAdsManager nativeAdsManager) {
            final Options options = new Options();
            options.placementId = placementId;
            options.adapter = adapter;
            options.nativeAdsManager = nativeAdsManager;

            options.adInterval = 5; // default: an ad after every 5 items
            options.layoutRes = R.layout.vl_item_facebook_native_ad_outline;
            options.containerId = R.id.ad_container;

            options.adsEnabled = true;

            return new Builder(options);
        }

        public Builder setAdsEnabled(final boolean enabled){
            config.adsEnabled = enabled;
            return this;
        }



        /**
         * @return A properly configured AdWrapperAdapter
         */
        public AdWrapperAdapter build() {
            return new AdWrapperAdapter(config);
        }
    }

    private static class Options {

        // Builder-required fields

        String placementId;

        /**
         * The adapter whose data entries the AdWrapperAdapter will wrap.
         */
        RecyclerView.Adapter adapter;

        NativeAdsManager nativeAdsManager;

        // Optional attributes

        /**
         * The layout resource for the ad list item
         */
        int layoutRes;

        /**
         * The view in the ad list item layout that receives the ad content
         */
        int containerId;

        /**
         * The # of entries in the list before an ad is placed.
         */
        int adInterval;

        boolean adsEnabled;

        GridLayoutManager layoutManager;

    }
    private AdWrapperAdapter(final Options options) {
        super(options.adapter);

        this.config = options;
        validateInterval();
        setupSpanSizeLookup();
    }

    /**
     * With a grid layoutManager, adInterval must be a multiple of layoutManager.c(). For example,
     * 6 with 3 passes, while 5 with 3 throws.
     */
    private void validateInterval() {
        if (config.layoutManager != null) {
            int numColumns = config.layoutManager.c();
            if (config.adInterval % numColumns != 0) {
                throw new IllegalArgumentException(String.format("The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)", config.adInterval, numColumns));
            }
        }
    }

    /**
     * Adjust the position to remove ad entries from consideration.
     *
     * @param position The position given by the list
     * @return The position passed to the wrapped adapter
     */
    private int adjustPosition(final int position) {
        // Subtracts the ads that come before position. With interval 5, position 6 gives 7/6 = 1
        // ad, so wrapped item 5; position 4 gives 5/6 = 0, so item 4.
        final int numAdsBeforePosition = (position + 1) / (config.adInterval + 1);
        return position - numAdsBeforePosition;
    }

    /**
     * Configure span size lookup.  The AdWrapperAdapter will wrap the original LayoutManager's
     * SpanSizeLookup.
     *
     */
    private void setupSpanSizeLookup() {
        if (config.layoutManager == null) {
            return;
        }

        final GridLayoutManager.SpanSizeLookup originalLookup = config.layoutManager.b();
        config.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad rows take originalLookup's span and content rows take 1.
                if (isAdPosition(position)) {
                    return originalLookup.getSpanSize(position);
                } else {
                    return 1;
                }
            }

        });
    }

    /**
     * @param position the position in the list
     * @return true if the position is for an Ad
     */
    private boolean isAdPosition(final int position) {
        // Every (adInterval+1)-th slot is an ad: with interval 5, that is positions 5, 11, 17.
        return ((position + 1) % (config.adInterval + 1)) == 0;
    }








    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Adds one slot per full group of adInterval items: 10 items at interval 5 give 12 rows, 4
        // items give 4. adInterval must not be 0.
        return count + (count / config.adInterval);
    }



    public RecyclerView.ViewHolder createAdViewHolder(final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Inflate the layout
        View outerLayout = inflater.inflate(config.layoutRes, parent, false);

        // add the FB ad container to the layout
        ViewGroup adContainer = outerLayout.findViewById(config.containerId);
        // Every ad holder gets the demo card placed inside the container named by
        // config.containerId.
        CardView adLayout = (CardView) inflater.inflate(R.layout.demo, parent, false);
        adContainer.addView(adLayout);

        return new AdViewHolder(outerLayout);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // View type 900 marks ad rows. The wrapped adapter must not use 900 itself, or its rows
        // are handled as ads.
        if (getItemViewType(position) == NativeAdWrapperAdapter.AdBuilder.AD_ITEM_VIEW_TYPE) {
             bindAdViewHolder(viewHolder);
        } else {
            // Content rows are bound with their position in the wrapped list.
            super.onBindViewHolder(viewHolder, adjustPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isAdPosition(position) ? NativeAdWrapperAdapter.AdBuilder.AD_ITEM_VIEW_TYPE : super.getItemViewType(adjustPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (viewType == NativeAdWrapperAdapter.AdBuilder.AD_ITEM_VIEW_TYPE) ? createAdViewHolder(parent) : super.onCreateViewHolder(parent, viewType);
    }

    public void bindAdViewHolder(RecyclerView.ViewHolder viewHolder) {
        AdViewHolder holder = (AdViewHolder) viewHolder;

        // With ads disabled, a holder that already shows an ad keeps it; a holder not yet filled
        // is still filled.
        if (!config.adsEnabled && holder.bound) {
            return;// don't bind again if ads are disabled and this holder already shows an ad
        }

        Log.e("ContentValues", "onBindAdViewHolder: " );

        // Fields are filled only when nativeAdsManager.c() is true; otherwise the holder keeps
        // what it showed before.
        if (config.nativeAdsManager.c()) {
            final NativeAd ad = config.nativeAdsManager.b();
            // Clears the previous AdChoices icon so that recycled holders do not stack them.
            holder.choicesContainer.removeAllViews();
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.titleView.setText(ad.g());
            holder.socialView.setText(ad.j());
            holder.bodyView.setText(ad.h());

            // Setting the MediaView makes sure the media content is loaded.
            // MediaView supports the following content: video, image, gif.
            holder.mediaView.setNativeAd(ad);

            holder.badgeView.bringToFront();

            // Add the AdChoices icon
            final Context context = holder.getContext();
            final com.facebook.ads.AdChoicesView adChoicesView = new com.facebook.ads.AdChoicesView(context, ad, true);
            holder.choicesContainer.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<View>();
            clickableViews.add(holder.titleView);
            clickableViews.add(holder.adContainer);
            // The title and the whole container count as ad interactions.
            ad.registerViewForInteraction(holder.adContainer, clickableViews);
            holder.bound = true;
        }
    }

    /**
     * View holder for the Facebook native ad item
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout adContainer;
        TextView titleView;
        MediaView mediaView;
        TextView socialView;
        TextView bodyView;
        TextView badgeView;
        LinearLayout choicesContainer;
        /**
         * Set to true only after a successful fill, and never reset.
         */
        boolean bound;

        AdViewHolder(final View convertView) {
            super(convertView);
            adContainer = convertView.findViewById(R.id.fb_native_ad_container);
            titleView = convertView.findViewById(R.id.native_ad_title);
            mediaView = convertView.findViewById(R.id.native_ad_media);
            socialView = convertView.findViewById(R.id.native_ad_social_context);
            bodyView = convertView.findViewById(R.id.native_ad_body);
            badgeView = convertView.findViewById(R.id.adBadge);
            choicesContainer = convertView.findViewById(R.id.ad_choices_container);
            bound = false;
        }

        public Context getContext() {
            return adContainer.getContext();
        }
    }


}
