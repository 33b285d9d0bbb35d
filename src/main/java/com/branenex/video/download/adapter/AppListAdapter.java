/*
 * Shows a list of Uploader entries, each as a row with a thumbnail, a name and a loading spinner.
 * The adapter inflates ad_item rows through AppViewHolder, then bindViewHolder fills each row from
 * the item at that position and hides the spinner once the image request ends. Tapping a row opens
 * a market details page for that entry's package name, and shows a toast when no app can handle
 * it.
 */
package com.branenex.video.download.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.c.b.p;
import com.a.a.g_2;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.Uploader;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.a_2 {
    Context context;
    /**
     * The empty list here is replaced by the constructor, which keeps the caller's list object
     * itself, so later changes to that list are seen by a() and by bind.
     */
    ArrayList<Uploader> items = new ArrayList<Uploader>();

    public AppListAdapter(Context context, ArrayList<Uploader> items) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int a() {
        // The row count is the size of the shared list, so the list must not shrink between a
        // count and a bind of its last positions.
        return items.size();
    }


    public AppViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same ad_item layout; viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, parent, false);
        return new AppViewHolder(view);
    }


    public class AppViewHolder extends RecyclerView.x {

        private final ImageView thumbnail;
        private final TextView title;
        private final ProgressBar progressBar;

        AppViewHolder(View view) {
            super(view);
            progressBar=view.findViewById(R.id.loadingProgress);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            title = view.findViewById(R.id.txtTitle);
        }
    }


    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        // The cast holds because b below only ever creates AppViewHolder instances.
        bindViewHolder((AppViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final AppViewHolder holder, final int position) {

        // The same ad_nameart drawable is passed to both drawable-taking calls, so one image fills
        // both of the slots these options set.
        com.a.a.g.e_2 options = new com.a.a.g.e_2()
                .e()
                .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                .b(com.a.a.c.b.i.a)
                .a(R.drawable.ad_nameart)
                .b(R.drawable.ad_nameart);

        // Loads the item's photo at 300 by 300 with HIGH priority into the thumbnail; the listener
        // below runs whether the load fails or succeeds.
        com.a.a.c_2.b(context)
                .a(items.get(position).getPhoto())
                .a(new com.a.a.g.e_2()
                        .a(options)
                        .a(300, 300)
                        .a(g_2.HIGH))
                .a(com.a.a.c.d.c.c_2.c())
                .a(new com.a.a.g.d_2<Drawable>() {
                    @Override
                    public boolean a(p e, Object model, com.a.a.g.a.h<Drawable> target, boolean isFirstResource) {
                        // Failure and success both hide the spinner, so it never stays on after
                        // the request ends; returning false leaves the rest of the handling to the
                        // request.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model, com.a.a.g.a.h<Drawable> target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .a(holder.thumbnail);
        holder.title.setText(items.get(position).getName());
        // position is captured when the row is bound, so the click uses the item that was at that
        // index then.
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + items.get(position).getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught; it turns the missing handler into
                    // a long toast instead of a crash.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);

    }
}
