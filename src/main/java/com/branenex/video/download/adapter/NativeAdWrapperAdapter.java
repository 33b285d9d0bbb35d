/*
 * Wraps another adapter and puts one ad row after every adInterval items of it, so the list
 * alternates runs of original rows with single ad rows. isAdPosition and toOriginalPosition turn
 * each list position into either an ad slot or an index in the wrapped adapter, and the count,
 * view type, create and bind overrides all route through them. Ad rows use the fixed view type 900
 * and are filled from the ad manager in bindAdViewHolder; all other calls are passed on to the
 * wrapped adapter with the shifted index. Instances come only from AdBuilder, which fills the
 * shared AdConfig with defaults before the private constructor checks it and sets up the grid span
 * lookup.
 */
package com.branenex.video.download.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.n;
import com.facebook.ads.o;
import com.branenex.video.download.facebook.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter that wraps another adapter and inserts Native Ads at the specified interval
 */
public class NativeAdWrapperAdapter extends com.g.a.a_2 {
    /**
     * Read by every position calculation and by ad binding; it is not replaced after construction.
     */
    private final AdConfig config;


    private NativeAdWrapperAdapter(AdConfig adConfig) {
        super(adConfig.adapter);
        config = adConfig;
        // Validation runs before the span lookup is installed, so a grid whose column count does
        // not divide the interval throws before any lookup is changed.
        validateConfig();
        setupSpanSizeLookup();
    }

    private void validateConfig() {
        if (config.layoutManager != null) {
            final int spanCount = config.layoutManager.c();
            // With adInterval 5 and a grid of 2 columns, 5 % 2 is 1, so construction throws; with
            // 5 columns it passes.
            if (config.adInterval % spanCount != 0) {
                throw new IllegalArgumentException(String.format(
                        "The adItemInterval (%d) is not divisible by number of columns in GridLayoutManager (%d)",
                        config.adInterval,
                        spanCount));
            }
        }
    }

    /**
     * Subtracts the number of ad slots before position. With adInterval 5, position 6 gives 6 -
     * 7/6 = 5, the sixth original item, and position 4 gives 4 - 5/6 = 4.
     */
    private int toOriginalPosition(int position) {
        return position - ((position + 1) / (config.adInterval + 1));
    }


    private void setupSpanSizeLookup() {
        // When no GridLayoutManager is configured, the span lookup is left untouched.
        if (config.layoutManager == null) {
            return;
        }

        // The lookup in place before wrapping is kept and called from inside the new one.
        final GridLayoutManager.c_2 originalLookup = config.layoutManager.b();
        config.layoutManager.a(new GridLayoutManager.c_2() {
            @Override
            public int a(int position) {
                return isAdPosition(position) ? originalLookup.a(position) : 1;
            }
        });
    }

    private boolean isAdPosition(int position) {
        // Every (adInterval + 1)-th position is an ad; with adInterval 5 these are positions 5,
        // 11, 17 and so on.
        return (position + 1) % (config.adInterval + 1) == 0;
    }


    @Override
    public int a() {
        final int originalCount = super.a();
        // One ad per full run of adInterval items, e.g. 10 items give 10 + 2 = 12 rows, with ads
        // at 5 and 11. adInterval must be above zero or this divides by zero.
        return originalCount + originalCount / config.adInterval;
    }


    public RecyclerView.x createAdViewHolder(ViewGroup parent) {


        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // The outline layout is inflated first, and the card is added into the view found by
        // containerId inside it, so that layout must contain that id.
        final View outLineView = inflater.inflate(config.layoutRes, parent, false);
        final ViewGroup container = outLineView.findViewById(config.containerId);
        final CardView adView =
                (CardView) inflater.inflate(R.layout.vl_item_native_ad_related, parent, false);
        container.addView(adView);
        // The holder is built on the outline view, so its lookups search both the outline and the
        // card added inside it.
        return new AdViewHolder(outLineView);
    }


    private static class AdViewHolder extends RecyclerView.x {
        RelativeLayout container;
        TextView title;
        TextView body;
        TextView socialContext;
        TextView badge;
        TextView published;
        LinearLayout choicesContainer;
        /**
         * Set once an ad has been bound, so that with rebindAlways false a reused holder keeps its
         * first ad.
         */
        boolean adBound;
        MediaView mediaView;

        AdViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.fb_native_ad_container);
            mediaView = view.findViewById(R.id.native_ad_media);
            body = view.findViewById(R.id.native_ad_body);
            title = view.findViewById(R.id.native_ad_title);
            published = view.findViewById(R.id.txtPublished);
            badge = view.findViewById(R.id.adBadge);
            socialContext = view.findViewById(R.id.native_ad_social_context);
            choicesContainer = view.findViewById(R.id.ad_choices_container);
            adBound = false;
        }

        public Context getContext() {
            return container.getContext();
        }

    }

    @Override
    public void a(RecyclerView.x vh, int position) {
        // Ad rows take the ad binding and never reach the wrapped adapter.
        if (b(position) == AdBuilder.AD_ITEM_VIEW_TYPE) {

            bindAdViewHolder(vh);
        } else {

            // Original rows are bound with the shifted index, so the wrapped adapter sees its own
            // positions with no gaps.
            super.a(vh, toOriginalPosition(position));
        }
    }

    /**
     * Compute the appropriate view type depending on the provided position
     * <p/>
     * The view types for the original items in the wrapped adapter and the ad items will be mutually exclusive
     */
    @Override
    public int b(int position) {
        if (isAdPosition(position)) {
            return AdBuilder.AD_ITEM_VIEW_TYPE;
        } else {
            // Non-ad rows report the wrapped adapter's view type for the shifted index, which must
            // not be 900, or b(ViewGroup, int) would build an ad holder for them.
            return super.b(toOriginalPosition(position));
        }
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        // The fixed type 900 is the only one answered here; every other type is created by the
        // wrapped adapter.
        if (viewType == AdBuilder.AD_ITEM_VIEW_TYPE) {

            return createAdViewHolder(parent);
        }


        return super.b(parent, viewType);
    }

    public void bindAdViewHolder(RecyclerView.x vh) {

        AdViewHolder adViewHolder = (AdViewHolder) vh;


        // The builder sets rebindAlways to true, so by default every bind of an ad row fetches an
        // ad again.
        if (config.rebindAlways || !adViewHolder.adBound) {
            // When this check is false, the holder keeps whatever it showed before and adBound
            // stays as it was.
            if (config.adManager.c()) {


                final n ad = config.adManager.b();
                // Clearing the choices container before adding a new view stops a rebound holder
                // from stacking several of them.
                adViewHolder.choicesContainer.removeAllViews();
                adViewHolder.body.setText(ad.h());
                adViewHolder.socialContext.setText(ad.j());
                adViewHolder.mediaView.setNativeAd(ad);
                adViewHolder.title.setText(ad.g());

                adViewHolder.badge.bringToFront();
                com.facebook.ads.b_2 adChoicesView = new com.facebook.ads.b_2(adViewHolder.getContext(), ad, true);

                // The choices view is built from the holder's own context and the ad just fetched.
                adViewHolder.choicesContainer.addView(adChoicesView);

                adViewHolder.published.bringToFront();

                // Only the title and the outer container are passed as clickable views, together
                // with the container, to the ad's registration call.
                final List<View> clickableViews = new ArrayList<View>();
                clickableViews.add(adViewHolder.title);
                clickableViews.add(adViewHolder.container);

                ad.a(adViewHolder.container, clickableViews);

                adViewHolder.adBound = true;
            }
        }
    }


    /**
     * A builder that accepts an {@link AdConfig} and an original {@link RecyclerView.a_2} to return
     * a decorated {@link NativeAdWrapperAdapter}
     */
    public static class AdBuilder {
        private final AdConfig config;
        /**
         * Must differ from every view type the wrapped adapter uses, since b(int) tells ad rows
         * apart only by this value.
         */
        public final static int AD_ITEM_VIEW_TYPE = 900;

        private AdBuilder(AdConfig config) {
            this.config = config;
        }

        /**
         * Start construction of a {@link AdBuilder}
         *
         * @param placementUnitId      the ad placement id
         * @param originalItemAdapter  The original adapter for your RecyclerView
         * @param nativeAdManager      the manager that supplies the native ads
         * @return a new builder
         */
        public static AdBuilder newBuilder(String placementUnitId, RecyclerView.a_2 originalItemAdapter, o nativeAdManager) {
            // Defaults: an ad after every 5 items, the item_native_ad_outline layout with
            // ad_container as the slot for the ad card, and rebinding on every bind; no layout
            // manager is set here.
            final AdConfig adConfig = new AdConfig();
            adConfig.placementId = placementUnitId;
            adConfig.adapter = originalItemAdapter;
            adConfig.adManager = nativeAdManager;

            adConfig.adInterval = 5;
            adConfig.layoutRes = R.layout.item_native_ad_outline;
            adConfig.containerId = R.id.ad_container;
            adConfig.rebindAlways = true;
            return new AdBuilder(adConfig);
        }


        /**
         * Construct the current builder into a {@link NativeAdWrapperAdapter}
         *
         * @return a new {@link NativeAdWrapperAdapter} that wraps the original adapter.
         */
        public NativeAdWrapperAdapter build() {
            // Each call makes a new adapter over the same AdConfig object.
            return new NativeAdWrapperAdapter(config);
        }
    }


    /**
     * Filled in by AdBuilder.newBuilder and then read by the adapter.
     */
    private static class AdConfig {
        String placementId;
        int layoutRes;
        int containerId;
        int adInterval;
        RecyclerView.a_2 adapter;
        boolean rebindAlways;
        o adManager;
        /**
         * When null, column validation and span lookup changes are both skipped.
         */
        GridLayoutManager layoutManager;

    }
}
