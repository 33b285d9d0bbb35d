/*
 * Fills the navigation drawer from a list of SearchParams, one row per item, each with an icon, a
 * title and an optional new badge. getView inflates list_item_drawer only when no recycled view is
 * passed in, keeps a DrawerViewHolder in the view's tag and reuses it afterwards. bind then
 * rewrites every view in the row from the item at that position, so nothing is left over from an
 * earlier row.
 */
package com.branenex.video.download.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.branenex.video.download.facebook.R;
import com.branenex.video.download.model.SearchParams;

import java.util.ArrayList;

public class DrawerAdapter extends BaseAdapter {



    private ArrayList<SearchParams> items;
    private Context context;

    public DrawerAdapter(Context context, ArrayList<SearchParams> items) {
        this.context = context;
        this.items = items;
    }



    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrawerViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_drawer,parent, false);
            holder = new DrawerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The tag holds the holder that was stored when this view was first inflated.
            holder = (DrawerViewHolder) convertView.getTag();

        }
        holder.bind(position);
        return convertView;
    }

    private class DrawerViewHolder {
        ImageView iconView;
        ImageView newBadge;
        TextView titleView;


        private DrawerViewHolder(View view) {

                iconView = view.findViewById(R.id.imgDrawer);
                newBadge = view.findViewById(R.id.imgNew);
                titleView = view.findViewById(R.id.txtNameDrawer);

        }

        @SuppressLint("WrongConstant")
        private void bind(int position) {
            SearchParams item = items.get(position);
            // item.iconRes is used as a drawable resource id for the row icon.
            iconView.setImageResource(item.iconRes);
            // The badge image is loaded only for items whose isNew is 1; other rows, recycled
            // ones included, show none.
            if (item.isNew == 1) {

                // These options ask for ARGB_8888 decoding; the load below merges them into a new
                // RequestOptions and adds a 60 by 60 size override and high priority.
                RequestOptions requestOptions = new RequestOptions()
                        .e()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .diskCacheStrategy(DiskCacheStrategy.a)
                        ;


                // The badge always comes from the new_lable drawable, not from the item, so every
                // new row shows the same image.
                Glide.with(context)
                        .load(R.drawable.new_lable)
                        .apply(new RequestOptions().apply(requestOptions).override(60, 60).priority(Priority.HIGH))
                        .transition(DrawableTransitionOptions.c())
                        .into(newBadge);



            } else {
                newBadge.setImageDrawable(null);
            }

            // item.title is the text shown as the row title.
            titleView.setText(item.title);

        }
    }




}
