/*
 * A grid adapter that shows one cell per video path. Each cell has a thumbnail made from the file,
 * a caption taken from names at the same index, and a share button. paths and names are parallel
 * lists; getCount reads only paths, so names needs at least as many entries. A share click passes
 * the path to the hosting activity's shareVideo, so this adapter only works inside a
 * DownloadFBVideo.
 */
package com.branenex.video.download.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branenex.video.download.DownloadFBVideo;
import com.branenex.video.download.facebook.R;

import java.util.ArrayList;

public class DownloadGridAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> paths;
    private ArrayList<String> names;
    private LayoutInflater inflater = null;
    public DownloadGridAdapter(Activity activity, ArrayList<String> paths, ArrayList<String> names) {
        this.activity = activity;
        this.paths = paths;
        this.names=names;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return paths.size();
    }

    /**
     * Returns the position itself as the item, not the path.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled convertView is reused as it is; its child views are looked up and refilled on
        // every call.
        if (convertView == null)
            itemView = inflater.inflate(R.layout.dowload_grid_item, null);
        ImageView image=itemView.findViewById(R.id.image);
        // The thumbnail is decoded from the video file on the calling thread every time a cell is
        // shown, including recycled cells.
        image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(paths.get(position),
                MediaStore.Video.Thumbnails.MICRO_KIND));
        TextView textView=itemView.findViewById(R.id.name);
        textView.setText(names.get(position));

        ImageView share=itemView.findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DownloadFBVideo)activity).shareVideo(paths.get(position));
            }
        });
        return itemView;
    }
}
