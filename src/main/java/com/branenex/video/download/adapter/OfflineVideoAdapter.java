/*
 * Lists local media files by path, showing a thumbnail, the path as title and a divider whose
 * color alternates from row to row. applyItemStyle treats a path ending in ".jpg" as an image and
 * any other path as a video, hiding or showing the play icon to match. A click applies the same
 * test to open OfflineVideoPlayActivity with either an "imagePath" or a "videoPath" extra, and
 * then asks the shared SBApp to show an interstitial ad.
 */
package com.branenex.video.download.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.g_2;
import com.branenex.video.download.OfflineVideoPlayActivity;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.util.SBApp;

import java.util.ArrayList;

public class OfflineVideoAdapter extends RecyclerView.a_2 {

    private final Context context;
    /**
     * Held by reference, so the row count and every bind read the caller's current list.
     */
    ArrayList<String> paths;
    SBApp app;

    public OfflineVideoAdapter(Context context, ArrayList<String> paths, SBApp app) {
        this.context = context;
        this.paths = paths;
        this.app = app;
    }

    @Override
    public int a() {
        // Each path in the list is one row.
        return paths.size();
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public OfflineVideoViewHolder createViewHolder(ViewGroup parent, int viewType) {

        // Only view types 0 and 6 get a holder, both with the same layout; any other type returns
        // null.
        switch (viewType) {

            case 0:
                View viewAll = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_video_adapter, parent, false);
                return new OfflineVideoViewHolder(viewAll);

            case 6:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_video_adapter, parent, false);
                return new OfflineVideoViewHolder(view);


            default:
                return null;
        }
    }

    @Override
    public void a(RecyclerView.x viewHolder, int position) {
        bindViewHolder((OfflineVideoViewHolder) viewHolder, position);
    }

    public void bindViewHolder(final OfflineVideoViewHolder holder, final int position) {



        // Styling and thumbnail loading happen first; the click handler is then set on the
        // holder's item view.
        applyItemStyle(holder, position);

        // position is fixed when the row is bound, so the click reads the path that was at that
        // index at bind time.
        holder.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The extension is everything from the last '.', e.g. "/a/b.mp4" gives ".mp4".
                    // A path with no '.' gives the whole path, which is not ".jpg".
                    String extension = paths.get(position).substring(Math.max(0, paths.get(position).lastIndexOf(".")));
                    Log.e("JiaoZiVideoPlayer", "onClick: extension" + extension);
                    // The match is exact and case-sensitive, so ".JPG" or ".jpeg" is opened as a
                    // video.
                    if (extension.equals(".jpg")) {
                        Log.e("JiaoZiVideoPlayer", "onClick: ----jpg-----");

                        context.startActivity(new Intent(context, OfflineVideoPlayActivity.class).putExtra("imagePath", paths.get(position)));
                        // The interstitial request comes after startActivity returns, and is
                        // skipped when startActivity throws.
                        app.showInterstitialAd();
                    } else {
                        Log.e("JiaoZiVideoPlayer", "onClick: ----mp4-----");

                        context.startActivity(new Intent(context, OfflineVideoPlayActivity.class).putExtra("videoPath", paths.get(position)));
                        app.showInterstitialAd();
                    }
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught; it becomes a short toast.
                    Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    private void applyItemStyle(final OfflineVideoViewHolder holder, int pos) {
        // Even positions get the yellow divider and odd ones purple, e.g. position 3 is purple.
        if ((pos % 2) == 0) {
            holder.divider.setBackgroundColor(context.getResources().
                    getColor(R.color.colorYellow));
        } else {
            holder.divider.setBackgroundColor(context.getResources().
                    getColor(R.color.colorPurple));
        }
        // Same extension rule as in the click handler, so the play icon matches what a click will
        // open.
        String extension = paths.get(pos).substring(Math.max(0, paths.get(pos).lastIndexOf(".")));
        Log.e("JiaoZiVideoPlayer", "onClick: extension" + extension);
        if (extension.equals(".jpg")) {
            Log.e("JiaoZiVideoPlayer", "onClick: ----jpg-----");
            holder.playIcon.setVisibility(View.GONE);
        } else {
            Log.e("JiaoZiVideoPlayer", "onClick: ----mp4-----");
            holder.playIcon.setVisibility(View.VISIBLE);
        }


        // Any exception while building or starting the thumbnail load is caught and ignored,
        // leaving the title still set below.
        try {

            com.a.a.g.e_2 options = new com.a.a.g.e_2()
                    .e()
                    .a(com.a.a.c.b_2.PREFER_ARGB_8888)
                    .b(com.a.a.c.b.i.a);

            // The path string itself is passed as the model for the thumbnail load.
            com.a.a.c_2.b(context)
                    .a(paths.get(pos))
                    .a(new com.a.a.g.e_2()
                            .a(options)

                            .a(g_2.HIGH))
                    .a(com.a.a.c.d.c.c_2.c())
                    .a(holder.thumbnail);
        } catch (Exception e) {
        }



        // The title shows the full path, not just the file name.
        holder.title.setText(paths.get(pos));
    }

    /**
     * divider is looked up by the id devider, which the layout must provide.
     */
    class OfflineVideoViewHolder extends RecyclerView.x {

        private final ImageView thumbnail, playIcon;
        private final TextView title;
        private final View divider;

        OfflineVideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imgThumbnail);
            divider = view.findViewById(R.id.devider);
            playIcon = view.findViewById(R.id.playIcon);
            title = view.findViewById(R.id.txtTitle);

        }
    }
}
